/*
 * Shows a full-screen dialog that lists countries and reports the tapped one to countrySelector
 * before closing. With no search text, the list shows the countries returned for the device time
 * zone first, followed by every country sorted by its name in uiLocale. The search icon switches
 * to a text field that filters by localized names in every supported language. filterBy rebuilds
 * the Epoxy rows and sets positionToScrollRV, which the custom layout manager reads and resets
 * after a layout pass.
 */
package app.soltetra.android.yodhapickers

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import java.util.Locale
import java.util.TimeZone

/**
 * A null themeId falls back to the library's own dialog theme; a null initialCountry leaves every
 * row unselected.
 */
class CountryPicker(
    context: Context,
    private val localeHelper: CountryLocaleHelper,
    private val uiLocale: Locale,
    private val countrySelector: (Country) -> Unit,
    private val initialCountry: Country?,
    @StyleRes
    themeId: Int?
) : Dialog(context, themeId ?: R.style.CountryPickerDialogTheme) {
    /**
     * Sorted once at construction; if the helper has no names for uiLocale's language, it sorts
     * with its fallback locale instead.
     */
    private val countriesAll: List<Country> = localeHelper.sortCountriesByLocale(uiLocale)

    /**
     * Read once at construction; filterBy uses it to pick the countries shown at the top of the
     * unfiltered list.
     */
    private var timeZone = TimeZone.getDefault()

    private var robotoRegular: Typeface? = null
    private var robotoLight: Typeface? = null
    /**
     * Shared by the search icon and the text watcher; edits made while this is false do not filter
     * the list.
     */
    private var searchMode: Boolean = false
    /**
     * -1 means no scroll is pending; filterBy sets it and the layout callback consumes it.
     */
    private var positionToScrollRV = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.country_picker)
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the list's constraints are
        // laid out again.
        window?.let {
            it.setLayout(MATCH_PARENT, MATCH_PARENT)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            it.attributes?.windowAnimations = R.style.PickersAnimation
        }

        robotoLight = ResourcesCompat.getFont(context, R.font.roboto_light)
        robotoRegular = ResourcesCompat.getFont(context, R.font.roboto_regular)

        findViewById<ImageView>(R.id.iv_choose_country_close).setOnClickListener {
            dismiss()
        }
        // Entering search mode re-applies whatever text the field still holds. Leaving it hides
        // the field and clears focus, which hides the keyboard through the focus listener, and
        // then restores the full list.
        findViewById<ImageView>(R.id.iv_choose_country_search).setOnClickListener {
            searchMode = !searchMode
            findViewById<TextView>(R.id.tv_choose_country_label).visibility =
                if (searchMode) View.GONE else View.VISIBLE
            if (searchMode) {
                findViewById<EditText>(R.id.et_search_country).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_search_country).requestFocus()
                filterBy(findViewById<EditText>(R.id.et_search_country).text.toString())
            } else {
                findViewById<EditText>(R.id.et_search_country).visibility = View.INVISIBLE
                findViewById<EditText>(R.id.et_search_country).clearFocus()
                filterBy("")
            }
        }

        findViewById<EditText>(R.id.et_search_country)
            .addTextChangedListener(object : TextWatcher {
                // The light typeface is used while the field is blank and the regular one once
                // text is present.
                override fun afterTextChanged(s: Editable?) {
                    if (searchMode) {
                        filterBy(s.toString())
                        val typeface = when {
                            s.isNullOrBlank() -> robotoLight
                            else -> robotoRegular
                        }
                        typeface?.let {
                            findViewById<EditText>(R.id.et_search_country).typeface = it
                        }
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
            })

        // Tying the keyboard to focus lets the requestFocus and clearFocus calls in the search
        // toggle show or hide it.
        findViewById<EditText>(R.id.et_search_country).setOnFocusChangeListener { v, hasFocus ->
            val imm =
                v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (!hasFocus) {
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            } else {
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // Builds the initial full list, then installs the layout manager that sizes the list and
        // performs the first pending scroll.
        filterBy("")
        correctionRecycleViewSize()
    }

    private fun correctionRecycleViewSize() {
        findViewById<EpoxyRecyclerView>(R.id.rv_countries).layoutManager =
            object : LinearLayoutManager(context) {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    super.onLayoutCompleted(state)
                    val canScrollUp =
                        findViewById<EpoxyRecyclerView>(R.id.rv_countries).canScrollVertically(-1)
                    val canScrollDown =
                        findViewById<EpoxyRecyclerView>(R.id.rv_countries).canScrollVertically(1)
                    // A scrollable list is pinned to the container bottom to take the remaining
                    // height. Otherwise the bottom constraint is cleared so the list wraps its
                    // rows. Applied only on a change: applyTo requests a new layout of every child.
                    val pinned = (findViewById<EpoxyRecyclerView>(R.id.rv_countries).layoutParams as
                        ConstraintLayout.LayoutParams).bottomToBottom != ConstraintLayout.LayoutParams.UNSET
                    if ((canScrollUp || canScrollDown) && !pinned) {
                        val set = ConstraintSet()
                        set.clone(findViewById<ConstraintLayout>(R.id.cl_choose_country))
                        set.connect(
                            findViewById<EpoxyRecyclerView>(R.id.rv_countries).id,
                            BOTTOM,
                            findViewById<ConstraintLayout>(R.id.cl_choose_country).id,
                            BOTTOM,
                            0
                        )
                        set.applyTo(findViewById(R.id.cl_choose_country))
                    } else if (!(canScrollUp || canScrollDown) && pinned) {
                        val set = ConstraintSet()
                        set.clone(findViewById<ConstraintLayout>(R.id.cl_choose_country))
                        set.clear(findViewById<EpoxyRecyclerView>(R.id.rv_countries).id, BOTTOM)
                        set.applyTo(findViewById(R.id.cl_choose_country))
                    }
                    // Runs after each layout pass but scrolls only once, because the value is
                    // reset afterwards. Zero and -1 both skip the scroll.
                    if (positionToScrollRV > 0) {
                        findViewById<EpoxyRecyclerView>(R.id.rv_countries).scrollToPosition(
                            positionToScrollRV
                        )
                        positionToScrollRV = -1
                    }
                }
            }
    }

    /**
     * @param  filter -- if empty or spaces only, all countries will be shown
     */
    private fun filterBy(filter: String) {
        // Each call rebuilds every row model from the given filter, replacing the previous list.
        findViewById<EpoxyRecyclerView>(R.id.rv_countries).withModels {

            // Only spaces are trimmed. Matching ignores case anyway, so lowercasing does not
            // change the result.
            val searchTerms = filter.trimStart(' ').trimEnd(' ').lowercase(Locale.getDefault())

            // Unfiltered, the time-zone countries appear twice. For example, a zone list of [A]
            // and an all-countries list of [B, A, C] give [A, B, A, C].
            val countries = if (searchTerms.isEmpty()) {
                val deviceTimeZoneCountries = Country.findByTimezone(timeZone).toMutableList()
                deviceTimeZoneCountries.addAll(countriesAll)

                deviceTimeZoneCountries.toList()
            } else localeHelper.countriesContainText(searchTerms).distinct()

            var selectedIndex: Int? = null
            val shownCountries = mutableSetOf<Country>()
            countries.forEachIndexed { i, country ->
                val isCountrySelected = country == initialCountry
                // A country's second occurrence gets the id ("all", serverName), so the two models
                // never share an id. Both occurrences are shown as selected.
                val isRepeated = !shownCountries.add(country)

                countryView {
                    if (isRepeated) id("all", country.serverName) else id(country.serverName)

                    showCountry(localeHelper.getNameByLocale(country, uiLocale))

                    showSelected(isCountrySelected)

                    onCountryClickListener { _ ->
                        countrySelector(country)
                        dismiss()
                    }
                }

                // Only the first occurrence's index is kept, which in the unfiltered list is its
                // place in the time-zone group.
                if (isCountrySelected && selectedIndex == null) {
                    selectedIndex = i
                }
            }

            // Unfiltered, a selected index of 3 scrolls to position 7; search results use the
            // index unchanged; no selection gives -1.
            positionToScrollRV =
                selectedIndex?.let { if (searchTerms.isEmpty()) it + 4 else it }
                    ?: -1
        }
    }
}
