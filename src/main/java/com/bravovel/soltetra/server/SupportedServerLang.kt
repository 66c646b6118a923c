package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/**
 * The languages supported by the server, with [UNSUPPORTED] for any other.
 */
@Serializable(with = SupportedServerLangSerializer::class)
enum class SupportedServerLang {
    /**
     * Fallback value the serializer uses for any language not listed here.
     */
    UNSUPPORTED,
    EN,
    ES,
    RU,
    HI,
}
