/*
 * Stub server (StubServer.kt): the state it keeps per registered device, the calls that change it and
 * the change sets built from it — profile, preferences, CUIDs, content marks, shares, messages, banner
 * redirects, app-rate facts, support requests, purchases — plus what it composes: a horoscope per period
 * for the zodiac sign of the profile's birth date, the birth chart with its readings, inbox answers.
 * Read-only views of the state are public for tests; change sets carry only the sections changed since
 * the caller's continuation token (preferences and application settings are always present).
 */
package stubserver

import com.bravovel.soltetra.server.AddCuidsRequest
import com.bravovel.soltetra.server.AppRateDto
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.ApplicationSettings.HoroscopeMode
import com.bravovel.soltetra.server.AskQuestionResult
import com.bravovel.soltetra.server.AstrologerProfile
import com.bravovel.soltetra.server.AstrologersResponse
import com.bravovel.soltetra.server.AuthRequest
import com.bravovel.soltetra.server.Banner
import com.bravovel.soltetra.server.BirthChartData
import com.bravovel.soltetra.server.BirthChartDetail
import com.bravovel.soltetra.server.BirthChartDetail.ChartZodiac
import com.bravovel.soltetra.server.BirthChartDetail.Planet
import com.bravovel.soltetra.server.BirthChartReading
import com.bravovel.soltetra.server.BirthChartReadings
import com.bravovel.soltetra.server.Content
import com.bravovel.soltetra.server.ContentConsumedEvent
import com.bravovel.soltetra.server.ContentId
import com.bravovel.soltetra.server.CustomerPreferences
import com.bravovel.soltetra.server.CustomerProfile
import com.bravovel.soltetra.server.CustomerUniqueIdentifier
import com.bravovel.soltetra.server.DeviceMetadata
import com.bravovel.soltetra.server.EmployeeProfile
import com.bravovel.soltetra.server.Events
import com.bravovel.soltetra.server.FormQuestion
import com.bravovel.soltetra.server.HistoricalPurchases
import com.bravovel.soltetra.server.HoroscopeId
import com.bravovel.soltetra.server.HoroscopePreferences
import com.bravovel.soltetra.server.LikeBirthChartReadingId
import com.bravovel.soltetra.server.LikeBirthChartReadings
import com.bravovel.soltetra.server.LockedColorOfADay
import com.bravovel.soltetra.server.LockedHoroscope
import com.bravovel.soltetra.server.Message
import com.bravovel.soltetra.server.MessageId
import com.bravovel.soltetra.server.MessagesReadEvent
import com.bravovel.soltetra.server.NewPurchase
import com.bravovel.soltetra.server.Period
import com.bravovel.soltetra.server.PhotoType
import com.bravovel.soltetra.server.Question
import com.bravovel.soltetra.server.QuotePreferences
import com.bravovel.soltetra.server.RateDataDto
import com.bravovel.soltetra.server.ReadInboxMessages
import com.bravovel.soltetra.server.ReadMessageFacts
import com.bravovel.soltetra.server.ReadPurchaseOffer
import com.bravovel.soltetra.server.RealColorOfADay
import com.bravovel.soltetra.server.RealHoroscope
import com.bravovel.soltetra.server.RectificationAnswers
import com.bravovel.soltetra.server.RectificationForm
import com.bravovel.soltetra.server.RectificationFormData
import com.bravovel.soltetra.server.RedirectBanner
import com.bravovel.soltetra.server.RemoveBirthChartReadingId
import com.bravovel.soltetra.server.RemoveLikeBirthChartReadings
import com.bravovel.soltetra.server.RemoveMark
import com.bravovel.soltetra.server.SelectableAstrologer
import com.bravovel.soltetra.server.ShareContentDto
import com.bravovel.soltetra.server.SharingTypeReadings
import com.bravovel.soltetra.server.SoltetraDateTime
import com.bravovel.soltetra.server.SupportRequest
import com.bravovel.soltetra.server.SupportedServerLang
import com.bravovel.soltetra.server.UpdateProfileRequest
import com.bravovel.soltetra.server.soltetraJson
import com.lorvolor.dailyhoroscope.customer.DeleteProfileError
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.random.Random
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okio.Buffer

class Device internal constructor(
    private val server: StubServer,
    metadata: DeviceMetadata,
    cuids: Set<CustomerUniqueIdentifier>,
) {
    /** Everything a profile deletion wipes. */
    private class State {
        var profile: CustomerProfile? = null
        var birthPlace: UpdateProfileRequest.StructuredBirthLocation? = null
        var preferences = CustomerPreferences(
            HoroscopePreferences(true, LocalTime.of(9, 0), true, true, LocalTime.of(9, 0), LocalTime.of(20, 0)),
            QuotePreferences(false, null),
        )
        val reads = mutableMapOf<ContentId, Instant>()
        val marks = mutableMapOf<ContentId, Content.Mark>()
        val favorites = mutableSetOf<ContentId>()
        val shares = mutableListOf<String>()
        val messages = mutableListOf<Message>()
        val bannerRedirects = mutableMapOf<Long, Instant>()
        val appRates = mutableListOf<AppRateDto>()
        val rateAsked = mutableListOf<Instant>()
        val supportRequests = mutableListOf<SupportRequest>()
        val photos = mutableMapOf<PhotoType, ByteArray>()
        val purchases = mutableListOf<String>()
        val readOffers = mutableSetOf<Int>()
        val readingReads = mutableMapOf<Long, Instant>()
        val readingLikes = mutableSetOf<Long>()
        val rectificationAnswers = mutableMapOf<Long, RectificationAnswers>()
        /** Each section of the change set as last built, with the token at which it last changed. */
        val sent = mutableMapOf<String, Pair<JsonElement, Long>>()
        var token = 0L
    }

    private var state = State()
    private val mutableCuids = cuids.toMutableSet()
    var metadata: DeviceMetadata = metadata
        private set
    val cuids: Set<CustomerUniqueIdentifier> get() = mutableCuids
    val profile: CustomerProfile? get() = state.profile
    val birthPlace: UpdateProfileRequest.StructuredBirthLocation? get() = state.birthPlace
    val preferences: CustomerPreferences get() = state.preferences
    val reads: Map<ContentId, Instant> get() = state.reads
    val marks: Map<ContentId, Content.Mark> get() = state.marks
    val favorites: Set<ContentId> get() = state.favorites
    /** "Horoscope:<id> <sharingType>" or "BirthChartReading:<id> <sharingType>". */
    val shares: List<String> get() = state.shares
    val messages: List<Message> get() = state.messages
    val bannerRedirects: Map<Long, Instant> get() = state.bannerRedirects
    val appRates: List<AppRateDto> get() = state.appRates
    val rateAsked: List<Instant> get() = state.rateAsked
    val supportRequests: List<SupportRequest> get() = state.supportRequests
    val photos: Map<PhotoType, ByteArray> get() = state.photos
    val purchases: List<String> get() = state.purchases
    val readOffers: Set<Int> get() = state.readOffers
    val readingReads: Map<Long, Instant> get() = state.readingReads
    val readingLikes: Set<Long> get() = state.readingLikes
    val rectificationAnswers: Map<Long, RectificationAnswers> get() = state.rectificationAnswers
    /** The continuation token of the last change set built. */
    val continuationToken: Long get() = state.token

    init { welcome() }

    /** A message the staff writes to this device (as the site's staff do), in the next change set. */
    fun write(text: String): Message = synchronized(this) { post(STAFF[0].id, text, Message.Type.COMMUNICATION) }

    /** Set by [StubServer.deleteProfile]: every call answers PROFILE_DELETED until the device authorizes again. */
    private var profileDeleted = false

    internal fun deleteProfileElsewhere() { state = State(); welcome(); profileDeleted = true }

    internal fun reauthorized(request: AuthRequest) {
        metadata = request.device
        mutableCuids += request.cuids
        profileDeleted = false
    }

    internal fun handle(call: Call): Reply {
        if (profileDeleted) return Reply(410, soltetraJson.encodeToString(DeleteProfileError.serializer(), DeleteProfileError("PROFILE_DELETED")))
        val now = Instant.now()
        var since = call.continuationToken
        var events = events()
        var arg = ""
        fun on(method: String, route: String): Boolean {
            val want = route.split('/')
            val got = call.path.split('/')
            if (method != call.method || want.size != got.size || want.indices.any { want[it] != "*" && want[it] != got[it] }) return false
            arg = want.indices.firstOrNull { want[it] == "*" }?.let { got[it] } ?: ""
            return true
        }
        when {
            on("GET", "changes") -> since = null
            on("GET", "changes/*") -> since = arg
            on("PUT", "profile") -> updateProfile(call.body())
            on("DELETE", "profile") -> { state = State(); welcome(); return Reply(204) }
            on("PUT", "profile/cuids") -> mutableCuids += call.body<AddCuidsRequest>().cuids
            on("POST", "profile/photo/*") -> state.photos[PhotoType.valueOf(arg)] = call.parts().getValue("photo")
            on("PUT", "device") -> metadata = call.body()
            on("PUT", "preferences") -> state.preferences = call.body()
            on("POST", "question") || on("POST", "question/complete") -> events = events(asked = ask(call.body()))
            on("GET", "astrologers") -> return json(AstrologersResponse(STAFF.map { it.astrologer() }))
            on("GET", "rectificationform/*/questions") -> return rectificationForm(arg.toLong())?.let { json(it) } ?: Reply(404)
            on("PUT", "rectificationform") -> call.body<RectificationAnswers>().let { state.rectificationAnswers[it.formId] = it }
            on("PUT", "birthchart/read") -> call.body<BirthChartReadings>().let { r ->
                r.ids.forEach { state.readingReads.putIfAbsent(it, now) }
                events = events(readingsRead = r)
            }
            on("PUT", "birthchart/like") -> call.fields<LikeBirthChartReadings>()["readingsLikeData"]!!.jsonArray
                .map { soltetraJson.decodeFromJsonElement<LikeBirthChartReadingId>(it).id }
                .let { state.readingLikes += it; events = events(readingsLiked = BirthChartReadings(it)) }
            on("DELETE", "birthchart/like") -> call.fields<RemoveLikeBirthChartReadings>()["readingsLikeRemoveData"]!!.jsonArray
                .map { soltetraJson.decodeFromJsonElement<RemoveBirthChartReadingId>(it).id }
                .let { state.readingLikes -= it.toSet(); events = events(readingsLikeRemoved = BirthChartReadings(it)) }
            on("POST", "birthchart/share/*") ->
                state.shares += "BirthChartReading:$arg " + call.fields<SharingTypeReadings>()["sharingType"]!!.jsonPrimitive.content
            // read flat (ConsumeContentSerializer only writes): the content id's fields and "consumed" in epoch millis
            on("POST", "content/read") -> soltetraJson.parseToJsonElement(call.text).jsonObject.let {
                val id = soltetraJson.decodeFromJsonElement<ContentId>(it)
                state.reads.putIfAbsent(id, it["consumed"]!!.instant())
                events = events(consumed = ContentConsumedEvent(id, Content.Status.READ, "", 0))
            }
            on("PUT", "content/like") -> call.body<ContentId>().let { state.marks[it] = Content.Mark.LIKE; events = events(liked = it) }
            on("PUT", "content/dislike") -> call.body<ContentId>().let { state.marks[it] = Content.Mark.DISLIKE; events = events(disliked = it) }
            on("DELETE", "content/mark") -> call.body<RemoveMark>().let { state.marks.remove(contentId(it.type, it.id)) }
            on("POST", "content/favorite") -> call.body<ContentId>().let { state.favorites += it; events = events(favoriteAdded = it) }
            on("DELETE", "content/favorite/*") -> contentId(call.query["type"] ?: "Horoscope", arg.toLong()).let {
                state.favorites -= it
                events = events(favoriteDeleted = it)
            }
            on("POST", "content/share/*") -> call.body<ShareContentDto>().let { state.shares += "${it.type}:$arg ${it.sharingType}" }
            on("PUT", "message/read") -> call.fields<ReadMessageFacts>()["messages"]!!.jsonArray.map { it.jsonObject }.let { facts ->
                facts.forEach { readMessage(it["id"]!!.jsonPrimitive.long, it["readDate"]!!.instant()) }
                events = events(messagesRead = MessagesReadEvent(facts.map { MessageId(it["id"]!!.jsonPrimitive.content) }))
            }
            on("PUT", "message/rate/*") -> call.body<RateDataDto>().let { rate ->
                updateMessage(arg.toLong()) { it.copy(markValue = rate.rating) }
            }
            on("PUT", "inbox/read") -> call.body<ReadInboxMessages>().inboxMessageIds.forEach { readMessage(it.toLong(), now) }
            on("PUT", "purchase/readOffer") -> state.readOffers += call.fields<ReadPurchaseOffer>()["offerIds"]!!.jsonArray.map { it.jsonPrimitive.int }
            on("POST", "purchase") -> state.purchases += call.body<NewPurchase>().receipt
            on("POST", "purchase/historical") -> { state.purchases += call.body<HistoricalPurchases>().receipts; return Reply(204) }
            on("POST", "application/rate") -> state.appRates += call.body<AppRateDto>()
            on("POST", "application/rate/ask/*") -> state.rateAsked += Instant.ofEpochMilli(arg.toLong())
            on("POST", "banner/redirect") -> call.fields<RedirectBanner>().let {
                state.bannerRedirects[it["id"]!!.jsonPrimitive.long] = it["redirectDate"]!!.instant()
            }
            on("POST", "support") -> support(call.parts())
            else -> return Reply(404)
        }
        return changeSet(since?.toLongOrNull() ?: 0, events)
    }

    private fun updateProfile(request: UpdateProfileRequest) {
        val place = request.structuredBirthLocation
        state.birthPlace = place
        state.profile = request.profile.copy(
            id = request.profile.id ?: server.next(),
            birthLocation = request.profile.birthLocation ?: request.userTypedBirthLocation ?: place?.address?.fullNormalizedAddress,
            country = request.profile.country ?: request.displayedCountry ?: place?.address?.country,
        )
    }

    private fun support(parts: Map<String, ByteArray>) {
        fun part(name: String) = parts.getValue(name).decodeToString()
        val request = SupportRequest(part("isConfirmed").trim().toBoolean(), part("customerEmail"), part("supportEmail"),
            part("emailBody"), part("emailSubject"), parts.getValue("log"))
        state.supportRequests += request
        post(0, "Thank you, we received your message \"${request.emailSubject}\". We will write to ${request.customerEmail} soon.",
            Message.Type.TECHNICAL)
    }

    /** Asks once per quid: the first [ServerSettings.freeQuestions] questions are answered, later ones need payment. */
    private fun ask(question: Question): AskQuestionResult {
        val asked = state.messages.filter { it.type == Message.Type.QUESTION }
        asked.firstOrNull { it.quid == question.quid }?.let {
            return AskQuestionResult(MessageId(it.id.toString()), question.quid, AskQuestionResult.MessageStatus.ACCEPTED, AskQuestionResult.NextAction.NONE)
        }
        if (asked.size >= server.settings.freeQuestions) return AskQuestionResult(null, question.quid,
            AskQuestionResult.MessageStatus.NOT_ACCEPTED, AskQuestionResult.NextAction.PAY_FOR_QUESTION)
        val staff = STAFF.firstOrNull { it.id == question.selectedEmployeeId } ?: STAFF[question.quid.hashCode().mod(STAFF.size)]
        val id = post(0, question.message, Message.Type.QUESTION, quid = question.quid, status = Message.QuestionStatus.ANSWERED).id
        val sign = sign()
        val answer = if (sign == null) "Please add your birth date to your profile, so that I can look at your chart."
        else "About \"${question.message.take(80)}\": ${compose(sign, today(), Period.TODAY).text}"
        post(staff.id, "Namaste${state.profile?.name?.let { ", $it" } ?: ""}. $answer — ${staff.name}", Message.Type.ANSWER, quid = question.quid)
        return AskQuestionResult(MessageId(id.toString()), question.quid, AskQuestionResult.MessageStatus.ACCEPTED, AskQuestionResult.NextAction.NONE)
    }

    private fun welcome() = post(STAFF[0].id, "Welcome! Fill in your birth profile, and your horoscope will be written for your sign.",
        Message.Type.COMMUNICATION, Message.ButtonType.BIRTH_PROFILE, "Fill in the profile")

    private fun post(author: Long, text: String, type: Message.Type, button: Message.ButtonType? = null, buttonText: String? = null,
                     quid: String? = null, status: Message.QuestionStatus? = null): Message {
        val answer = type == Message.Type.ANSWER
        return Message(server.next(), author, text, null, Instant.now(), null, answer, if (answer) 4 else null, quid, null, type,
            false, null, null, null, button, buttonText, status, SupportedServerLang.EN, null, null, answer)
            .also { state.messages += it }
    }

    private fun updateMessage(id: Long, change: (Message) -> Message) {
        val index = state.messages.indexOfFirst { it.id == id }
        require(index >= 0) { "No message $id" }
        state.messages[index] = change(state.messages[index])
    }

    private fun readMessage(id: Long, at: Instant) = updateMessage(id) { it.copy(readDate = it.readDate ?: at) }

    private fun rectificationForm(id: Long): RectificationFormData? = if (id != FORM_ID) null else
        RectificationFormData("Let us refine your birth time", listOf(
            "Which important events happened in your life, and when?" to "e.g. moved abroad, March 2015",
            "When did you marry or start your closest relationship?" to "month and year",
            "How would friends describe your appearance?" to "a few words",
        ).mapIndexed { i, (text, hint) ->
            FormQuestion(i + 1L, text, hint, state.rectificationAnswers[id]?.answers?.firstOrNull { it.questionId == i + 1L }?.answer, i, i == 0)
        })

    // ---- change sets ----

    private fun changeSet(since: Long, events: Events): Reply {
        val sign = sign()
        val sections = mapOf(
            "profile" to (state.profile?.let { p ->
                val complete = if (missing().isEmpty()) CustomerProfile.Completeness.COMPLETE else CustomerProfile.Completeness.NOT_COMPLETE
                soltetraJson.encodeToJsonElement(p.copy(appProfileStatus = complete, vedicZodiacSign = sign?.label))
            } ?: JsonNull),
            "content" to JsonArray(content(sign).map(::contentJson)),
            "messages" to soltetraJson.encodeToJsonElement(state.messages.toList()),
            "preferences" to soltetraJson.encodeToJsonElement(state.preferences),
            "birthChartData" to soltetraJson.encodeToJsonElement(birthChart(sign)),
            "rectificationForms" to soltetraJson.encodeToJsonElement(
                listOfNotNull(state.profile?.takeIf { !it.birthTimeIsAccurate && it.birthDate?.time != null }?.let {
                    RectificationForm(FORM_ID, true, state.messages.first().id, "Refine your birth time", state.rectificationAnswers[FORM_ID]?.completeDate)
                })),
        )
        if (sections.any { (name, value) -> state.sent[name]?.first != value }) {
            state.token = server.next()
            sections.forEach { (name, value) -> if (state.sent[name]?.first != value) state.sent[name] = value to state.token }
        }
        val from = if (since > state.token) 0 else since // a token of another server run: send everything
        fun section(name: String, unchanged: JsonElement) = if (state.sent.getValue(name).second > from) sections.getValue(name) else unchanged
        val noList = JsonArray(emptyList())
        val changes = buildJsonObject {
            put("continuationToken", JsonPrimitive(state.token.toString()))
            put("customerProfile", section("profile", JsonNull))
            put("chat", JsonObject(mapOf("messages" to section("messages", noList))))
            put("employeeProfiles", soltetraJson.encodeToJsonElement(STAFF.map { it.employee() }))
            put("content", section("content", noList))
            put("preferences", section("preferences", soltetraJson.encodeToJsonElement(CustomerPreferences(null, null))))
            put("applicationSettings", soltetraJson.encodeToJsonElement(applicationSettings(events)))
            put("rectificationForms", section("rectificationForms", noList))
            put("birthChartData", section("birthChartData", JsonNull))
        }
        return Reply(200, changes.toString(), "application/vnd.ChangesetV1+json")
    }

    private fun applicationSettings(events: Events) = server.settings.let { settings ->
        ApplicationSettings(
            horoscopeEligible = state.profile?.birthDate != null, quoteEligible = false, availableQuestionsMessage = null,
            events = events, selectAstrologer = true, products = emptyList(), creditsBalance = 0, creditsLeftToGetFreeQuestion = 0,
            banners = BANNERS, questionLength = 1000, newSubscriptionsCount = 0,
            freeQuestionsCount = (settings.freeQuestions - state.messages.count { it.type == Message.Type.QUESTION }).coerceAtLeast(0),
            fillProfileBeforeTyping = true, horoscopeMode = settings.horoscopeMode,
            tomorrowsHoroscopeAvailabilityTime = settings.tomorrowsHoroscopeAvailabilityTime, rateRequestMode = settings.rateRequestMode,
            messageLengthCounterEnable = true, profileFillMode = settings.profileFillMode, birthChartMode = settings.birthChartMode,
            rectificationMode = 0, autoRateRequestOn = state.appRates.isEmpty(), birthPlaceSearchOn = true, birthPlaceSearchMode = 1,
            showIdeasQtyBadge = true, employeesForSelection = STAFF.map { it.selectable() },
        )
    }

    /** The profile fields that the settings' profile fill mode asks for and the profile lacks. */
    private fun missing(): List<String> = state.profile.let { p ->
        if (server.settings.profileFillMode == 2) emptyList() else listOfNotNull(
            "gender".takeIf { p?.gender == null },
            "birth date".takeIf { p?.birthDate == null },
            "birth time".takeIf { server.settings.profileFillMode == 1 && p?.birthDate?.time == null },
            "birth place".takeIf { p?.birthLocation.isNullOrBlank() },
            "country".takeIf { p?.country == null },
        )
    }

    private fun zone(): ZoneId = runCatching { ZoneId.of(metadata.timeZone) }.getOrDefault(ZoneOffset.UTC)

    private fun today(): LocalDate = LocalDate.now(zone())

    /**
     * Horoscopes of yesterday, today, tomorrow (in that horoscope mode), this week and this month, all flagged actual
     * (the daily ones with their colour and number, locked like the week and month while the profile lacks a field):
     * the app stores and shows only actual rows (HoroscopeDao's isActual = 1), so a page left unflagged is never shown.
     */
    private fun content(sign: ChartZodiac?): List<Content> {
        val today = today()
        val settings = server.settings
        val periods = listOfNotNull(
            Period.YESTERDAY to today.minusDays(1), Period.TODAY to today,
            (Period.TOMORROW to today.plusDays(1)).takeIf { settings.horoscopeMode == HoroscopeMode.YESTERDAY_TODAY_TOMORROW_MODE },
            Period.WEEKLY to today.with(DayOfWeek.MONDAY), Period.MONTHLY to today.withDayOfMonth(1),
        )
        return periods.flatMap { (period, date) ->
            val id = date.toEpochDay() * 1000 + period.ordinal * 20 + (sign?.serverNumerationZodiac ?: 0)
            val status = if (HoroscopeId(id) in state.reads) Content.Status.READ else Content.Status.NEW_OR_NOT_READ
            val missing = missing()
            val lock = when {
                sign == null -> Triple("Your birth date is needed",
                    "Your horoscope is written for your zodiac sign. Set your birth date in the profile to read it.", "Set birth date")
                period in listOf(Period.WEEKLY, Period.MONTHLY) && missing.isNotEmpty() -> Triple("Complete your profile",
                    "Add your ${missing.joinToString(", ")} to read this ${period.name.lowercase()} horoscope.", "Complete profile")
                period == Period.TOMORROW && LocalTime.now(zone()) < settings.tomorrowsHoroscopeAvailabilityTime -> Triple(
                    "Tomorrow's horoscope is on its way", "It opens today at ${settings.tomorrowsHoroscopeAvailabilityTime}.", null)
                else -> null
            }
            if (lock != null) return@flatMap listOf(LockedHoroscope(id, period, status, lock.first, lock.second, lock.third, true, date))
            val r = compose(sign!!, date, period)
            listOfNotNull(
                RealHoroscope(id, period, status, date, "EN", r.header, r.text, r.footer, state.marks[HoroscopeId(id)],
                    STAFF[(id % STAFF.size).toInt()].id, true),
                (if (missing.isEmpty()) RealColorOfADay(period, id, status, date, r.colour, r.number)
                else LockedColorOfADay(period, r.colour, r.number, "Complete your profile", "Add your ${missing.joinToString(", ")} to see " +
                    "your colour and number of the day.", "Complete profile")).takeIf { period.ordinal <= Period.TOMORROW.ordinal },
            )
        }
    }

    private fun birthChart(sign: ChartZodiac?): BirthChartData {
        val p = state.profile
        val time = p?.birthDate?.time
        return when {
            p == null || time == null -> BirthChartData(BirthChartData.ChartStatus.NOT_AVAILABLE_NO_TIME.serverNumerationStatus,
                "Add your birth date and time to see your birth chart.", "EN", null)
            p.birthLocation.isNullOrBlank() -> BirthChartData(BirthChartData.ChartStatus.NOT_AVAILABLE_NO_PLACE.serverNumerationStatus,
                "Add your birth place to see your birth chart.", "EN", null)
            else -> {
                val positions = positions(LocalDateTime.of(p.birthDate!!.date, time), birthLongitude())
                val ascendant = zodiac(positions.getValue(Planet.ASCENDANT))
                BirthChartData(BirthChartData.ChartStatus.CALCULATED.serverNumerationStatus, null, "EN", positions.map { (planet, at) ->
                    val zodiac = zodiac(at)
                    val house = (zodiac.ordinal - ascendant.ordinal).mod(12) + 1
                    val id = planet.ordinal + 1L
                    val text = "${planet.label} in ${zodiac.label} brings ${PLANET_THEMES[planet.ordinal]} into your house of " +
                        "${HOUSE_THEMES[house - 1]}. ${ADVICE[(zodiac.ordinal + house) % ADVICE.size]}" +
                        if (sign == zodiac) " It stands in your own sign, which makes it strong for you." else ""
                    BirthChartDetail(planet, Math.round(at % 30 * 100) / 100.0, house, zodiac.serverNumerationZodiac, BirthChartReading(
                        id, "${planet.label} in ${zodiac.label}, house $house", text, Planet.entries.size - planet.ordinal, "EN",
                        state.readingReads[id], id in state.readingLikes))
                })
            }
        }
    }

    private fun birthLongitude(): Double = state.birthPlace?.geoCoordinates?.longitude ?: state.profile?.birthLocation?.let { at ->
        server.places.firstOrNull { place -> listOf("primary", "city", "engFullNormalizedAddress")
            .any { at.contains(place[it]!!.jsonPrimitive.content, ignoreCase = true) } }?.get("longitude")?.jsonPrimitive?.content?.toDouble()
    } ?: 0.0

    /** The sign of the Sun at birth (noon where the time is unknown). */
    private fun sign(): ChartZodiac? = state.profile?.birthDate?.let { b: SoltetraDateTime ->
        zodiac(positions(LocalDateTime.of(b.date, b.time ?: LocalTime.NOON), birthLongitude()).getValue(Planet.SUN))
    }

    private fun json(value: AstrologersResponse) = Reply(200, soltetraJson.encodeToString(AstrologersResponse.serializer(), value))

    private fun json(value: RectificationFormData) = Reply(200, soltetraJson.encodeToString(RectificationFormData.serializer(), value))
}

private const val FORM_ID = 1L

private fun events(
    consumed: ContentConsumedEvent? = null, favoriteAdded: ContentId? = null, favoriteDeleted: ContentId? = null,
    messagesRead: MessagesReadEvent? = null, liked: ContentId? = null, disliked: ContentId? = null, asked: AskQuestionResult? = null,
    readingsRead: BirthChartReadings? = null, readingsLiked: BirthChartReadings? = null, readingsLikeRemoved: BirthChartReadings? = null,
) = Events(consumed, favoriteAdded, favoriteDeleted, messagesRead, liked, disliked,
    asked?.takeIf { it.messageStatus == AskQuestionResult.MessageStatus.ACCEPTED },
    asked?.takeIf { it.messageStatus == AskQuestionResult.MessageStatus.NOT_ACCEPTED }, readingsRead, readingsLiked, readingsLikeRemoved)

private fun contentId(type: String, id: Long) = ContentId.decode("$type:$id") ?: throw IllegalArgumentException("Unknown content $type:$id")

/** Content as ContentSerializer reads it: the class's own fields plus "type" and "locked". */
private fun contentJson(content: Content): JsonObject {
    val (type, fields) = when (content) {
        is RealHoroscope -> "Horoscope" to soltetraJson.encodeToJsonElement(content)
        is LockedHoroscope -> "Horoscope" to soltetraJson.encodeToJsonElement(content)
        is RealColorOfADay -> "ColorOfADay" to soltetraJson.encodeToJsonElement(content)
        is LockedColorOfADay -> "ColorOfADay" to soltetraJson.encodeToJsonElement(content)
        else -> error("Not served: $content")
    }
    return JsonObject(fields.jsonObject + mapOf("type" to JsonPrimitive(type),
        "locked" to JsonPrimitive(content is LockedHoroscope || content is LockedColorOfADay)))
}

private fun JsonElement.instant(): Instant =
    soltetraJson.decodeFromJsonElement(soltetraJson.serializersModule.getContextual(Instant::class)!!, this)

/** The named parts of a multipart body. */
internal fun Call.parts(): Map<String, ByteArray> {
    val reader = MultipartReader(Buffer().write(bytes), contentType!!.toMediaType().parameter("boundary")!!)
    return generateSequence { reader.nextPart() }.associate { part ->
        Regex("name=\"([^\"]*)\"").find(part.headers["Content-Disposition"].orEmpty())!!.groupValues[1] to part.body.readByteArray()
    }
}

/** The body read as the app's class T (so its shape is checked), then as plain JSON for its private fields. */
internal inline fun <reified T> Call.fields(): JsonObject = body<T>().let { soltetraJson.parseToJsonElement(text).jsonObject }

// ---- composed texts and the chart ----

private class Composed(val header: String, val text: String, val footer: String, val colour: String, val number: Int)

private val Enum<*>.label get() = name.lowercase().replaceFirstChar { it.uppercase() }
private val RULERS = listOf("Mars", "Venus", "Mercury", "the Moon", "the Sun", "Mercury", "Venus", "Mars", "Jupiter", "Saturn", "Saturn", "Jupiter")
private val AREAS = listOf("work", "love", "health", "money", "family", "friendship", "travel", "study")
private val TONES = listOf("calls for patience", "brings a welcome surprise", "rewards honest words", "asks you to slow down",
    "opens a door you had forgotten", "favours bold decisions", "grows through small steady steps")
private val ADVICE = listOf("Trust your first instinct.", "Listen more than you speak.", "Finish what you have started.",
    "Say yes to an invitation.", "Keep your plans simple.", "Take care of your sleep.", "Share your idea with someone you trust.")
/** Names for the text, hex RGB for the colour of the day (HoroscopeView parses it as a colour code). */
private val COLOURS = listOf("Red" to "e53935", "Orange" to "fb8c00", "Yellow" to "fdd835", "Green" to "43a047", "Blue" to "1e88e5",
    "Indigo" to "3949ab", "Violet" to "8e24aa", "White" to "ffffff", "Gold" to "ffd700", "Silver" to "c0c0c0", "Pink" to "ec407a", "Brown" to "6d4c41")
private val PLANET_THEMES = listOf("vitality and purpose", "feelings and the mind", "speech and learning", "love and comfort",
    "energy and courage", "wisdom and growth", "discipline and time", "your outward self", "ambition and desire", "insight and detachment")
private val HOUSE_THEMES = listOf("self", "wealth", "courage and siblings", "home and mother", "creativity and children", "health and service",
    "partnership", "transformation", "fortune and faith", "career", "gains and friends", "spirituality and release")

/** The horoscope of a sign for a period starting at a date: the same three always give the same text. */
private fun compose(sign: ChartZodiac, date: LocalDate, period: Period): Composed {
    val random = Random(date.toEpochDay() * 100 + period.ordinal * 12 + sign.ordinal)
    val span = when (period) {
        Period.YESTERDAY -> "Yesterday"; Period.TODAY -> "Today"; Period.TOMORROW -> "Tomorrow"
        Period.WEEKLY -> "This week"; Period.MONTHLY -> "This month"; Period.YEARLY -> "This year"
    }
    val (colour, hex) = COLOURS.random(random)
    val number = random.nextInt(1, 10)
    val (area, other) = AREAS.shuffled(random)
    return Composed(
        "${sign.label} · $span · ${date.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH))}",
        "$span, ${sign.label}, ruled by ${RULERS[sign.ordinal]}: your $area ${TONES.random(random)}, " +
            "and your $other ${TONES.random(random)}. ${ADVICE.random(random)}",
        "Lucky colour ${colour.lowercase()}, lucky number $number", hex, number,
    )
}

private fun zodiac(longitude: Double): ChartZodiac = ChartZodiac.entries[(longitude / 30).toInt() % 12]

/**
 * Sidereal longitudes (degrees) from mean motions since J2000, the birth time taken as local mean time at the
 * given longitude: a stand-in's chart, not an ephemeris.
 */
private fun positions(birth: LocalDateTime, longitude: Double): Map<Planet, Double> {
    val days = Duration.between(LocalDateTime.of(2000, 1, 1, 12, 0), birth).seconds / 86400.0 - longitude / 360
    val ayanamsa = 23.853 + days * 3.82e-5
    return Planet.entries.associateWith { planet ->
        val (start, perDay) = when (planet) {
            Planet.SUN -> 280.460 to 0.9856474
            Planet.MOON -> 218.316 to 13.176396
            Planet.MERCURY -> 252.251 to 4.092339
            Planet.VENUS -> 181.980 to 1.602130
            Planet.MARS -> 355.433 to 0.524039
            Planet.JUPITER -> 34.351 to 0.083091
            Planet.SATURN -> 50.078 to 0.033459
            Planet.ASCENDANT -> 280.461 + 90 + longitude to 360.98564736629
            Planet.RAHU -> 125.045 to -0.052954
            Planet.KETU -> 305.045 to -0.052954
        }
        (start + perDay * days - ayanamsa).mod(360.0)
    }
}

private class Staff(val id: Long, val name: String, val surname: String, val information: String, val expertise: String,
                    val rank: Float, val predictions: Int) {
    fun astrologer() = AstrologerProfile(id, 100 + id, name, surname, information, expertise, null, rank, predictions)
    fun employee() = EmployeeProfile(id, 100 + id, name, surname, information, expertise, null)
    fun selectable() = SelectableAstrologer(id, 100 + id, name, surname, information, SelectableAstrologer.Type.OTHER, rank, predictions,
        SelectableAstrologer.Status.ONLINE)
}

/** The photo of the staff member with this photo id: a small PNG in a colour of their own; null for none. */
internal fun staffPhoto(photoId: Long): ByteArray? = STAFF.firstOrNull { 100 + it.id == photoId }?.let { staff ->
    val image = java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
    image.createGraphics().run { color = java.awt.Color(staff.name.hashCode() and 0xFFFFFF); fillRect(0, 0, 48, 48); dispose() }
    java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
}

private val STAFF = listOf(
    Staff(1, "Meera", "Sharma", "Vedic astrologer with fifteen years of practice", "Birth charts, career", 4.9f, 12840),
    Staff(2, "Arjun", "Iyer", "Jyotish teacher from Chennai", "Relationships, muhurta", 4.8f, 9310),
    Staff(3, "Lena", "Vogel", "Astrologer and family counsellor", "Transits, family", 4.7f, 5120),
)

private val BANNERS = listOf(
    Banner(1, Banner.BannerType.SOLTETRA, "com.bravovel.soltetra", "Ask a Vedic astrologer", "Personal answers within a day",
        "market://details?id=com.bravovel.soltetra"),
    Banner(2, Banner.BannerType.ADWORDS, null, "Your birth chart", "See the planets of the hour you were born", null),
)
