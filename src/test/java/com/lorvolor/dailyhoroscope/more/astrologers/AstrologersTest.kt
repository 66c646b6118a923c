package com.lorvolor.dailyhoroscope.more.astrologers

import android.view.View
import android.widget.TextView
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.ApiFixture
import com.bravovel.soltetra.server.AstrologerProfile
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.eventually
import com.lorvolor.dailyhoroscope.Person
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.more.fake
import com.lorvolor.dailyhoroscope.more.mavericksInline
import com.lorvolor.dailyhoroscope.more.openDb
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AstrologersTest {
    private val db = openDb()

    @org.junit.After
    fun close() = db.close()

    @Test
    fun astrologersFromTheServerAreStoredAndListed() = ApiFixture().use { api ->
        mavericksInline()
        val service = AstrologersModule.astrologersService(db.astrologerDao(), api.api, flowOf(NetworkStatus.AVAILABLE), api.appScope)
        val vm = AstrologerViewModel(AstrologersState(), service)
        eventually {
            assertEquals(listOf("Meera Sharma", "Arjun Iyer", "Lena Vogel"),
                withState(vm) { state -> state.astrologer.map { it.person.fullName } })
        }
    }

    @Test
    fun theServerListReplacesTheStoredOneAndHiddenAstrologersAreLeftOut() {
        runBlocking { db.astrologerDao().save(Astrologer(9, Person("Old", null, 1), null, false, 1f, 1)) }
        val profiles = listOf(
            AstrologerProfile(1, 101, "Meera", "Sharma", "info", null, null, 4.9f, 10),
            AstrologerProfile(2, 102, "Arjun", "Iyer", "info", null, Instant.now(), 4.8f, 5),
        )
        val api = fake<SoltetraApi> { name, _ -> if (name == "getAstrologers") profiles else error(name) }
        val service = AstrologerServiceImpl(db.astrologerDao(), api, flowOf(NetworkStatus.AVAILABLE), AppScope())
        eventually { assertEquals(listOf(1L), runBlocking { service.observeActual().first().map { it.id } }) }
    }

    @Test
    fun rankZeroHidesTheRatingAndRatingsFromAThousandShowInThousands() {
        System.setProperty("soltetra.photoBaseUrl", "http://127.0.0.1:9/")
        val view = AstrologerView(RuntimeEnvironment.getApplication())
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        fun shown(id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE

        view.setAstrologer(Astrologer(1, Person("Meera", "Sharma", 3), "About", false, 4.567f, 12890))
        assertEquals("12.8K ratings\u00A0", text(R.id.tv_astrologer_ratings))
        assertEquals("4.57", text(R.id.tv_astrologer_rank))
        assertEquals(listOf(true, true, true), listOf(R.id.tv_astrologer_rank, R.id.tv_astrologer_ratings, R.id.iv_star).map(::shown))

        view.setAstrologer(Astrologer(2, Person("Lena", null, 3), null, false, 0f, 999))
        assertEquals("999 ratings\u00A0", text(R.id.tv_astrologer_ratings_nav))
        assertEquals(listOf(false, false, false), listOf(R.id.tv_astrologer_rank, R.id.tv_astrologer_ratings, R.id.iv_star).map(::shown))
    }
}
