/*
 * Serializes SelectableAstrologer.Status with the shared enum serializer, using OFFLINE as its
 * default.
 */
package com.bravovel.soltetra.server

object SelectableAstrologerStatusSerializer : CommonEnumWithDefaultSerializer<SelectableAstrologer.Status, SelectableAstrologer.Status>(SelectableAstrologer.Status::class, SelectableAstrologer.Status.OFFLINE)
