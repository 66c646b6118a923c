/*
 * Holds a form's header text and its question list for serialization.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class RectificationFormData (
    val header: String,
    val formQuestions: List<FormQuestion>
)
