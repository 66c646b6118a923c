/*
 * Roots a sealed content hierarchy whose serializer and nested Status and Mark enum serializers
 * are all custom classes.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable(with = ContentSerializer::class)
sealed class Content {
    @Serializable(with = ContentStatusSerializer::class)
    enum class Status {
        NEW_OR_NOT_READ, READ, AVAILABLE,
    }

    @Serializable(with = ContentMarkSerializer::class)
    enum class Mark {
        LIKE, DISLIKE
    }
}
