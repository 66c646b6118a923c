/*
 * Builds the NotificationService by passing the application, lifecycle, server API, app scope and
 * token listener to NotificationServiceImpl.
 */
package com.lorvolor.dailyhoroscope.notification

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.SoltetraApi

object NotificationModule {
  /**
   * Each call builds a new instance, which creates channels and adds another lifecycle observer.
   */
  fun notificationService(app: Application, lifecycle: Lifecycle, soltetraApi: SoltetraApi,
                          appScope: AppScope, tokenListener: NotificationTokenListener): NotificationService =
      NotificationServiceImpl(app, lifecycle, soltetraApi, appScope, tokenListener)
}
