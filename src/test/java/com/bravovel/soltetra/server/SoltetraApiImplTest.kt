/*
 * Exercises each group of SoltetraApiImpl calls against the stub server through ApiFixture.
 * Results are checked two ways: through change sets that reached the fixture's listener, and
 * through the state the server recorded for its one device. The closing tests cover the pull
 * pipeline. A pull applies its listeners in one transaction and its token is persisted. A failing
 * apply keeps the old token, so the same change comes again. A 401 leads to a fresh authorisation
 * and a retried call. Each test builds its own fixture and server, and close tears them down.
 */
package com.bravovel.soltetra.server

import com.bravovel.soltetra.Gender
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Each call family through SoltetraApiImpl against the stub server, then the token and auth rules. */
class SoltetraApiImplTest {
    private val fixture = ApiFixture()
    private val api = fixture.api
    private val received = fixture.received
    private val device get() = fixture.device
    /**
     * One instant is reused as the event time of every call in a test, so server records can be
     * compared with it.
     */
    private val now = Instant.now()

    /**
     * A null time gives a birth date without a time of day; the birth-chart test passes 6:30.
     */
    private fun profile(time: LocalTime? = null) = UpdateProfileRequest(
        CustomerProfile(birthTimeIsAccurate = true, gender = Gender.FEMALE, name = "Asha", country = "IN",
            birthDate = SoltetraDateTime(LocalDate.of(1990, 4, 20), time), birthLocation = "Pune, India"),
        null, null, null,
    )

    @After
    fun close() = fixture.close()

    @Test
    fun `profile and device calls change the server's state and bring back the profile's horoscopes`() = runBlocking {
        // A profile update returns a change set whose last entry carries the new profile and at
        // least one real horoscope.
        api.updateCustomerProfile(profile())
        assertEquals("Asha", received.last().customerProfile?.name)
        assertTrue(received.last().content.any { it is RealHoroscope })
        api.updateCustomerUniqueIdentifiers(setOf(CustomerUniqueIdentifier("GAID", "g-1")))
        api.uploadPhoto(byteArrayOf(1, 2, 3), PhotoType.FACE)
        api.updateDevice(DEVICE.copy(timeZone = "Asia/Kolkata"))
        // device reads the server's record at the moment of the assertion, so the three updates
        // above are checked together after all the calls.
        assertTrue(CustomerUniqueIdentifier("GAID", "g-1") in device.cuids)
        assertArrayEquals(byteArrayOf(1, 2, 3), device.photos[PhotoType.FACE])
        assertEquals("Asia/Kolkata", device.metadata.timeZone)
        api.deleteProfile()
        assertNull(device.profile)
    }

    @Test
    fun `content calls read, mark, favour and share a horoscope`() = runBlocking {
        api.updateCustomerProfile(profile())
        // Takes the id of the first unlocked horoscope in the change set.
        val id = HoroscopeId(received.last().content.filterIsInstance<RealHoroscope>().first().id)
        api.consumeContent(ConsumeContent(id, now))
        api.likeContent(id)
        // The like shows in the returned change set; the dislike is checked on the server's own
        // record instead.
        assertEquals(Content.Mark.LIKE, received.last().content.filterIsInstance<RealHoroscope>().single { it.id == id.id }.mark)
        api.dislikeContent(id)
        assertEquals(Content.Mark.DISLIKE, device.marks[id])
        api.removeMarkFromContent(RemoveMark(id.id, id.contentType, now))
        api.addContentToFavorite(id)
        assertTrue(id in device.favorites)
        api.deleteContentFromFavorite(id)
        api.shareContent(ShareContentEvent("whatsapp", id))
        // Reading, unmarking, unfavouring and sharing are all asserted together once every call
        // has run.
        assertTrue(id in device.reads)
        assertNull(device.marks[id])
        assertFalse(id in device.favorites)
        // The server records a share as the content type, a colon and the id, followed by the
        // channel.
        assertEquals(listOf("Horoscope:${id.id} whatsapp"), device.shares)
    }

    @Test
    fun `birth chart calls read, like, unlike and share a reading`() = runBlocking {
        api.updateCustomerProfile(profile(LocalTime.of(6, 30)))
        val reading = received.last().birthChartData!!.details!!.first().reading!!.id
        api.consumeBirthChartReading(setOf(BirthChartReadingId(reading)))
        // likeBirthChartReading returns a change set, and in it the liked reading's flag must be
        // true.
        assertTrue(api.likeBirthChartReading(setOf(LikeBirthChartReadingId(reading, "1"))).birthChartData!!.details!!
            .single { it.reading?.id == reading }.reading!!.liked == true)
        api.removeLikeBirthChartReading(setOf(RemoveBirthChartReadingId(reading, "2")))
        api.shareBirthChartReading(reading.toString(), SharingTypeReadings("telegram"))
        assertTrue(reading in device.readingReads)
        assertFalse(reading in device.readingLikes)
        // Same share format as for content, with the birth-chart reading's type name.
        assertEquals(listOf("BirthChartReading:$reading telegram"), device.shares)
    }

    @Test
    fun `inbox calls read and rate messages and ask questions`() = runBlocking {
        // The first pull brings only the server's welcome message, which single() requires.
        api.pullChanges()
        val welcome = received.last().chat.messages.single().id
        api.readMessages(ReadMessagesEvent(listOf(welcome.toString() to now)))
        api.scoreMessage(MessageRateEvent(MessageId(welcome.toString()), 5, now))
        val question = Question("Will I travel?", now, "q-1", Question.EmployeeSelectionType.ANYONE, null)
        // askQuestion returns a change set, and its one ANSWER message is the server's reply.
        val answer = api.askQuestion(question).chat.messages.single { it.type == Message.Type.ANSWER }
        api.completeQuestion(question)
        api.consumeInboxMessages(ReadInboxMessages(listOf(answer.id.toString())))
        assertEquals(5, device.messages.single { it.id == welcome }.markValue)
        // Every non-question message must end up read: the welcome one through readMessages, and
        // the answer through consumeInboxMessages.
        assertTrue(device.messages.all { it.type == Message.Type.QUESTION || it.readDate != null })
    }

    @Test
    fun `purchase calls record offers read and receipts`() = runBlocking {
        // The request is decoded from JSON, so it goes through its serializer as a server payload
        // would.
        api.readPurchaseOffers(soltetraJson.decodeFromString(ReadPurchaseOffer.serializer(), """{"offerIds":[7]}"""))
        api.uploadPurchase(Receipt("order-1", "sig-1"), "1.99")
        api.uploadHistoricalPurchases(listOf(Receipt("order-0", "sig-0")))
        assertEquals(setOf(7), device.readOffers)
        // Two purchases are recorded, the single upload and the historical receipt, with order-1
        // first.
        assertEquals(2, device.purchases.size)
        assertTrue(device.purchases.first().contains("order-1"))
    }

    @Test
    fun `application calls record rates, banner redirects and support requests`() = runBlocking {
        api.rateApplication(AppRateEvent(now))
        api.appRateRequested(now)
        api.redirectBanner(RedirectBanner(1, now))
        api.supportRequest(SupportRequest(true, "asha@example.org", "support@example.org", "Hello", "Help", "log".toByteArray()))
        assertEquals(1, device.appRates.size)
        // Compared as epoch milliseconds, so any precision below a millisecond in now does not
        // affect the result.
        assertEquals(listOf(now.toEpochMilli()), device.rateAsked.map { it.toEpochMilli() })
        assertTrue(1L in device.bannerRedirects)
        assertArrayEquals("log".toByteArray(), device.supportRequests.single().log)
    }

    @Test
    fun `a pull applies the change set to the listeners in one transaction and advances the persisted token`() = runBlocking {
        api.pullChanges()
        // Exactly one transaction for one pull.
        assertEquals(1, fixture.transactions)
        // The receiver and the listener saw the same change sets in the same order.
        assertEquals(received, fixture.receivedByReceiver)
        // Wrapped in eventually so the token may be saved after pullChanges returns.
        eventually { assertEquals(received.single().continuationToken, fixture.tokens.continuationToken) }
    }

    @Test
    fun `a failing apply restores the old token, so the next call gets the change again`() = runBlocking {
        // A first pull gives a known token before the failing call.
        api.pullChanges()
        val preferences = CustomerPreferences(HoroscopePreferences(false, LocalTime.of(7, 0)), null)
        fixture.failApply = true
        // The update's change set reaches the failing listener, so the call itself fails.
        assertTrue(runCatching { api.updateCustomerPreferences(preferences) }.isFailure)
        fixture.failApply = false
        api.pullChanges()
        // The next pull brings the preferences again, which shows the token did not move past the
        // failed change.
        assertEquals(preferences, received.last().preferences)
    }

    @Test
    fun `a 401 authorises the device again and retries the call`() = runBlocking {
        // A token the server never issued makes the first call answer 401.
        fixture.tokens.authToken = "unknown"
        api.pullChanges()
        assertEquals(1, received.size)
        assertNotEquals("unknown", fixture.tokens.authToken)
        // The server knows exactly one device, keyed by the newly issued token.
        assertEquals(setOf(fixture.tokens.authToken), fixture.server.devices.keys)
    }
}
