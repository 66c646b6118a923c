/*
 * Storage contract for share facts: save, stream unsynced ones, mark one synced by its key, read
 * the latest.
 */
package com.bravovel.soltetra.freecontent

import com.bravovel.soltetra.server.ContentId

import java.time.Instant

import kotlinx.coroutines.flow.Flow

interface SharingDao {
    suspend fun saveSharing(item: ContentShareFact)

    /**
     * Emits a single nullable fact rather than a list.
     */
    fun observeUnSyncedContentShareFacts(): Flow<ContentShareFact?>

    suspend fun markContentShareFactSynced(date: Instant, contentId: ContentId)

    suspend fun getLastSharing(): ContentShareFact?
}
