/*
 * Serializable employee record; hiddenDate needs a contextual Instant serializer registered in the
 * format's serializers module.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Private properties are still serialized and still count in equals and hashCode.
 */
@Serializable
data class EmployeeProfile(
    val id: Long,
    val photoId: Long,
    val name: String,
    val surname: String,
    private val information: String,
    private val expertise: String?,
    @Contextual private val hiddenDate: Instant?
)
