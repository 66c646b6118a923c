/*
 * Keeps the local inbox table in step with the server. consume rewrites rows from each change set,
 * composeNetworkJob reports reads made on this device, and the UI reads flows and marks messages
 * read through the DAO. A read starts when markMessagesAsRead sets readLocally. The network job
 * then reports it and calls markReadSynced, so it drops out of findUnSyncedReads.
 */
package com.lorvolor.dailyhoroscope.inbox

import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.ReadInboxMessages
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.lorvolor.dailyhoroscope.Person
import java.time.Instant
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mu.KotlinLogging

/**
 * Messages come from the change set's chat, authors from its employee profiles; a message read on
 * this device is kept in readLocally until consumeInboxMessages has told the server.
 */
class InboxServiceImpl(
    private val soltetraApi: SoltetraApi,
    private val inboxDao: InboxDao,
) : InboxService, ChangesListener, SuspendableNetworkJobSource {

    private val log = KotlinLogging.logger {}

    override fun observeInboxItems(): Flow<List<InboxItem>> = inboxDao.observeInboxItems()

    override fun observeUnreadCount(): Flow<Int> = inboxDao.observeUnreadCount()

    /**
     * The time is taken when the call is made; the DAO skips ids already read, so earlier read
     * times are kept.
     */
    override suspend fun markMessagesAsRead(ids: List<String>) = inboxDao.markReadLocally(ids, Instant.now())

    override suspend fun consume(changes: Changes, context: CoroutineContext) {
        // A message whose authorId has no matching profile gets a null author.
        val authors = changes.employeeProfiles.associateBy { it.id }
        // REPLACE swaps whole rows, so the local reads not yet confirmed are carried over.
        val localReads = inboxDao.findUnSyncedReads().first().associate { it.id to it.readLocally }
        // Rows are keyed by the message id as a string, matching the String id column.
        inboxDao.insert(changes.chat.messages.map { message ->
            val id = message.id.toString()
            InboxEntity(
                InboxItem(
                    id = id,
                    text = message.message,
                    dateOfPost = message.dateOfPost,
                    author = authors[message.authorId]?.let { Person(it.name, it.surname, it.photoId) },
                    readDate = message.readDate,
                    deleteDate = message.deleteDate,
                ),
                readLocally = localReads[id],
            )
        })
    }

    /**
     * launchIn starts collecting in scope and returns at once; collection runs until scope is
     * cancelled.
     */
    override suspend fun composeNetworkJob(scope: CoroutineScope) {
        inboxDao.findUnSyncedReads()
            .distinctUntilChanged()
            .onEach { reads ->
                try {
                    if (reads.isNotEmpty()) {
                        val ids = reads.map { it.id }
                        soltetraApi.consumeInboxMessages(ReadInboxMessages(ids))
                        // Runs only after the API call returned without throwing, so a failed
                        // report leaves the reads unsynced in the table.
                        inboxDao.markReadSynced(ids)
                    }
                } catch (e: CancellationException) {
                    log.debug(e) { "Sync of inbox reads $reads cancelled" }
                } catch (e: Exception) {
                    log.warn(e) { "Fail to sync inbox reads $reads" }
                }
            }.launchIn(scope)
    }
}
