/*
 * Handles the share-chooser result broadcast by removing the callback stored under the intent's
 * content ID and passing it the chosen app's package name.
 */
package com.lorvolor.dailyhoroscope

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcelable

class OnShareBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "ACTION_SHARE_CHART_READING") {
            val callbackId = intent.getIntExtra("SHARE_CONTENT_ID", -1)
            val component =
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName

            // IDs of zero or less are skipped, including the -1 default for a missing extra, as is
            // a missing component.
            if (callbackId > 0 && component != null) {
                // Removing before calling lets each callback run at most once.
                pendingShareRequests.remove(callbackId)?.let { callback ->
                    callback(component.packageName)
                }

                log.debug { "Receive sharing by app - ${component.packageName}" }
            }
        }
    }
}
