/*
 * Resolves and persists customer unique identifiers, and keeps the auth and continuation tokens in
 * ApiPrefs. Creating an instance starts a single advertising-id fetch on the io scheduler. A
 * non-blank id is saved as a GAID identifier; a blank id or a failed fetch saves an RUUID instead.
 * loadCustomerUniqueIdentifiers waits for that fetch and then reads the set back from backed-up
 * preferences, so its first call can block until the timeout.
 */
package com.lorvolor.dailyhoroscope

import android.annotation.SuppressLint
import com.bravovel.soltetra.server.ApiRepository
import com.bravovel.soltetra.server.CustomerUniqueIdentifier
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.lorvolor.dailyhoroscope.utils.BackupablePrefs
import com.lorvolor.dailyhoroscope.utils.PreferencesUtils
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import mu.KotlinLogging
import splitties.init.appCtx
import splitties.preferences.edit

class SharedPrefApiRepository : ApiRepository {
    private val log = KotlinLogging.logger { }

    /**
     * retry(5) resubscribes after each error up to five times, so the lookup runs at most six
     * times. timeout caps the whole chain at 15 seconds, and cache() hands that one result to
     * every later subscriber.
     */
    @SuppressLint("RxLeakedSubscription")
    private val fetchGaidTask: Maybe<String> = Maybe.create<String> { emitter ->
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appCtx)
            emitter.onSuccess(adInfo.id ?: "")
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .retry(5)
        .timeout(15, TimeUnit.SECONDS, Schedulers.io())
        .cache()
        .also { maybe ->
            // Fetch right away and store the result as a CUID; fall back to a random id
            maybe.subscribe({
                log.debug { "GAID received $it" }
                if (it.isBlank()) {
                    generateAndSaveRUUID()
                } else {
                    addCustomerUniqueIdentifier(CustomerUniqueIdentifier(CUID_TYPE_GAID, it))
                }
            }, {
                log.warn(it) { "Failed to fetch GAID" }
                generateAndSaveRUUID()
            })
        }

    /**
     * Writes only when the identifier is new. It then rewrites the whole stored set as JSON
     * strings and clears cuidSynced.
     */
    private fun addCustomerUniqueIdentifier(cuid: CustomerUniqueIdentifier) {
        val currentCuids = getCurrentCuids()
        if (!currentCuids.contains(cuid)) {
            BackupablePrefs.edit {
                cuids = (currentCuids + cuid).map { it.encode() }.toSet().toString()
                cuidSynced = false
            }
        }
    }

    private fun generateAndSaveRUUID() {
        // A stored RUUID is reused, so repeated failures keep one stable random id instead of
        // adding a new one each time.
        val ruuid = BackupablePrefs.ruuid ?: UUID.randomUUID().toString()
        BackupablePrefs.edit {
            this.ruuid = ruuid
        }
        addCustomerUniqueIdentifier(CustomerUniqueIdentifier(CUID_TYPE_RUUID, ruuid))
    }

    override fun saveAuthToken(token: String?) {
        ApiPrefs.edit {
            authToken = token
        }
    }

    override fun loadAuthToken(): String? {
        return ApiPrefs.authToken
    }

    override fun loadCustomerProfileId(): Long? {
        return null
    }

    /**
     * A timeout or the final retry's error is only logged. The stored set is returned either way
     * and may be empty.
     */
    override fun loadCustomerUniqueIdentifiers(): Set<CustomerUniqueIdentifier> {
        try {
            // The Maybe is cached, so this waits for the initial fetch, which stores its result.
            // The returned set still comes from preferences.
            val loadedGaid = fetchGaidTask.blockingGet()
            log.debug { "Actual GAID loaded $loadedGaid - returning all known CUIDs" }
        } catch (e: Exception) {
            log.warn(e) { "Exception throw while waiting CUID fetch task" }
        }
        return getCurrentCuids()
    }

    private fun getCurrentCuids() =
        PreferencesUtils.getBackupedCUIDs().map { CustomerUniqueIdentifier(it.type, it.cuid) }.toSet()

    override fun loadInvitationUrl(): String? {
        return null
    }

    override fun saveContinuationToken(token: String?) {
        ApiPrefs.edit {
            continuationToken = token
        }
    }

    override fun loadContinuationToken(): String? {
        return ApiPrefs.continuationToken
    }
}
