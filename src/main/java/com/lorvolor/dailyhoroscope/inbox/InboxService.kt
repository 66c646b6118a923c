/*
 * Inbox operations for the UI: item and unread-count flows, and marking messages read.
 */
package com.lorvolor.dailyhoroscope.inbox

import kotlinx.coroutines.flow.Flow

interface InboxService {
    fun observeInboxItems(): Flow<List<InboxItem>>
    fun observeUnreadCount(): Flow<Int>
    suspend fun markMessagesAsRead(ids: List<String>)
}
