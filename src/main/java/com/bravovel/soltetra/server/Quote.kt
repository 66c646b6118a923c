/*
 * Sealed Content subtype with serial name "Quote"; only its subclasses can be instantiated.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Quote")
sealed class Quote : Content()
