/*
 * Drives PlaceSuggestDialog and PlaceSuggester end to end against a local JDK HttpServer. The
 * server answers every /suggest request with one fixed place and records the request it got. The
 * suggester comes from PlaceSuggestionModule wired to appState, whose base URL points at that
 * server's port, so typing, the network call, the list and the pick all run for real under
 * Robolectric. runMainFor lets real time pass while the paused main looper is stepped, which both
 * the debounced lookup and the server thread need. searchMode is read through birthPlaceSearchMode
 * on every call, so a test can switch it between two lookups.
 */
package app.soltetra.android.yodhaplacesuggester

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.epoxy.EpoxyRecyclerView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaceSuggestDialogTest {
    /**
     * Synchronized because the server handler appends from its own thread while the test reads on
     * the main thread. Each entry is path?query followed by key= and the X-API-Key header, so one
     * string checks the URL, the parameters and the header at once.
     */
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Port 0 lets the OS pick a free port; getPlaceSuggestBaseUrl reads the actual one back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/suggest") { ex ->
            requests += "${ex.requestURI.path}?${ex.requestURI.query} key=${ex.requestHeaders.getFirst("X-API-Key")}"
            val body = """{"places":[{"id":"p1","primary":"Moscow","secondary":"Russia","latitude":55.75,
                "longitude":37.62,"fullNormalizedAddress":"Moscow, Russia","engFullNormalizedAddress":"Moscow, Russia",
                "country":"Russia","cityState":"Moscow","city":"Moscow","region":null,"subRegion":null}]}"""
                .toByteArray()
            // The declared length is the body's byte count, matching what is written next; closing
            // the response stream ends the exchange.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    private var searchMode = 1
    private val appState = object : AppStateProvider {
        override fun applicationId() = "app.id"
        override fun deviceId() = "dev1"
        override fun authToken() = "token1"
        override fun uiLocale(): Locale = Locale("ru")
        override fun birthPlaceSearchMode() = searchMode
        override fun getPlaceSuggestBaseUrl() = "http://127.0.0.1:${server.address.port}/"
    }
    /**
     * Each pick the dialog reports, as the place details paired with the query that produced them.
     */
    private val selected = mutableListOf<Pair<PlaceDetails, String>>()
    private lateinit var dialog: PlaceSuggestDialog
    private lateinit var suggester: PlaceSuggester

    @Before
    fun showDialog() {
        val module = PlaceSuggestionModule()
        suggester = module.placeSuggester(
            RuntimeEnvironment.getApplication(), appState,
            module.placeSuggestNetApi(appState) { it })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The first callback records a pick into selected; the last one does nothing.
        dialog = PlaceSuggestDialog(activity, suggester, R.style.Theme_AppCompat_Light_NoActionBar, null, null,
            { details, query -> selected += details to query }, {})
        dialog.show()
    }

    @After
    fun stop() = server.stop(0)

    private fun type(text: String) = dialog.findViewById<EditText>(R.id.etPlace).setText(text)

    /**
     * Each round advances the main looper clock 10 ms and sleeps 10 ms until the wall clock passes
     * millis. Main-thread timers such as the debounce fire, and the HTTP exchange on other threads
     * gets real time to finish; 1500 gives at most 150 rounds.
     */
    private fun runMainFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    @Test
    fun `typed text is looked up on the server, shown and picked`() {
        type("Mosc")
        runMainFor(1500)
        // The locale ru becomes language=RU, and authToken travels as the X-API-Key header, not in
        // the query.
        assertEquals(listOf("/suggest?deviceId=dev1&language=RU&tzId=${java.util.TimeZone.getDefault().id}" +
            "&applicationId=app.id&query=Mosc key=token1"), requests)
        val list = dialog.findViewById<EpoxyRecyclerView>(R.id.suggestionsList)
        assertEquals(1, list.adapter!!.itemCount)
        // The click goes to the row's inner suggestionItem view, the view the test expects to
        // react.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.suggestionItem).performClick()
        val (details, query) = selected.single()
        assertEquals("Mosc", query)
        assertEquals(listOf("p1", "Moscow", "Russia", "Moscow, Russia"), with(details) {
            listOf(sourceServiceLocationID, userViewed, parsedCountry, fullNormalizedAddress) })
        // Picking a place also closes the dialog.
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun `fewer than 3 characters are not looked up and typing within 300 ms sends only the last text`() {
        // Text of this kind must produce no request even after 600 ms.
        type("a, b")
        runMainFor(600)
        assertEquals(emptyList<String>(), requests)
        // Worked timing: Mos is set at 0 ms and Mosc at 100 ms. The check at 250 ms finds nothing
        // sent yet, and after 1000 ms more only Mosc appears, so the earlier text was dropped.
        type("Mos")
        runMainFor(100)
        type("Mosc")
        runMainFor(150)
        assertEquals(emptyList<String>(), requests)
        runMainFor(1000)
        assertEquals(listOf("Mosc"), requests.map { it.substringAfter("query=").substringBefore(" ") })
    }

    @Test
    fun `when the server fails, search mode 2 asks Google for suggestions and the place details`() = runBlocking {
        // With the server down, mode 1 yields Fail. Mode 2 then returns a Google suggestion, whose
        // details carry the source, id, country and latitude asserted below.
        server.stop(0)
        assertEquals(SuggestResult.Fail, suggester.suggestPlace("Kathmandu", null))
        searchMode = 2
        val suggestion = (suggester.suggestPlace("Kathmandu", null) as SuggestResult.Success).suggestions.single()
        assertEquals(Suggestion.ExtraInfo.Google, suggestion.extraInfo)
        val details = (suggester.requestPlaceDetails(suggestion.id, suggestion.primaryPlaceText) as PlaceDetailsResult.Success).details
        assertEquals(listOf("Google", "np-kathmandu", "Nepal", 27.7172), with(details) {
            listOf(sourceService, sourceServiceLocationID, parsedCountry, latitude) })
    }

    @Test
    fun `a Google place with only a sub-region names it once`() {
        // Of the place parts only the sub-region is set, and userViewed must show it once.
        val place = PlaceDetailsFromGoogle(sourceServiceLocationID = "g1", latitude = 28.2, longitude = 83.98,
            fullNormalizedAddress = "Kaski, Nepal", parsedCountry = "Nepal", parsedSubRegion = "Kaski")
        assertEquals("Kaski", place.userViewed)
    }
}
