/*
 * Handles the broadcast sent after a user picks a share target, completing the matching pending
 * share request with the chosen app's package name.
 */
package com.bravovel.soltetra.birthchart

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcelable

class OnShareBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "ACTION_SHARE_CHART_READING") {
            val id = intent.getIntExtra("SHARE_CONTENT_ID", -1)
            val shareComponent = intent
                .getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            // A missing id defaults to -1, so ids of zero or below are ignored; remove makes each
            // callback fire at most once.
            if (id > 0) {
                // Call callback with share target package name
                pendingShareRequests.remove(id)?.invoke(shareComponent?.packageName ?: "unknown")
                log.debug {
                    "Receive sharing by app - ${shareComponent?.packageName ?: "unknown"}"
                }
            }
        }
    }
}
