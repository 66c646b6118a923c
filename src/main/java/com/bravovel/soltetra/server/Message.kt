/*
 * Holds one chat message as a serializable record, with nested enums for its kind, its attached
 * button and the status of a question. The three Instant fields are contextual, so any Json
 * instance that encodes or decodes a Message must register an Instant serializer in its
 * serializers module, or those fields fail at runtime.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so with default Json settings every key is required when
 * decoding, nullable ones included.
 */
@Serializable
data class Message(
    val id: Long,
    val authorId: Long,
    val message: String,
    @Contextual()
    val deleteDate: Instant?,
    @Contextual
    val dateOfPost: Instant,
    @Contextual
    val readDate: Instant?,
    val markNeeded: Boolean,
    val minimumMarkScoreForRate: Int?,
    val quid: String?,
    val markValue: Int?,
    val type: Type,
    val isShareRequired: Boolean,
    val sharingText: String?,
    val isRateTypeButton: Boolean?,
    val rateButtonText: String?,
    val buttonType: ButtonType?,
    val buttonText: String?,
    val questionStatus: QuestionStatus?,

    // translation object properties
    val originalMessageLang: SupportedServerLang?,
    val translatedMessage: String?,
    val translatedMessageLang: SupportedServerLang?,
    val feedbackOn: Boolean
) {
    /**
     * Encoding of these constants goes through the named serializer, not the default enum
     * serializer.
     */
    @Serializable(with = MessageTypeSerializer::class)
    enum class Type {
        QUESTION,
        ANSWER,
        TECHNICAL,
        CLARIFYING_QUESTION,
        COMMUNICATION,
        MARKETING,
        OTHER
    }

    @Serializable(with = ButtonTypeSerializer::class)
    enum class ButtonType {
        LETS_BEGIN,
        RATE_US,
        SUPPORT,
        IDEAS_TO_ASK,
        HOW_SOLTETRA_WORKS,
        TERMS_PRIVACY,
        BIRTH_PROFILE,
        BIRTH_CHART,
        CHECK_PRICE,
        PRO_APP,
        LITE_APP,
        SETTINGS,
        RECTIFICATION,
        ASTROLOGERS,
        NOTIFICATION,
        UPDATE_APP,
        ADD_MINUTES,
        FIVE_CATEGORIES,
        SHOW_PAYWALL,
        DONATION
    }

    @Serializable(with = QuestionStatusSerializer::class)
    enum class QuestionStatus{
        AWAITING_PAYMENT,
        NOT_PAID,
        DELIVERED,
        ANSWERED,
        CLARIFIED,
        RETURNED,
        UNSUPPORTED
    }
}
