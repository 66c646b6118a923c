/*
 * Keeps customer unique identifiers synced to the server whenever the stored cuidSynced flag is
 * false. A preference listener feeds the flag into a stream that drops repeats and true values,
 * then loads identifiers from ApiRepository, skips an empty set, and uploads them through
 * SoltetraApi. After a successful upload the flag is saved as true. Upload errors are logged and
 * swallowed, and the source never completes, so the job runs until it is disposed.
 */
package com.lorvolor.dailyhoroscope

import android.content.SharedPreferences
import com.bravovel.soltetra.server.ApiRepository
import com.bravovel.soltetra.server.NetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import com.lorvolor.dailyhoroscope.utils.BackupablePrefs
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable
import mu.KotlinLogging

class CuidSyncJob(
    private val soltetraApi: SoltetraApi,
    private val apiRepository: ApiRepository,
) : NetworkJobSource {

    private val log = KotlinLogging.logger {}

    override fun composeNetworkJob(): Completable {
        return Observable.create { emitter: ObservableEmitter<Boolean> ->
            val listener =
                SharedPreferences.OnSharedPreferenceChangeListener { _: SharedPreferences?, _: String? ->
                    if (!emitter.isDisposed) {
                        emitter.onNext(BackupablePrefs.cuidSynced)
                    }
                }
            val preferences = BackupablePrefs.preferences
            // Emitting the current value at once means an unsynced state is handled without
            // waiting for a preference change.
            emitter.onNext(BackupablePrefs.cuidSynced)
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // Disposing the job removes the listener.
            emitter.setCancellable {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }.distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .distinctUntilChanged()
            .filter { !it }
            .map { apiRepository.loadCustomerUniqueIdentifiers() }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { cuids ->
                rxCompletable {
                    // doOnComplete runs only if this suspend call returns without throwing.
                    soltetraApi.updateCustomerUniqueIdentifiers(cuids)
                }.doOnComplete {
                    // The flag is written inside an edit; if that fails, the edit is aborted and
                    // the error rethrown, so doOnError logs it and onErrorComplete swallows it.
                    BackupablePrefs.beginEdit(false)
                    try {
                        // Once true, the flag is blocked by the filter, so identifiers are sent
                        // again only after it turns false.
                        BackupablePrefs.cuidSynced = true
                        BackupablePrefs.endEdit()
                    } catch (e: Throwable) {
                        BackupablePrefs.abortEdit()
                        throw e
                    }
                }.doOnError { log.warn(it) { "Fail to send CUIDs to server" } }
                    .onErrorComplete()
            }
    }
}
