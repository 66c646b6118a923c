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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountryPickerTest {
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun `countries of the device's zone come first, search filters in any language, a tap picks`() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Kiev"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val helper = CountryLocaleHelper(activity, setOf("en", "ru"), Locale("en"))
        val picked = mutableListOf<Country>()
        // created, not shown: the rows are bound by hand (a shown short list re-lays itself out every frame)
        val picker = CountryPicker(activity, helper, Locale("en"), { picked += it }, null, null).apply { create() }
        val list = picker.findViewById<EpoxyRecyclerView>(R.id.rv_countries)
        fun row(i: Int): TextView = list.adapter!!.run {
            createViewHolder(list, getItemViewType(i)).also { bindViewHolder(it, i) }
        }.itemView.findViewById(R.id.tv_body)
        fun rows(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            return (0 until minOf(3, list.adapter!!.itemCount)).map { row(it).text.toString() }
        }
        assertEquals(listOf("Ukraine", "Afghanistan"), rows().take(2))
        assertEquals(Country.values().size + 1, list.adapter!!.itemCount)

        picker.findViewById<View>(R.id.iv_choose_country_search).performClick()
        picker.findViewById<EditText>(R.id.et_search_country).setText("Герм")
        assertEquals(listOf("Germany"), rows())
        row(0).performClick()
        assertEquals(listOf(Country.DE), picked)
    }
}
