/*
 * Checks OurAppsBadgeChecker's badge count for one app under different install times and click
 * states. Each case writes its install time through DefaultPrefs.migrate, then builds a repository
 * that answers every click query with a fixed flag. It returns the first count the checker emits.
 */
package com.lorvolor.dailyhoroscope.ourapps

import com.lorvolor.dailyhoroscope.utils.DefaultPrefs
import io.reactivex.Flowable
import io.reactivex.Single
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import splitties.init.injectAsAppCtx

@RunWith(RobolectricTestRunner::class)
class OurAppsTest {
    /**
     * The same instant goes into all three timestamp arguments of migrate.
     */
    private fun installedAt(date: Instant) = DefaultPrefs.migrate(date.toEpochMilli(), date.toEpochMilli(), "1", null, date.toEpochMilli(), 1)

    /**
     * The application is made splitties' app context before each test, ahead of any DefaultPrefs
     * call.
     */
    @Before
    fun appCtx() = RuntimeEnvironment.getApplication().injectAsAppCtx()

    @Test
    fun proBadgeWaitsTwelveHoursAndTheNextDayAndGoesOnceClicked() {
        // A new checker and repository are built for each case, so earlier cases leave nothing
        // behind; blockingFirst takes the first count emitted.
        fun badge(installed: Instant, clicked: Boolean, app: OurAppType = OurAppType.YODHAPRO): Int {
            installedAt(installed)
            val repository = object : OurAppsRepository {
                override fun observeClickedState(appPackage: OurAppType) = Flowable.just(clicked)
                override fun isAppClicked(appPackage: OurAppType) = Single.just(clicked)
                override fun registerAppClick(clickedTime: Instant, appPackage: OurAppType) {}
            }
            return OurAppsBadgeChecker(repository).observeBadgeCount(app).blockingFirst()
        }
        val now = Instant.now()
        // Installed two days ago and not clicked: the one case that gives a badge of 1.
        assertEquals(1, badge(now.minus(2, ChronoUnit.DAYS), clicked = false))
        assertEquals(0, badge(now.minus(2, ChronoUnit.DAYS), clicked = true))
        // Eleven hours is under the twelve-hour wait, so the count is 0.
        assertEquals(0, badge(now.minus(11, ChronoUnit.HOURS), clicked = false))
        // One minute past today's UTC midnight (Instant.truncatedTo works in UTC) is still today,
        // so the next-day rule keeps it at 0.
        assertEquals(0, badge(now.truncatedTo(ChronoUnit.DAYS).plus(1, ChronoUnit.MINUTES), clicked = false))
        // The lite app gets no badge even with the conditions that give Pro a 1.
        assertEquals(0, badge(now.minus(2, ChronoUnit.DAYS), clicked = false, app = OurAppType.YODHALITE))
    }
}
