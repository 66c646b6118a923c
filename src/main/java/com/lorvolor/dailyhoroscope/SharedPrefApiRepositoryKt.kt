/*
 * Names the two identifier types and turns an identifier into a JSON string through its generated
 * serializer.
 */
@file:JvmName("SharedPrefApiRepositoryKt")

package com.lorvolor.dailyhoroscope

import com.bravovel.soltetra.server.CustomerUniqueIdentifier
import kotlinx.serialization.json.Json

internal const val CUID_TYPE_GAID = "GAID"
internal const val CUID_TYPE_RUUID = "RUUID"

internal fun CustomerUniqueIdentifier.encode(): String =
    Json.encodeToString(CustomerUniqueIdentifier.serializer(), this)
