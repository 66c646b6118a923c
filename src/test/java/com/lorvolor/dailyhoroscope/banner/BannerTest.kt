package com.lorvolor.dailyhoroscope.banner

import android.content.Intent
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.SoltetraApi
import com.lorvolor.dailyhoroscope.ApiCalls
import com.lorvolor.dailyhoroscope.await
import com.lorvolor.dailyhoroscope.changes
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
    private val db = openDb()
    private val calls = ApiCalls()
    private val service = BannerModule().provideBannerService(db.bannerDao(), fake { name, args -> calls += name to args; Unit })
    private val scope = AppScope()

    @After
    fun close() = db.close()

    @Test
    fun `the first Soltetra banner is shown, a tap opens its link and the redirect is synced`() {
        runBlocking(Dispatchers.IO) {
            (service as BannerServiceImpl).consume(changes("", banners = """[
                {"id":1,"type":"ADWORDS","otherApplicationID":null,"firstTextLine":"ad","secondTextLine":null,"downloadLink":null},
                {"id":2,"type":"SOLTETRA","otherApplicationID":"com.bravovel.soltetra","firstTextLine":"Soltetra","secondTextLine":"Ask",
                 "downloadLink":"https://play.example/soltetra"}]"""), coroutineContext)
            service.composeNetworkJob(scope)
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
        assertEquals("Soltetra", view.findViewById<android.widget.TextView>(com.lorvolor.dailyhoroscope.R.id.textline1).text)

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) // past the tap debounce
        view.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://play.example/soltetra", opened.action to opened.dataString)
        await { visible == false && calls.named("redirectBanner").isNotEmpty() }
        assertEquals(1, calls.named("redirectBanner").size)
        await { runBlocking(Dispatchers.IO) { db.bannerDao().getAllBanners().single { it.id == 2L }.run { syncDate!! > redirectDate!! } } }
    }
}
