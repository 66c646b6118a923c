package com.bravovel.soltetra.ideas

import kotlinx.coroutines.flow.Flow

interface IdeasWhatToAskService {
    /** How many of the current questions the user has not looked at yet. */
    fun observeUnreadCount(): Flow<Int>

    fun markQuestionsSeen()
}
