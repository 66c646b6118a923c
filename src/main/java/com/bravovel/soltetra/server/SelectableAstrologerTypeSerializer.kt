/*
 * Serializes SelectableAstrologer.Type with the shared enum serializer, using OTHER as its
 * default.
 */
package com.bravovel.soltetra.server

object SelectableAstrologerTypeSerializer : CommonEnumWithDefaultSerializer<SelectableAstrologer.Type, SelectableAstrologer.Type>(SelectableAstrologer.Type::class, SelectableAstrologer.Type.OTHER)
