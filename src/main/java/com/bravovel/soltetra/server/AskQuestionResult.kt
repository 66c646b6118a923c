/*
 * Carries the serializable outcome of submitting a question: an optional message id, a quid,
 * whether the message was accepted, and which follow-up step comes next.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class AskQuestionResult(
    val id: MessageId?,
    val quid: String,
    val messageStatus: MessageStatus,
    val nextAction: NextAction,
) {
    enum class MessageStatus {
        ACCEPTED,
        NOT_ACCEPTED,
    }

    enum class NextAction {
        NONE,
        DELETE_MESSAGE,
        SELECT_ASTROLOGER,
        PAY_FOR_QUESTION,
        SELECT_ASTROLOGER_THEN_PAY,
        CONFIRM_AND_PAY_FOR_QUESTION,
    }
}
