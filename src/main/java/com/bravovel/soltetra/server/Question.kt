/*
 * Serializable record of a posted question: its text, post time, an identifier, and how an
 * employee is chosen to answer.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Question(
    val message: String,
    val dateOfPost: @Contextual Instant,
    val quid: String,
    val employeeSelectionType: EmployeeSelectionType,
    val selectedEmployeeId: Long?
) {

    enum class EmployeeSelectionType {
        NOT_ELIGIBLE,
        ANYONE,
        FAVORITE,
    }
}
