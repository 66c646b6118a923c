/*
 * Holds a single message string in a kotlinx-serializable data class, usable as an error body.
 */
package com.lorvolor.dailyhoroscope.customer

import kotlinx.serialization.Serializable

@Serializable
data class DeleteProfileError(val message: String)
