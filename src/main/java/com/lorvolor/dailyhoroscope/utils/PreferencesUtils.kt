/*
 * Reads and writes values kept in BackupablePrefs and turns SharedPreferences changes into
 * streams. Alternative ids are stored as a JSON array of objects, each holding one id. CUIDs are
 * decoded from the backup and written back inside a begin, end or abort edit sequence. Two generic
 * helpers emit a value read from SharedPreferences at once and again after each change, one as an
 * RxJava Observable and one as a Flow.
 */
package com.lorvolor.dailyhoroscope.utils

import android.content.SharedPreferences

import com.lorvolor.dailyhoroscope.customer.CuidInfo

import io.reactivex.Observable

import java.time.Instant

import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import mu.KotlinLogging

import org.json.JSONArray
import org.json.JSONException

private const val INITIAL_VERSION = "none"

/**
 * The epoch in milliseconds, which is 0.
 */
val INITIAL_TIME = Instant.EPOCH.toEpochMilli()

class PreferencesUtils private constructor() {
    companion object {

        private const val ALTERNATIVE_ID_FIELD = "alt_id_field"

        @JvmStatic
        @Throws(JSONException::class)
        private fun decodeFromSetString(encodedSet: String?, newId: String = ""): Set<String> {
            val idList = mutableListOf<String>()
            encodedSet?.also {
                val jsonList = JSONArray(it)
                for (index in 0 until jsonList.length()) {
                    val jsonObj = jsonList.getJSONObject(index)
                    idList.add(jsonObj.getString(ALTERNATIVE_ID_FIELD ))
                }
            }
            // A Set drops duplicates, so an id stored twice, or equal to newId, appears once.
            val idSet = idList.toMutableSet()
            if (newId.isNotEmpty()) idSet.add(newId)
            return idSet.toSet()
        }

        @JvmStatic
        fun addAndGetAlternativeIds(newId: String): Set<String> {
            // Returns the stored ids plus newId. The merged set is not written back here.
            return decodeFromSetString(BackupablePrefs.alternativeIds, newId)
        }

        @JvmStatic
        fun getBackupedCUIDs(): List<CuidInfo> {
            // A missing backup or one that fails to decode gives an empty list, not an exception.
            return ArrayList<CuidInfo>().apply {
                BackupablePrefs.cuids?.also { value ->
                    try {
                        addAll(CuidInfo.decodeFromList(value))
                    } catch (e: JSONException) {
                        KotlinLogging.logger {}.warn(e) { "Can't decode cuid from backup" }
                    }
                }
            }
        }
    }
}

fun CuidInfo.saveCUIDsToBackup() {
    val backupedCuids = PreferencesUtils.getBackupedCUIDs()
    // Equality of CuidInfo decides whether this entry is already in the backup. If it is, nothing
    // is written.
    if (!backupedCuids.contains(this)) {
        try {
            encodeToStringList(backupedCuids).let {
                BackupablePrefs.beginEdit(true)
                try {
                    BackupablePrefs.cuids = it
                    BackupablePrefs.endEdit()
                } catch (t: Throwable) {
                    // A failed write aborts the edit and rethrows. A JSONException rethrown here
                    // is then logged by the outer catch.
                    BackupablePrefs.abortEdit()
                    throw t
                }
            }
        } catch (e: JSONException) {
            KotlinLogging.logger {}.warn(e) { "Can't encode cuid to string for backup" }
        }
    }
}

/**
 * Emits the current value when subscribed and again after any preference change. The listener
 * ignores which key changed, so a change to another key gives the same value again.
 * distinctUntilChanged drops that repeat.
 */
internal inline fun <T: Any> observePreferences(
    crossinline preferencesProvider: () -> SharedPreferences,
    crossinline getValueFun: SharedPreferences.() -> T,
): Observable<T> = Observable.create<T> { emitter ->
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, _ ->
        if (!emitter.isDisposed) emitter.onNext(getValueFun(prefs))
    }
    with(preferencesProvider()) {
        emitter.onNext(getValueFun())
        registerOnSharedPreferenceChangeListener(listener)
        // Unregisters the listener when the subscription is disposed, so later changes are not
        // read.
        emitter.setCancellable {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}.distinctUntilChanged()

/**
 * Behaves like observePreferences but as a Flow that allows null values and keeps no distinct
 * filter. It can therefore emit the same value again after a change to an unrelated key.
 */
internal fun <T> flowPreferences(
    preferencesProvider: () -> SharedPreferences,
    getValueFun: SharedPreferences.() -> T?,
): Flow<T?> = callbackFlow {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, _ ->
        if (isActive) trySend(getValueFun(prefs))
    }
    with(preferencesProvider()) {
        send(getValueFun())
        registerOnSharedPreferenceChangeListener(listener)
        // Keeps the flow open until the collector cancels, then unregisters the listener.
        awaitClose {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
