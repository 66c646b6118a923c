/*
 * Counts activations of each non-default status and publishes one resulting status through a
 * BehaviorSubject. activate and deactivate change the per-status counters while holding the
 * instance lock, then recompute which status wins. Subscribers get the current status at once and
 * afterwards only changes. The default status is never counted; it is published only when no
 * counter is above zero.
 */
package com.lorvolor.dailyhoroscope.visualstatus

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.EnumMap
import mu.KLogger
import mu.KotlinLogging

internal class VisualStatusManagerImpl<Status>(
    override val defaultStatus: Status,
) : VisualStatusManager<Status> where Status : Enum<Status>, Status : VisualStatus {

    private val log: KLogger = KotlinLogging.logger {}

    /**
     * Keyed by the enum class of defaultStatus; a missing key is treated as zero activations.
     */
    private val statusCounters: EnumMap<Status, Int> = EnumMap(defaultStatus.javaClass)
    /**
     * Seeded with the default so a subscriber that arrives before any activation still gets a
     * value.
     */
    private val statusSubject: BehaviorSubject<Status> = BehaviorSubject.createDefault(defaultStatus)

    @Synchronized
    override fun activate(status: Status) {
        if (status == defaultStatus) {
            log.warn { "Activation of default status not supported" }
        } else {
            // Counting lets overlapping callers share a status: two activate calls need two
            // deactivate calls before it stops counting.
            val newVal = (statusCounters[status] ?: 0) + 1
            statusCounters[status] = newVal
            log.debug { "Activating status $status" }
            publishActualStatus()
        }
    }

    @Synchronized
    override fun deactivate(status: Status) {
        if (status == defaultStatus) {
            log.warn { "Deactivation of default status not supported" }
        } else {
            val statusValue = statusCounters[status] ?: 0
            // This guard keeps every counter at zero or above.
            if (statusValue > 0) {
                statusCounters[status] = statusValue - 1
                log.debug { "Deactivating status $status" }
                publishActualStatus()
            } else {
                log.warn { "Attempt to deactivate already inactive status $status" }
            }
        }
    }

    /**
     * Repeats are dropped, so activating a status that already wins does not emit it again.
     */
    override fun observeVisualStatus(): Observable<Status> = statusSubject.distinctUntilChanged()

    // The active status with the highest ordinal wins; with none active the default is published.
    private fun publishActualStatus() {
        // For example, with counts A=1, B=0, C=2 and ordinals A<B<C, C is published; with every
        // count at zero, defaultStatus is published.
        val actualStatus: Status = statusCounters
            .filterValues { it > 0 }
            .keys
            .maxOrNull()
            ?: defaultStatus

        log.debug { "Publishing actual status $actualStatus" }
        statusSubject.onNext(actualStatus)
    }
}
