/*
 * Shows incoming pushes in the system tray only while the app's lifecycle is below RESUMED; in the
 * foreground it asks the server API to pull changes on the app scope instead. Construction creates
 * the notification channels and adds a lifecycle observer that clears every notification on each
 * resume, so tray entries disappear once the user returns. Posting builds a NotificationCompat on
 * the Channel's enum name, posts it under that name and the notification id, then sets the
 * launcher badge. Token updates pass straight to the listener.
 */
package com.lorvolor.dailyhoroscope.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import android.os.Build.VERSION_CODES.N
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.DEFAULT_LIGHTS
import androidx.core.app.NotificationCompat.DEFAULT_VIBRATE
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.State.RESUMED
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.SoltetraApi
import com.lorvolor.dailyhoroscope.MainActivity
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.createNotificationChannels
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadger
import mu.KotlinLogging
import splitties.systemservices.notificationManager

class NotificationServiceImpl(
  private val context: Context,
  private val lifecycle: Lifecycle,
  private val soltetraApi: SoltetraApi,
  private val appScope: AppScope,
  private val tokenListener: NotificationTokenListener,
) : NotificationService {

  private val log = KotlinLogging.logger {}

  init {
    // The channels notifications are posted on (nothing else creates them)
    context.createNotificationChannels()
    // Registered once, during construction.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onResume(owner: LifecycleOwner) {
        try {
          notificationManager.cancelAll()
        } catch (e: IllegalArgumentException) {
          log.warn("Problem with cancelAll notifications", e)
        }
      }
    })
  }

  override fun notify(notification: Notification) {
    val lifecycleState = lifecycle.currentState
    // Only RESUMED passes, so a STARTED or CREATED state still shows the notification.
    if (lifecycleState.isAtLeast(RESUMED)) {
      log.debug { "Push is received. Can't be showed, because current lifecycle is: $lifecycleState" }
      // Runs asynchronously, so notify returns before the pull finishes.
      appScope.launch { soltetraApi.pullChanges() }
    } else {
      log.debug { "Push is received. Show it." }
      sendNotification(notification)
    }
  }

  private fun sendNotification(notification: Notification) {
    log.debug { "Sending received notification to Android: $notification" }
    // The channel id is the enum constant's name, such as "HOROSCOPE", not its displayName.
    val builder = NotificationCompat.Builder(context, notification.channel.name).apply {
      setAutoCancel(true)
      setSmallIcon(R.drawable.ic_notification)
      setTicker(notification.message)
      setContentText(notification.message)
      setStyle(NotificationCompat.BigTextStyle().bigText(notification.message))

      // The number is set only when a count is present.
      notification.unreadCount?.let { setNumber(it) }
      setColorized(true)
      setColor(ContextCompat.getColor(context, R.color.notification))
      setCategory(notification.channel.category)
      setOnlyAlertOnce(true)

      val contentIntent = Intent(context, MainActivity::class.java)
          .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get ONE_SHOT alone.
      val flags = if (VERSION.SDK_INT >= M) {
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
      } else {
        PendingIntent.FLAG_ONE_SHOT
      }
      val contentPendingIntent = PendingIntent.getActivity(context,
          NotificationService.PENDING_INTENT_REQUEST_CODE,
          contentIntent, flags)
      setContentIntent(contentPendingIntent)
      if (notification.sound) {
        // If sound is specified, then full default set is applied
        setDefaults(NotificationCompat.DEFAULT_ALL)
      } else {
        // Vibration + lights is set as default
        setDefaults(DEFAULT_VIBRATE or DEFAULT_LIGHTS)
      }
    }
    // Below N the title is always the app name; from N it is set only for a non-blank title,
    // otherwise the notification has no title.
    if (SDK_INT < N) {
      builder.setContentTitle(context.getString(R.string.app_name))
    } else if (!notification.title.isNullOrBlank()) {
      builder.setContentTitle(notification.title)
    }
    // The same channel name and id replace an earlier notification posted with that pair.
    notificationManager.notify(notification.channel.name, notification.id, builder.build())

    // A missing count shows a badge of 1, while a count of 5 shows 5.
    val unreadCounter = notification.unreadCount ?: 1
    ShortcutBadger.applyCount(context, unreadCounter)
  }

  override fun updateToken(token: String) {
    tokenListener.onNewToken(token)
  }
}
