/*
 * Pairs a question id with an answer that may be null, for serialization.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class RectificationAnswer(
        val questionId: Long,
        val answer: String?)
