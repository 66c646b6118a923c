/*
 * Declares showing pushes and forwarding device tokens, plus shared constants: a PendingIntent
 * request code and string keys.
 */
package com.lorvolor.dailyhoroscope.notification

interface NotificationService {

  fun notify(notification: Notification)

  fun updateToken(token: String)

  companion object {
    // Every notification's tap PendingIntent uses this same request code.
    const val PENDING_INTENT_REQUEST_CODE = 42001

    const val KEY_PUSH_DESTINATION = "screenToOpen"
    const val KEY_PUSH_CONTENT_ID = "contentId"
    const val KEY_PUSH_MESSAGE = "message"
    const val KEY_PUSH_SOUND = "sound"
    const val KEY_PUSH_UNREAD_COUNT = "badge"
    const val KEY_PUSH_TITLE = "title"
  }
}
