package com.bravovel.soltetra.ideas

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import splitties.init.appCtx
import javax.inject.Inject

/**
 * Keeps the texts of the questions already seen, so questions added or reworded later count as
 * unread again.
 */
class IdeasWhatToAskServiceImpl @Inject constructor() : IdeasWhatToAskService {

    private val prefs by lazy { appCtx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }

    private val questions: Set<String> by lazy {
        IdeasWhatToAskCategory.values()
            .flatMap { category -> category.questionArrays.asIterable() }
            .flatMap { appCtx.resources.getStringArray(it).asIterable() }
            .toSet()
    }

    private val seen by lazy { MutableStateFlow(prefs.getStringSet(KEY_SEEN, null).orEmpty()) }

    override fun observeUnreadCount(): Flow<Int> = seen.map { (questions - it).size }

    override fun markQuestionsSeen() {
        seen.value = questions
        prefs.edit().putStringSet(KEY_SEEN, questions).apply()
    }

    private companion object {
        const val PREFS_NAME = "ideas_what_to_ask"
        const val KEY_SEEN = "seen_questions"
    }
}
