/*
 * Holds a question message that was not sent, with the reason as an enum, optional quid and reason
 * description, and the post time, all encodable with kotlinx.serialization.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnaskedQuestion(
    val message: String,
    val reason: UnaskedReason,
    val quid: String?,
    val reasonDescription: String?,
    @Contextual val dateOfPost: Instant
) {
    /**
     * Constants are encoded by name by default, so renaming one changes the serialized form.
     */
    enum class UnaskedReason {
        UNPAID_QUESTION,
        CUSTOMER_AGE_LESS_13_YEARS,
        PROFILE_NOT_COMPLETED,
        NO_INTERNET_CONNECTION,
        CANCELLED_BY_USER,
        NON_ENGLISH_CHARACTERS_USED,
        NOT_ACCEPTED_BY_SERVER,
        INCONSISTENT_SERVER_ANSWER,
        SEND_BUTTON_LOCKED,
        PURCHASES_ARE_RESTRICTED,
    }
}
