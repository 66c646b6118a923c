package com.lorvolor.dailyhoroscope.banner

import android.content.Intent
import com.bravovel.soltetra.server.ApiFixture
import com.lorvolor.dailyhoroscope.await
import com.lorvolor.dailyhoroscope.fake
import com.lorvolor.dailyhoroscope.openDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerTest {
    private val fixture = ApiFixture()
    private val db = openDb()
    private val service = BannerModule().provideBannerService(db.bannerDao(), fixture.api)
        .also { fixture.listeners += BannerModule().provideChangeListener(it) }
    private val scope = fixture.appScope

    @After
    fun close() { fixture.close(); db.close() }

    @Test
    fun `the first Soltetra banner is shown, a tap opens its link and the redirect is synced`() {
        runBlocking {
            fixture.api.pullChanges()
            BannerModule().provideNetworkJobSource(service).composeNetworkJob(scope)
        }
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val view = BannerView(activity)
        var visible: Boolean? = null
        BannerControllerImpl(service, scope, fake()).attach(object : BannerContainer {
            override val bannerView = view
        }, object : BannerVisibilityListener {
            override fun show() { visible = true }
            override fun hide() { visible = false }
        })
        await { visible == true && view.childCount == 1 }
        assertEquals("Ask a Vedic astrologer", view.findViewById<android.widget.TextView>(com.lorvolor.dailyhoroscope.R.id.textline1).text)

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) // past the tap debounce
        view.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "market://details?id=com.bravovel.soltetra", opened.action to opened.dataString)
        await { visible == false && fixture.device.bannerRedirects.containsKey(1L) }
        await { runBlocking(Dispatchers.IO) { db.bannerDao().getAllBanners().single { it.id == 1L }.run { syncDate!! > redirectDate!! } } }
    }
}
