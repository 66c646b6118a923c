/*
 * Serializable posted message with an optional translation, each text's language, and post and
 * optional delete times.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class AvailableQuestionsMessage(
    val message: String,
    @Serializable(with = SupportedServerLangSerializer::class)
    private val originalMessageLang: SupportedServerLang?,
    private val translatedMessage: String?,
    @Serializable(with = SupportedServerLangSerializer::class)
    private val translatedMessageLang: SupportedServerLang?,
    @Contextual
    val dateOfPost: Instant,
    @Contextual
    private val deleteDate: Instant?
)
