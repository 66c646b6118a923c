/*
 * Serializable form question with its hint, an optional answer, its ordinal and a required flag.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class FormQuestion(
    val id: Long,
    val questionText: String,
    val answerHint: String,
    val answerText: String?,
    val ordinal: Int,
    val required: Boolean,
)
