/*
 * Checks how BirthChartViewModel gates readings on the stored chart mode and status, and when a
 * reading counts as read. viewModel writes birthChartMode and chartStatus into BirthChartPrefs
 * before building the view model, so each instance sees the values set just before it. The stub
 * service always offers the single reading 5 and records like, dislike and read calls as strings
 * in asked. run steps the main looper with short real sleeps around an optional jump of the looper
 * clock, which is what drives the 3 s read timer.
 */
package com.bravovel.soltetra.birthchart

import android.os.Looper
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.server.BirthChartData.ChartStatus
import com.bravovel.soltetra.server.BirthChartDetail.Planet
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import splitties.init.injectAsAppCtx

/** BirthChartViewModel over the stored chart info (BirthChartPrefs) and a service that records what it is asked. */
@RunWith(RobolectricTestRunner::class)
class BirthChartViewModelTest {
    init {
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        // Mavericks runs without debug mode; this is set before any view model is built.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
    }

    private val reading = BirthChartReadingEntity(5, Planet.SUN, "Sun", "text", false, 1, true, null, Instant.EPOCH)
    private val asked = mutableListOf<String>()
    private val service = object : BirthChartService {
        override fun observeBirthChart() = flowOf(emptyList<BirthChartEntity>())
        override fun observeBirthChartReading() = MutableStateFlow(listOf(reading))
        override fun observeUnreadCount() = flowOf(0)
        override suspend fun dislikeBirthChart(readingId: Long) { asked += "dislike $readingId" }
        override suspend fun likeBirthChart(readingId: Long) { asked += "like $readingId" }
        override suspend fun consume(readingId: Long) { asked += "read $readingId" }
        override suspend fun shareBirthChart(readingId: Long, sharingPackage: String) {}
        override suspend fun resetBadgePlusOne() {}
    }

    private fun viewModel(mode: Int, status: ChartStatus): BirthChartViewModel {
        BirthChartPrefs.birthChartMode = mode
        BirthChartPrefs.chartStatus = status.serverNumerationStatus
        return BirthChartViewModel(BirthChartState(), service, BirthChartPrefs)
    }

    /**
     * Ten idle rounds with 20 ms sleeps let work started off the main thread post back. The
     * optional jump moves the looper clock by ms so delayed tasks fire, and five more rounds flush
     * whatever those tasks post.
     */
    private fun run(ms: Long = 0) {
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun readingsShown(vm: BirthChartViewModel) = withState(vm) { it.readings.map { r -> r.id } }

    @Test
    fun `readings show only for a calculated chart in a mode other than NOT_AVAILABLE`() {
        // Mode and status pairs; only the first two are expected to show reading 5.
        val shown = listOf(2 to ChartStatus.CALCULATED, 1 to ChartStatus.CALCULATED,
            0 to ChartStatus.CALCULATED, 2 to ChartStatus.NOT_READY_YET).map { (mode, status) ->
            viewModel(mode, status).also { run() }.let(::readingsShown)
        }
        assertEquals(listOf(listOf(5L), listOf(5L), emptyList(), emptyList()), shown)
    }

    @Test
    fun `a reading counts as read after 3 s in view, not when it leaves sooner`() {
        val vm = viewModel(2, ChartStatus.CALCULATED).also { run() }
        vm.startReadChartReading(5)
        // Leaving after 1 s cancels the count, so nothing is reported even 3 s later.
        run(1_000)
        vm.stopReadChartReading(5)
        run(3_000)
        assertTrue(asked.isEmpty())

        vm.startReadChartReading(5)
        run(3_100)
        assertEquals(listOf("read 5"), asked)
        // A second view of a reading already reported does not report it again.
        vm.startReadChartReading(5)
        run(3_100)
        assertEquals(listOf("read 5"), asked)
    }
}
