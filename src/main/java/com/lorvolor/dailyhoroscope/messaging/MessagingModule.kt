/*
 * Builds the token manager as a plain LifecycleObserver; it does nothing until the caller
 * registers it with a lifecycle.
 */
package com.lorvolor.dailyhoroscope.messaging

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import com.lorvolor.dailyhoroscope.notification.NotificationService

class MessagingModule {

  fun messagingInit(application: Application, notificationService: NotificationService): LifecycleObserver =
      FcmTokenManager(application, notificationService)

}
