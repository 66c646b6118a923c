package com.bravovel.soltetra.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its serial name is fixed as ColorOfADay rather than the fully qualified class name.
 */
@Serializable
@SerialName("ColorOfADay")
sealed class ColorOfADay : Content()
