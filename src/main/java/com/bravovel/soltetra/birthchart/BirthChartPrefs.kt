/*
 * Persists the birth chart mode, status, message and a badge flag in the "birth_chart_prefs" file,
 * and exposes the first three as a stream of BirthChartInfo. observeChartInfo sends a snapshot of
 * the current values first, then registers a listener that rebuilds and offers a fresh snapshot
 * whenever one of those three keys changes; cancelling the collector unregisters that listener.
 */
package com.bravovel.soltetra.birthchart

import android.content.SharedPreferences
import com.bravovel.soltetra.server.ApplicationSettings
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import splitties.preferences.BoolPref
import splitties.preferences.IntPref
import splitties.preferences.Preferences
import splitties.preferences.StringOrNullPref

object BirthChartPrefs : Preferences("birth_chart_prefs") {

    /**
     * Mode and status are stored as raw ints and are only turned into enums by parseServerValue
     * when a snapshot is built, with status defaulting to 1.
     */
    var birthChartMode by IntPref(this, "birthChartMode", 0)
    var chartStatus by IntPref(this, "chartStatus", 1)
    var chartMessage by StringOrNullPref(this, "chartMessage", null)

    /**
     * This flag defaults to true and is not one of the watched keys, so changing it never emits a
     * new BirthChartInfo.
     */
    var showPlusOneBadge by BoolPref(this, "showPlusOneBadge", true)

    val preferences: SharedPreferences = prefs

    fun observeChartInfo(): Flow<BirthChartInfo> {
        return callbackFlow {
            fun createBirthChartInfo(): BirthChartInfo {
                return BirthChartInfo(
                    ApplicationSettings.BirthChartMode.parseServerValue(birthChartMode),
                    com.bravovel.soltetra.server.BirthChartData.ChartStatus.parseServerValue(chartStatus),
                    chartMessage
                )
            }

            // Re-emit only when one of the chart info keys changes
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                val changed = "birthChartMode" == key || "chartStatus" == key || "chartMessage" == key
                if (changed) {
                    // The listener callback cannot suspend, so trySend is used, and it returns a
                    // failure instead of waiting if the channel cannot take the value.
                    trySend(createBirthChartInfo())
                }
            }

            // Sending first gives each collector an immediate value even if no preference ever
            // changes.
            send(createBirthChartInfo())
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // awaitClose keeps the producer open until the collector cancels, and unregistering
            // here stops the listener from outliving the flow.
            awaitClose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }
}
