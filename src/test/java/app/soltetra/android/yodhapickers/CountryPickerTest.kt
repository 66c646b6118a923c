/*
 * Checks the country picker dialog end to end under Robolectric. With the default time zone forced
 * to one zone, that zone's country leads the list. A search typed in the second configured
 * language narrows the list to one row, and tapping that row reports the country and closes the
 * dialog.
 */
package app.soltetra.android.yodhapickers

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.epoxy.EpoxyRecyclerView
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountryPickerTest {
    /**
     * This is captured when the test instance is built, before the test changes the process-wide
     * default, so restoreZone can put it back for later tests.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun `countries of the device's zone come first, search filters in any language, a tap picks`() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Kiev"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val helper = CountryLocaleHelper(activity, setOf("en", "ru"), Locale("en"))
        val picked = mutableListOf<Country>()
        val picker = CountryPicker(activity, helper, Locale("en"), { picked += it }, null, null).apply { show() }
        val list = picker.findViewById<EpoxyRecyclerView>(R.id.rv_countries)
        fun rows(): List<TextView> {
            val looper = shadowOf(Looper.getMainLooper())
            // The loop is capped at 200 tasks so a busy looper cannot hang the test; the assertion
            // below then fails if work is still queued.
            repeat(200) { if (!looper.isIdle) looper.runOneTask() } // a list that lays itself out every frame never idles
            assertTrue(looper.isIdle)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.tv_body) }
        }
        assertEquals(listOf("Ukraine", "Afghanistan"), rows().take(2).map { it.text.toString() })
        // The adapter holds one item per Country constant plus one more, so n constants give n + 1
        // items.
        assertEquals(Country.values().size + 1, list.adapter!!.itemCount)

        picker.findViewById<View>(R.id.iv_choose_country_search).performClick()
        picker.findViewById<EditText>(R.id.et_search_country).setText("Герм")
        val germany = rows().single()
        assertEquals("Germany", germany.text.toString())
        germany.performClick()
        assertEquals(listOf(Country.DE), picked)
        assertFalse(picker.isShowing)
    }
}
