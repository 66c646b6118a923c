package com.bravovel.soltetra.server

/**
 * Serializer for [SupportedServerLang] with
 * [SupportedServerLang.UNSUPPORTED] as the default value.
 */
public object SupportedServerLangSerializer : CommonEnumWithDefaultSerializer<SupportedServerLang, SupportedServerLang>(
    SupportedServerLang::class,
    SupportedServerLang.UNSUPPORTED
)
