/*
 * Turns SharedPreferences into a Flow: each collector first gets the current value, then a fresh
 * value on every change, and the listener is removed when collection stops.
 */
package com.bravovel.soltetra.core

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

fun <T> flowPreferences(
    preferencesProvider: () -> SharedPreferences,
    getValueFun: (SharedPreferences) -> T
): Flow<T> = callbackFlow {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPrefs, _ ->
        if (isActive) trySend(getValueFun(sharedPrefs))
    }
    val preferences = preferencesProvider()
    // The value is sent before registering, so the first value comes before any change.
    send(getValueFun(preferences))
    preferences.registerOnSharedPreferenceChangeListener(listener)
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
}
