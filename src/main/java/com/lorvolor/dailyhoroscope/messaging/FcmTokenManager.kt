/*
 * Fetches the current push token each time the observed lifecycle starts and hands it to
 * NotificationService, but only when Google Play services is usable.
 */
package com.lorvolor.dailyhoroscope.messaging

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.lorvolor.dailyhoroscope.notification.NotificationService
import mu.KotlinLogging

internal class FcmTokenManager(private val application: Application,
                               private val notificationService: NotificationService) : DefaultLifecycleObserver {

  private val log = KotlinLogging.logger {}

  override fun onStart(owner: LifecycleOwner) {
    log.debug("Getting FCM token")
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    val googleApiStatus: Int = googleApiAvailability.isGooglePlayServicesAvailable(application)
    // The update-required and updating states still count as usable, so only other statuses skip
    // the token request.
    if (googleApiStatus != ConnectionResult.SUCCESS &&
        googleApiStatus != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED &&
        googleApiStatus != ConnectionResult.SERVICE_UPDATING) {
      log.debug("Google services isn't installed. Can't receive push notifications.")
    } else {
      val task = FirebaseMessaging.getInstance().token
      // Only success is handled; the token is passed on from this callback once the task
      // completes, after onStart has returned.
      task.addOnSuccessListener { token ->
        log.debug("Instance ID FCM token received: $token")
        notificationService.updateToken(token)
      }
    }
  }

}
