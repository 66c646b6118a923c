package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import mu.KotlinLogging

/**
 * Refresh server data.
 */
class DataRefresher(
    private val soltetraApi: SoltetraApi,
    private val throttleSyncPeriod: Long,
    private val appScope: AppScope,
) : SuspendableNetworkJobSource,
    ChangesListener,
    OnProfileDeleteListener {
    private val log = KotlinLogging.logger {}

    /**
     * The SupervisorJob keeps a failed pull from cancelling this scope, and it is cancelled with
     * the app job. The marker element lets consume recognise responses to its own pulls.
     */
    private val localCoroutineScope =
        CoroutineScope(appScope.coroutineContext + DataRefresherCoroutineElement() + SupervisorJob(appScope.coroutineContext.job))

    private var pendingUpdateJob: Job? = null

    @Volatile private var lastSyncTimestamp: Long = 0L

    override suspend fun composeNetworkJob(networkJobScope: CoroutineScope) {
        pendingUpdateJob = localCoroutineScope.launch {
            // Pull changes after a short delay.
            delay(100L)
            // A lastSyncTimestamp of 0 always passes this check. With a throttleSyncPeriod of
            // 60000 and a sync 30 s ago, the fetch is skipped.
            if (System.currentTimeMillis() - lastSyncTimestamp > throttleSyncPeriod) {
                log.debug { "Fetch changes on network activation" }
                soltetraApi.pullChanges()
            } else {
                log.debug { "Skip fetching changes on network activation by throttle period." }
            }
        }
    }

    /**
     * Consume changes from server.
     * Records the sync time and cancels a still running fetch started on network activation
     * when the changes come from another request.
     *
     * @param changes to consume.
     * @param context in which [changes] request was done.
     */
    override suspend fun consume(
        changes: Changes,
        context: CoroutineContext,
    ) {
        lastSyncTimestamp = System.currentTimeMillis()

        // A finished job needs no cancelling.
        val pendingUpdateJobToCheck = pendingUpdateJob?.takeIf { !it.isCompleted }

        // Responses to this refresher's own pull carry the marker, so they never cancel the job
        // that requested them.
        if (pendingUpdateJobToCheck != null && context[DataRefresherCoroutineElement] == null) {
            log.debug { "Cancel fetching changes on network activation because of changes response received." }
            pendingUpdateJobToCheck.cancel(
                CancellationException(
                    "Data refresher cancel fetching changes itself on network activation because of changes for another response received.",
                ),
            )
        }
    }

    override val deleteProfilePriority: Int
        get() = 1

    override suspend fun profileWasDeleted() {
        // This makes the next network activation fetch regardless of the throttle.
        lastSyncTimestamp = 0
    }

    /**
     * Coroutine context marker for change requests made by this refresher through [SoltetraApi.pullChanges].
     */
    class DataRefresherCoroutineElement : CoroutineContext.Element {
        companion object Key : CoroutineContext.Key<DataRefresherCoroutineElement>

        override val key: CoroutineContext.Key<*>
            get() = Key
    }
}
