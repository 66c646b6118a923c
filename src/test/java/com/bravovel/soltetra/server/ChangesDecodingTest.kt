/*
 * Decodes a hand-written change-set document with soltetraJson and checks the parts whose wire
 * forms vary. These are a content list whose subtype is chosen by "type", enum values with no
 * matching constant, instants in three notations, and a local time. A second test changes one
 * content entry to an unregistered type and expects the whole decode to fail. A third round-trips
 * a ConsumeContent event through its own serializer. The document is assembled from string
 * templates, so any edit to message or to the JSON must keep it valid.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ChangesDecodingTest {

    /**
     * dateOfPost is spliced in raw, so callers pass either a quoted string or a bare number;
     * unknownKey checks that soltetraJson ignores fields that Message lacks.
     */
    private fun message(id: Int, dateOfPost: String, buttonType: String) = """
        {"id":$id,"authorId":7,"message":"m$id","deleteDate":null,"dateOfPost":$dateOfPost,"readDate":null,
         "markNeeded":false,"minimumMarkScoreForRate":null,"quid":null,"markValue":null,"type":"ANSWER",
         "isShareRequired":false,"sharingText":null,"isRateTypeButton":null,"rateButtonText":null,
         "buttonType":"$buttonType","buttonText":null,"questionStatus":null,"originalMessageLang":null,
         "translatedMessage":null,"translatedMessageLang":null,"feedbackOn":false,"unknownKey":1}"""

    /**
     * The second content entry is locked: instead of header and text it carries lockReasonHeader
     * and lockReasonText. horoscopeMode and message 2's buttonType hold values with no matching
     * constant.
     */
    private val document = """
        {"continuationToken":"42","customerProfile":null,
         "chat":{"messages":[
            ${message(1, "\"2024-03-01T10:15:30Z\"", "RATE_US")},
            ${message(2, "\"2024-03-01T13:15:30+03:00\"", "SOMETHING_NEW")},
            ${message(3, "1709288130000", "SUPPORT")}]},
         "employeeProfiles":[],
         "content":[
            {"type":"Horoscope","locked":false,"id":1,"period":"TODAY","status":"READ","actualityDate":"2024-03-01",
             "language":"en","header":"Aries","text":"A good day","footer":"","mark":"LIKE","authorId":null,"actual":true},
            {"type":"Horoscope","locked":true,"id":2,"period":"TOMORROW","status":"NEW_OR_NOT_READ",
             "actualityDate":"2024-03-02","lockReasonHeader":"Locked","lockReasonText":"Set your birth date","actual":false}],
         "preferences":{"horoscopePreferences":{"wantToReceiveHoroscopePush":true,"horoscopePreferredRemindTime":"08:30"},
                        "quotePreferences":null},
         "applicationSettings":{"horoscopeEligible":true,"quoteEligible":false,"availableQuestionsMessage":null,
            "events":{"contentConsumed":null,"favoriteContentAdded":null,"favoriteContentDeleted":null,"messagesReadEvent":null,
                      "contentLiked":null,"contentDisliked":null,"questionAskedV3":null,"questionRejectedV2":null},
            "selectAstrologer":false,"products":[],"creditsBalance":0,"creditsLeftToGetFreeQuestion":0,"banners":[],
            "questionLength":500,"newSubscriptionsCount":0,"freeQuestionsCount":0,"fillProfileBeforeTyping":false,
            "horoscopeMode":"A_MODE_FROM_THE_FUTURE","tomorrowsHoroscopeAvailabilityTime":"19:00","rateRequestMode":0,
            "messageLengthCounterEnable":false,"profileFillMode":1,"birthChartMode":2,"rectificationMode":0,
            "autoRateRequestOn":null,"birthPlaceSearchOn":true,"birthPlaceSearchMode":1,"employeesForSelection":[]},
         "rectificationForms":[]}"""

    @Test
    fun `a change set decodes with the app's Json`() {
        val changes = soltetraJson.decodeFromString(Changes.serializer(), document)

        assertEquals("42", changes.continuationToken)
        // Destructuring needs at least two entries and follows the JSON array order: the unlocked
        // horoscope first, then the locked one.
        val (unlocked, locked) = changes.content
        // These are bare casts, so a wrong subtype fails with ClassCastException rather than an
        // assertion message.
        unlocked as RealHoroscope
        assertEquals(Period.TODAY, unlocked.period)
        assertEquals(LocalDate.of(2024, 3, 1), unlocked.actualityDate)
        assertEquals("A good day", unlocked.text)
        assertEquals(Content.Mark.LIKE, unlocked.mark)
        locked as LockedHoroscope
        assertEquals("Set your birth date", locked.lockReasonText)
        // lockReasonCardText is absent from the JSON, so this shows that it decodes to null.
        assertNull(locked.lockReasonCardText)

        // unknown enum values fall back to the serializers' defaults
        assertEquals(ApplicationSettings.HoroscopeMode.YESTERDAY_TODAY_MODE, changes.applicationSettings.horoscopeMode)
        // For buttonType the fallback is null, which is why the middle message's SOMETHING_NEW
        // comes out as null while the other two decode normally.
        assertEquals(listOf(Message.ButtonType.RATE_US, null, Message.ButtonType.SUPPORT), changes.chat.messages.map { it.buttonType })

        // an instant with Z, with an offset and as epoch milliseconds
        val posted = Instant.parse("2024-03-01T10:15:30Z")
        // All three are one instant: 13:15:30 at +03:00 is 10:15:30Z, and 1709288130000 ms is
        // 1709288130 s, which is the same second.
        assertEquals(listOf(posted, posted, posted), changes.chat.messages.map { it.dateOfPost })
        // The string "08:30" decodes to LocalTime 8:30.
        assertEquals(LocalTime.of(8, 30), changes.preferences.horoscopePreferences?.horoscopePreferredRemindTime)
    }

    @Test
    fun `content of an unknown type is refused`() {
        // Only the locked entry matches this pattern, so just one entry gets the unregistered type
        // while the first stays valid; one bad entry therefore fails the whole change set.
        val unknown = document.replace("\"type\":\"Horoscope\",\"locked\":true", "\"type\":\"Tarot\",\"locked\":true")
        // Any thrown exception counts; the test does not pin down its type.
        assertTrue(runCatching { soltetraJson.decodeFromString(Changes.serializer(), unknown) }.isFailure)
    }

    @Test
    fun `a consumed-content event reads back from the flat form it is written in`() {
        val event = ConsumeContent(HoroscopeId(5), Instant.ofEpochMilli(1709288130000))
        val flat = soltetraJson.encodeToString(ConsumeContent.serializer(), event)
        // This proves only that the flat encoding decodes back to an equal event; the flat JSON
        // itself is not inspected.
        assertEquals(event, soltetraJson.decodeFromString(ConsumeContent.serializer(), flat))
    }
}
