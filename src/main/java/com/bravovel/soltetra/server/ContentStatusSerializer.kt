/*
 * Serializes Content.Status through the shared enum serializer, passing READ as the default.
 */
package com.bravovel.soltetra.server

object ContentStatusSerializer : CommonEnumWithDefaultSerializer<Content.Status, Content.Status>(Content.Status::class, Content.Status.READ) {
}
