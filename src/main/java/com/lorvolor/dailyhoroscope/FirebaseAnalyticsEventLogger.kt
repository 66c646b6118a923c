/*
 * Sends named analytics events to Firebase Analytics, with each key/value pair stored as a string
 * parameter.
 */
package com.lorvolor.dailyhoroscope

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.Pair

class FirebaseAnalyticsEventLogger(context: Context) : AnalyticsEventLogger {
  private val analytics = FirebaseAnalytics.getInstance(context)

  override fun log(event: String, vararg keyValue: Pair<String, String>) {
    // If a key appears twice, the later putString replaces the earlier value in the Bundle.
    analytics.logEvent(event, Bundle().apply { keyValue.forEach { putString(it.first, it.second) } })
  }
}
