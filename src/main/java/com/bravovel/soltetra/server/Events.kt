/*
 * Serializable bundle of optional event payloads; every field is nullable, so one instance carries
 * only the events that are actually present.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class Events(
    @Serializable(with = ContentConsumedEventSerializer::class)
    private val contentConsumed: ContentConsumedEvent?,
    private val favoriteContentAdded: ContentId?,
    private val favoriteContentDeleted: ContentId?,
    val messagesReadEvent: MessagesReadEvent?,
    private val contentLiked: ContentId?,
    private val contentDisliked: ContentId?,
    private val questionAskedV3: AskQuestionResult?,
    private val questionRejectedV2: AskQuestionResult?,
    val readingsReadEvent: BirthChartReadings? = null,
    val readingsLiked: BirthChartReadings? = null,
    val readingsLikeRemoved: BirthChartReadings? = null,
)
