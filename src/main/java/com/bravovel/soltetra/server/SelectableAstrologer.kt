/*
 * Holds a serializable astrologer entry whose type and status use custom serializers, given OTHER
 * and OFFLINE as defaults.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class SelectableAstrologer(
    val selectedEmployeeId: Long,
    val photoId: Long,
    val name: String,
    val surname: String,
    val information: String,
    @Serializable(with = SelectableAstrologerTypeSerializer::class) val type: Type,
    val rank: Float,
    val predictionsNumber: Int,
    @Serializable(with = SelectableAstrologerStatusSerializer::class) val status: Status,
) {

    enum class Type { FAVORITE, OTHER }
    enum class Status { ONLINE, OFFLINE }
}
