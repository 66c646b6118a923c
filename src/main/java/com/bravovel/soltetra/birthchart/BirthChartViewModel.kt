/*
 * A Mavericks view model for the birth chart screen that builds its state from three flows. The
 * flows are chart data, chart info from prefs, and readings. Each new chartInfo value restarts the
 * readings subscription, and the subscription runs only when the chart mode and status allow it.
 * startReadChartReading and stopReadChartReading share readingReads: start arms a delayed consume
 * job for a reading, and stop cancels it. The other actions run service calls through execute and
 * leave the state as it is.
 */
package com.bravovel.soltetra.birthchart

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.DaggerViewModelFactory
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.BirthChartData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import mu.KLogger
import mu.KotlinLogging
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds

class BirthChartViewModel @AssistedInject constructor(
    @Assisted initialState: BirthChartState,
    internal val birthCharService: BirthChartService,
    private val birthChartPrefs: BirthChartPrefs,
) : MavericksViewModel<BirthChartState>(initialState) {

    private val log: KLogger = KotlinLogging.logger {}

    /**
     * The Boolean becomes true only after consume has completed for that readingId, and from then
     * on startReadChartReading does nothing for it.
     */
    private val readingReads: MutableMap<Long, Pair<Job, Boolean>> = mutableMapOf() // readId to read job and read-done flag

    /**
     * Holds the current readings collection so the next chartInfo emission can cancel it.
     */
    private var readingsJob: Job? = null

    init {
        onEach(BirthChartState::chartInfo) { chartInfo ->
            val chartAvailable = when (chartInfo.birthChartMode) {
                // NOT_CALCULATE counts as available just like AVAILABLE, so only NOT_AVAILABLE
                // blocks the readings subscription.
                ApplicationSettings.BirthChartMode.NOT_CALCULATE,
                ApplicationSettings.BirthChartMode.AVAILABLE -> true
                ApplicationSettings.BirthChartMode.NOT_AVAILABLE -> false
            }
            // The old subscription is cancelled first, so at most one readings collection is
            // running. With NOT_AVAILABLE, or any status other than CALCULATED, none runs and the
            // old readings stay in state.
            readingsJob?.cancel()
            readingsJob = null
            if (chartAvailable &&
                BirthChartData.ChartStatus.CALCULATED == chartInfo.chartStatus
            ) {
                readingsJob = birthCharService.observeBirthChartReading()
                    .distinctUntilChanged()
                    .execute {
                        // Loading and Fail results keep the previous readings and do not clear
                        // them.
                        if (it is Success) {
                            return@execute copy(
                                readings = it.invoke(),
                            )
                        }
                        return@execute this
                    }
            }
        }

        birthCharService.observeBirthChart()
            .distinctUntilChanged()
            .execute {
                if (it is Success) {
                    return@execute copy(data = it.invoke())
                }
                return@execute this
            }

        // status is copied from chartInfo here, and resetBadgePlusOneIfNeeded later reads that
        // status.
        birthChartPrefs.observeChartInfo()
            .distinctUntilChanged()
            .execute { chartInfo ->
                if (chartInfo is Success) {
                    return@execute copy(
                        chartInfo = chartInfo(),
                        status = chartInfo().chartStatus,
                    )
                }
                return@execute this
            }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<BirthChartViewModel, BirthChartState>

    companion object : DaggerViewModelFactory<BirthChartViewModel, BirthChartState>(BirthChartViewModel::class)

    fun clickOnLike(readingId: Long, addToLike: Boolean) {
        suspend {
            if (addToLike) {
                birthCharService.likeBirthChart(readingId = readingId)
            } else {
                birthCharService.dislikeBirthChart(readingId = readingId)
            }
        }.execute {
            // copy() returns an equal state, so execute only launches the call in viewModelScope.
            copy()
        }
    }

    fun startReadChartReading(readingId: Long) {
        suspend read@{
            val reading =
                this.awaitState().readings
                    .find { it.id == readingId }
            // Readings that already have a readDate are skipped. A readingId missing from state
            // has a null reading, so it still goes on to the timer.
            if (reading?.readDate != null) {
                return@read
            }

            val readInfo = readingReads[readingId]
            // A missing entry or a false flag starts a new timer, and a true flag means the
            // reading is already consumed.
            if (readInfo?.second != true) {
                log.info { "Start read chart reading" }
                // Cancels an earlier pending timer for the same id, so only the latest call can
                // consume.
                readInfo?.first?.cancel()
                val readJob =
                    viewModelScope.async(
                        start = CoroutineStart.LAZY,
                    ) {
                        birthCharService.consume(readingId = readingId)
                    }
                val readInfo = Pair(readJob, false)
                readingReads[readingId] = readInfo
                // The job is LAZY, so consume starts only at await after this 3 s wait. A stop
                // call within those 3 s cancels the job, await then throws, and runCatching logs
                // it without setting the flag.
                delay(3.seconds)
                runCatching {
                    readJob.await()
                    log.info { "Write reading fact to DB" }
                    log.debug { "Chart reading with id $readingId was read by user. Allow save read fact." }
                    readingReads[readingId] = readInfo.copy(second = true)
                }.onFailure {
                    log.debug(it) { "Fail on read timer" }
                }
            }
        }.execute { this }
    }

    fun stopReadChartReading(readingId: Long) {
        suspend {
            // The 100 ms wait gives a start call made just before, which registers its job only
            // after awaitState, time to put its entry in the map.
            delay(100)
            val readInfo = readingReads[readingId]
            val readJob = readInfo?.first
            // Cancelling an already completed job has no effect, so a reading that was consumed
            // keeps its true flag.
            if (readJob != null && !readJob.isCancelled) {
                readJob.cancel(CancellationException("stopReadChartReading"))
            }
            readJob
        }.execute { this }
    }

    fun saveSharingBirthChartFact(readingId: Long, sharingPackage: String) {
        suspend {
            birthCharService.shareBirthChart(readingId = readingId, sharingPackage = sharingPackage)
        }.execute { copy() }
    }

    fun resetBadgePlusOneIfNeeded() {
        suspend {
            val chartStatus = awaitState().status
            // The badge is reset only while the chart status is NOT_READY_YET.
            if (BirthChartData.ChartStatus.NOT_READY_YET == chartStatus) {
                birthCharService.resetBadgePlusOne()
            }
        }.execute {
            copy()
        }
    }
}
