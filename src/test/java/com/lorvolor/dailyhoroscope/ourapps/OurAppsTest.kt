package com.lorvolor.dailyhoroscope.ourapps

import android.os.Looper
import com.bravovel.soltetra.server.eventually
import com.lorvolor.dailyhoroscope.AnalyticsEventLogger
import com.lorvolor.dailyhoroscope.Events
import com.lorvolor.dailyhoroscope.realm.testRealmTemplate
import com.lorvolor.dailyhoroscope.utils.DefaultPrefs
import io.reactivex.Flowable
import io.reactivex.Single
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import splitties.init.injectAsAppCtx

@RunWith(RobolectricTestRunner::class)
class OurAppsTest {
    private fun installedAt(date: Instant) = DefaultPrefs.migrate(date.toEpochMilli(), date.toEpochMilli(), "1", null, date.toEpochMilli(), 1)

    @Before
    fun appCtx() = RuntimeEnvironment.getApplication().injectAsAppCtx()

    @Test
    fun tappingAnAppLogsItOpensItsStorePageAndClearsItsBadge() {
        installedAt(Instant.now().minus(2, ChronoUnit.DAYS))
        val bus = EventBus.builder().build()
        val repository = RealmOurAppsRepository(testRealmTemplate(), Events { bus.post(it) })
        val logged = mutableListOf<String>()
        val analytics = object : AnalyticsEventLogger {
            override fun log(event: String, vararg params: Pair<String, String>) { logged += event + params.toMap() }
        }
        val opened = mutableListOf<OurAppType>()
        val badges = mutableMapOf<OurAppType, Boolean>()
        val view = object : OurAppsView {
            override fun openMarketLink(appType: OurAppType) { opened += appType }
            override fun setOurAppsListener(listener: OurAppsView.InteractionListener) {}
            override fun setBadgeShow(appType: OurAppType, visible: Boolean) { badges[appType] = visible }
        }
        val presenter = OurAppsPresenter(repository, OurAppsBadgeChecker(repository), bus, analytics)
        presenter.attachView(view)
        eventually {
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(mapOf(OurAppType.YODHAPRO to true, OurAppType.YODHALITE to false), badges)
        }

        presenter.onAppClicked("Soltetra Pro", OurAppType.YODHAPRO)
        assertEquals(listOf(OurAppType.YODHAPRO), opened)
        assertEquals(listOf("OpenOurAppInGooglePlay{appName=Soltetra Pro, appPackageId=com.bravovel.soltetra.pro}"), logged)
        eventually {
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(false, badges[OurAppType.YODHAPRO])
        }
    }

    @Test
    fun proBadgeWaitsTwelveHoursAndTheNextDayAndGoesOnceClicked() {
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
        assertEquals(1, badge(now.minus(2, ChronoUnit.DAYS), clicked = false))
        assertEquals(0, badge(now.minus(2, ChronoUnit.DAYS), clicked = true))
        assertEquals(0, badge(now.minus(11, ChronoUnit.HOURS), clicked = false))
        assertEquals(0, badge(now.truncatedTo(ChronoUnit.DAYS).plus(1, ChronoUnit.MINUTES), clicked = false))
        assertEquals(0, badge(now.minus(2, ChronoUnit.DAYS), clicked = false, app = OurAppType.YODHALITE))
    }
}
