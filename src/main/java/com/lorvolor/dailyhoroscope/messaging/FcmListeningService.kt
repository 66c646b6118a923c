/*
 * Turns incoming push data into a local notification and forwards refreshed push tokens to
 * NotificationService.
 */
package com.lorvolor.dailyhoroscope.messaging

import com.google.firebase.messaging.RemoteMessage
import com.lorvolor.dailyhoroscope.notification.Channel
import com.lorvolor.dailyhoroscope.notification.Notification
import com.lorvolor.dailyhoroscope.notification.NotificationService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.max
import mu.KotlinLogging

@AndroidEntryPoint
class FcmListeningService : Hilt_FcmListeningService() {

  @Inject
  internal lateinit var notificationService: NotificationService

  private val log = KotlinLogging.logger {}

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val data = remoteMessage.data
    val message = data["message"]
    // Pushes without a non-blank message are dropped before any other field is read.
    if (message.isNullOrBlank()) {
      log.debug("Can't process a push, message is: $message")
      return
    }

    val screenToOpenId = data["screenToOpen"]
    // The enum name must match exactly; a missing or unknown value falls back to HOROSCOPE.
    val screenToOpen = Channel.values().firstOrNull { it.name == screenToOpenId } ?: Channel.HOROSCOPE

    val badgeValue: Int = data["badge"]?.toIntOrNull() ?: 1
    // A missing or non-numeric badge gives 1, and negatives clamp to 0, so "-3" becomes 0.
    val badge = max(badgeValue, 0)

    val sound = data["sound"]?.toBoolean() ?: false

    val title = data["title"]

    val contentIdValue = data["contentId"]
    // Numeric ids are used as they are ("42" gives 42), other text uses its hash code, and a
    // missing id gives 0.
    val contentId = contentIdValue?.toIntOrNull() ?: contentIdValue?.hashCode() ?: 0

    notificationService.notify(Notification(contentId, message, screenToOpen, sound, badge, title))
  }

  override fun onNewToken(newToken: String) {
    if (newToken.isBlank()) {
      log.debug("Invalid FCM token: blank")
    } else {
      log.debug("New FCM token received: $newToken")
      notificationService.updateToken(newToken)
    }
  }

}
