/*
 * Serializes Content.Mark through the shared enum serializer, passing null as the default.
 */
package com.bravovel.soltetra.server

object ContentMarkSerializer : CommonEnumWithDefaultSerializer<Content.Mark, Content.Mark>(Content.Mark::class, null) {
}
