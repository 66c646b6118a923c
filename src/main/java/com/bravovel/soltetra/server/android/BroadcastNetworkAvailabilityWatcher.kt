/*
 * Reports network availability to a listener by listening for the connectivity-change broadcast.
 * startWatching registers the receiver so that its callbacks run on a background handler thread.
 * Each broadcast becomes either onNetworkAvailable with the network's type name or
 * onNetworkUnavailable. stopWatching unregisters the same receiver, so it belongs after a matching
 * startWatching.
 */
package com.bravovel.soltetra.server.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.HandlerThread

import mu.KotlinLogging

class BroadcastNetworkAvailabilityWatcher(private val context: Context) : NetworkAvailabilityWatcher {

    override var networkAvailabilityListener: NetworkAvailabilityWatcher.Listener? = null
    private val log = KotlinLogging.logger {}

    /* Handler for the connectivity CONNECTIVITY_CHANGE */
    private val connectivityHandler: Handler by lazy {
        // Created on first use, which is the first startWatching call; the thread is started
        // before its looper is read, because a HandlerThread has no looper until it runs.
        val handlerThread = HandlerThread("ConnectivityThread")
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    /**
     * Broadcast receiver for checking the state of the network
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (connectivityManager == null) {
                log.error { "ConnectivityManager not available" }
            } else {
                // Prefers the network named in the broadcast's extra and falls back to the
                // currently active network when that extra is absent; a null result counts as
                // unavailable.
                val networkInfo = intent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO)
                        ?: connectivityManager.activeNetworkInfo
                log.debug { "Received network info: $networkInfo" }

                // A network that is still connecting is already reported as available.
                if (networkInfo != null
                        && networkInfo.isConnectedOrConnecting
                ) {
                    networkAvailabilityListener?.onNetworkAvailable(networkInfo.typeName)
                } else {
                    networkAvailabilityListener?.onNetworkUnavailable()
                }
            }
        }
    }

    /**
     * Registers the network broadcast receiver
     */
    override fun startWatching() {
        log.debug { "Activating network broadcast receiver" }
        // Passing the handler makes onReceive, and so every listener call, run on
        // ConnectivityThread instead of the main thread; the null permission puts no requirement
        // on senders.
        context.registerReceiver(
            receiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
            null,
            connectivityHandler
        )
    }

    /**
     * Unregisters the receiver
     */
    override fun stopWatching() {
        log.debug { "Deactivating network broadcast receiver" }
        context.unregisterReceiver(receiver)
    }
}
