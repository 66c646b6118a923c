/*
 * Runs one app-scoped collector over the API's exchange status flow. It picks out server errors
 * and reacts to the profile-deleted body named in the class comment.
 */
package com.lorvolor.dailyhoroscope.customer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.soltetraJson
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import mu.KotlinLogging
import retrofit2.HttpException

private const val ERROR_PROFILE_DELETED_MESSAGE = "PROFILE_DELETED"

/**
 * Watches the server calls; a refusal whose body is the DeleteProfileError "PROFILE_DELETED" means
 * the profile is gone on the server, so it is deleted here too (without a server call).
 */
class CustomerProfileWasDeletedErrorHandler(
    private val soltetraApi: SoltetraApi,
    private val appScope: AppScope,
    private val customerProfileService: CustomerProfileService,
) : DefaultLifecycleObserver {
    private val log = KotlinLogging.logger {}
    /**
     * Guards onCreate so that only one collector is launched, even if onCreate runs more than
     * once.
     */
    private val started = AtomicBoolean()

    override fun onCreate(owner: LifecycleOwner) {
        if (!started.compareAndSet(false, true)) return
        appScope.launch {
            soltetraApi.exchangeStatusFlow
                .filterIsInstance<SoltetraApi.ExchangeStatus.Completed.ServerError>()
                .collect { status ->
                    val body = (status.cause as? HttpException)?.response()?.errorBody()?.string() ?: return@collect
                    // A body that fails to decode gives null instead of throwing. A throw would
                    // end the collect and stop the watch for later errors.
                    val error = runCatching { soltetraJson.decodeFromString(DeleteProfileError.serializer(), body) }.getOrNull()
                    if (error?.message == ERROR_PROFILE_DELETED_MESSAGE) {
                        log.info { "Profile was deleted on the server" }
                        // deleteOnServer is false because the server has already removed the
                        // profile.
                        customerProfileService.deleteProfile(deleteOnServer = false)
                    }
                }
        }
    }
}
