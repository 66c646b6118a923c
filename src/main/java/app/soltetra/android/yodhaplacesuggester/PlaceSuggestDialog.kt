/*
 * Shows a full-screen dialog where the user types a place and picks from live suggestions. Every
 * text change goes to searchPlace, which cancels the previous suggestJob and skips short queries.
 * Otherwise, after a 300 ms pause, it asks the PlaceSuggester; doWithIndication draws the loading
 * state on Main, runs the request on IO and hands the result back on Main. Tapping a Soltetra
 * suggestion returns its details at once, while a Google suggestion first starts a details
 * request, and both then call onSelect and dismiss. hasPrevSuggestions links these paths by
 * deciding whether the old list stays visible under a mask while loading.
 */
package app.soltetra.android.yodhaplacesuggester

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mu.KotlinLogging
import splitties.alertdialog.appcompat.messageResource
import splitties.alertdialog.appcompat.titleResource

/**
 * Drops any click that comes within debounceTime ms of the previous click. The last-click time is
 * updated on every click, dropped ones included, so tapping every 500 ms with the default 600 ms
 * fires only the first tap. A null action removes the listener.
 */
internal fun View.onClickWithDebounce(action: View.OnClickListener?, debounceTime: Long = 600L) {
   if (action == null) {
      setOnClickListener(null)
   } else
      setOnClickListener(object : View.OnClickListener {
         private var lastClickTime: Long = 0
         override fun onClick(v: View) {
            if ((SystemClock.elapsedRealtime() - lastClickTime) > debounceTime) {
               action.onClick(v)
            }
            lastClickTime = SystemClock.elapsedRealtime()
         }
      })
}

class PlaceSuggestDialog(
    context: Context,
    private val placeSuggester: PlaceSuggester,
    themeResId: Int,
    val countryCode: String?,
    val initialQuery: String?,
    val onSelect: (PlaceDetails, String) -> Unit,
    val onManualTyping: (String?) -> Unit
): Dialog(context, themeResId) {

    val log = KotlinLogging.logger {}

    /**
     * True when the last shown result had at least one suggestion. showLoadingState uses it to
     * keep the old list under a mask, and searchPlace uses it to set a 300 ms minimum loading
     * time.
     */
    private var hasPrevSuggestions = false

    /**
     * Posted 100 ms after new models are set so the list scrolls to the top; the dismiss listener
     * removes it.
     */
    private val scrollToTopHandler = Handler(Looper.getMainLooper())
    private val scrollToTopCallback = Runnable {
        findViewById<EpoxyRecyclerView>(R.id.suggestionsList)!!.scrollToPosition(0)
    }

    /**
     * Holds the current search or details request; it is cancelled before each new request and on
     * dismiss.
     */
    private var suggestJob: Job? = null
    /**
     * Runs on Default; view updates happen inside the Main contexts that doWithIndication switches
     * to.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.location_suggestions)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The keyboard is requested as always visible, together with the focus request at the end
        // of onCreate.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        // Stops the running request and the pending scroll when the dialog closes.
        setOnDismissListener {
            suggestJob?.cancel(CancellationException())
            scrollToTopHandler.removeCallbacks(scrollToTopCallback, null)
        }

        // Back presses and outside taps do not close the dialog; the complete button and a
        // selection call dismiss.
        setCancelable(false)

        findViewById<ImageView>(R.id.ivSuggestionsCompleteButton)!!.apply {
            onClickWithDebounce(View.OnClickListener {
                // This is the trimmed text, or null when the field is empty or holds only spaces.
                val query = this@PlaceSuggestDialog.findViewById<EditText>(R.id.etPlace)!!.text.toString().trim().takeIf { !it.isBlank() }
                when {
                    query == null -> {
                        onManualTyping(query)
                        dismiss()
                    }
                    query == initialQuery?.trim() -> {
                        dismiss()
                    }
                    else -> {
                        // The confirmation is cancelable and its No button does nothing, so the
                        // suggestion dialog stays open for more editing.
                        AlertDialog.Builder(this@PlaceSuggestDialog.context, R.style.PlaceSuggestAlertDialogTheme).apply {
                            titleResource = R.string.alert_geocoder_manual_save_title
                            messageResource = R.string.alert_geocoder_manual_save_message
                            setCancelable(true)
                            setPositiveButton(R.string.alert_geocoder_manual_save_yes) { dialog, which ->
                                onManualTyping(query)
                                dismiss()
                            }
                            setNegativeButton(R.string.alert_geocoder_manual_save_no) { dialog, which -> }
                        }.show()
                    }
                }
            })
        }
        findViewById<FrameLayout>(R.id.containerSuggestionClear)!!.apply {
            onClickWithDebounce(View.OnClickListener {
                // Clearing goes through afterTextChanged, which shows the blank state, hides this
                // button and switches to the light font.
                this@PlaceSuggestDialog.findViewById<EditText>(R.id.etPlace)!!.setText("")
            })
        }
        findViewById<EditText>(R.id.etPlace)!!.apply {
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit starts a new search, including the setText(initialQuery) below.
                    searchPlace(placeSuggester, s.toString(), hasPrevSuggestions)
                    this@PlaceSuggestDialog.findViewById<FrameLayout>(R.id.containerSuggestionClear)!!.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
                    changeTypeFace(this@apply)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })
            // The text is set after the watcher is attached, so a given initialQuery starts a
            // search at once; setSelection puts the cursor at its end.
            this.setText(initialQuery)
            if (!initialQuery.isNullOrBlank()) setSelection(initialQuery.length)
        }
        findViewById<EpoxyRecyclerView>(R.id.suggestionsList)!!.run {
            withModels {
                // Keep the list scrolled to the top whenever its content changes
                adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        this@PlaceSuggestDialog.findViewById<EpoxyRecyclerView>(R.id.suggestionsList)!!.layoutManager?.scrollToPosition(0)

                    }

                    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                        this@PlaceSuggestDialog.findViewById<EpoxyRecyclerView>(R.id.suggestionsList)!!.layoutManager?.scrollToPosition(0)
                    }

                    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                        this@PlaceSuggestDialog.findViewById<EpoxyRecyclerView>(R.id.suggestionsList)!!.layoutManager?.scrollToPosition(0)
                    }
                })
            }

        }
        findViewById<EpoxyRecyclerView>(R.id.suggestionsList)!!.apply {
            this.layoutManager = LinearLayoutManager(this@PlaceSuggestDialog.context)
        }

        findViewById<EditText>(R.id.etPlace)!!.requestFocus()
    }

    /**
     * Uses the light font while the field is empty and the regular font once it has text.
     */
    private fun changeTypeFace(editText: EditText) {
        editText.typeface = ResourcesCompat.getFont(
            editText.context,
            if(editText.text.isEmpty()) {
                R.font.roboto_light
            } else {
                R.font.roboto_regular
            }
        )
    }

    private fun searchPlace(suggester: PlaceSuggester, query: String, showLoading: Boolean) {
        // Cancels before any checks, so even a too-short query stops an older search or details
        // request.
        suggestJob?.cancel()
        val queryTrim = query.trim()
        // Only characters other than commas and spaces count. "a, b" becomes "ab" (2) and shows
        // the blank state, while "New York" becomes "NewYork" (7) and searches. queryTrim, with
        // its inner spaces kept, is what gets sent.
        val queryTrimClean = queryTrim.replace(",", "").replace(" ", "")
        if (queryTrimClean.isBlank() || queryTrimClean.length < 3) {
            showBlankState()
            return
        }

        // The next keystroke cancels this job, so a request goes out only after 300 ms without
        // typing.
        suggestJob = scope.launch {
            // Debounce typing before querying the suggester
            delay(300)
            doWithIndication(
                showIndication = { showLoadingState() },
                workOnBackground = { suggester.suggestPlace(queryTrim, countryCode) },
                workOnUI = {
                    if (it is SuggestResult.Success) {
                        // Each click action captures this query, so onSelect later receives the
                        // text that produced the suggestion.
                        showSuggestionListState(it.suggestions) { suggestion ->
                            clickOnSuggestion(suggester, suggestion, queryTrim)
                        }
                    } else {
                        // A failed search only removes the mask and leaves the list and its
                        // visibility as the loading state set them.
                        findViewById<View>(R.id.suggestionsMask)!!.visibility = View.GONE
                    }
                },
                minShowLoadingTime = if(showLoading) 300 else 0
            )
        }
    }

    private fun clickOnSuggestion(suggester: PlaceSuggester, suggestion: Suggestion, query: String) {
        // Google suggestions trigger a details request. Soltetra suggestions build
        // PlaceDetailsCommon from extraInfo and return at once.
        when (val extraInfo = suggestion.extraInfo) {
            is Suggestion.ExtraInfo.Google -> {
                log.debug { "Request place details for $suggestion" }
                // This name goes with the details request. It is "secondary, primary" when
                // secondaryPlaceText is non-blank, for example "France, Paris", and otherwise
                // primaryPlaceText alone.
                val localizedLocation = suggestion.secondaryPlaceText?.takeIf { !it.isNullOrBlank() }
                    ?.let { "$it, ${suggestion.primaryPlaceText}" } ?: suggestion.primaryPlaceText
                // Stops any search still running before the details request starts.
                suggestJob?.cancel()
                suggestJob = scope.launch {
                    // The default 300 ms minimum applies, so the loading state lasts at least that
                    // long even for a fast reply.
                    doWithIndication(
                        showIndication = { showLoadingState() },
                        workOnBackground = { suggester.requestPlaceDetails(suggestion.id, localizedLocation) },
                        workOnUI = {
                            when(it) {
                                is PlaceDetailsResult.Success -> {
                                    onSelect(it.details, query)
                                    dismiss()
                                }
                                is PlaceDetailsResult.Cancel -> log.debug { "Cancel google place details request for \"$query\"" }
                                is PlaceDetailsResult.Fail -> {
                                    // On failure the mask is removed so the user can pick again;
                                    // on Cancel the result is only logged.
                                    findViewById<View>(R.id.suggestionsMask)!!.visibility = View.GONE
                                }
                            }
                        }
                    )
                }
            }
            is Suggestion.ExtraInfo.Soltetra -> {
                // parsedSubCity is not passed and stays null, and sourceService keeps its "Search
                // city" default.
                onSelect(
                    PlaceDetailsCommon(
                        sourceServiceLocationID = suggestion.id,
                        latitude = extraInfo.latitude,
                        longitude = extraInfo.longitude,
                        userViewed = extraInfo.userViewed,
                        fullNormalizedAddress = extraInfo.fullAddress,
                        engFullNormalizedAddress = extraInfo.engFullAddress,
                        parsedCountry = extraInfo.country,
                        parsedRegion = extraInfo.region,
                        parsedSubRegion = extraInfo.subRegion,
                        parsedCity = extraInfo.city
                    ),
                    query
                )
                dismiss()
            }
        }
    }

    /**
     * Shows or hides the extra area and the list by whether there are suggestions. It records that
     * in hasPrevSuggestions for the next loading state and hides the mask in every case.
     */
    private fun showSuggestionListState(suggestions: List<Suggestion>, actionOnClick: (Suggestion) -> Unit) {
        val hasSuggestions = suggestions.isNotEmpty()
        findViewById<ConstraintLayout>(R.id.clSuggestionsExtra)!!.visibility = if (hasSuggestions) View.VISIBLE else View.GONE
        findViewById<EpoxyRecyclerView>(R.id.suggestionsList)!!.visibility = if (hasSuggestions) View.VISIBLE else View.GONE
        hasPrevSuggestions = hasSuggestions
        findViewById<View>(R.id.suggestionsMask)!!.visibility = View.GONE
        if (hasSuggestions) {
            findViewById<EpoxyRecyclerView>(R.id.suggestionsList)!!.withModels {
                // Each suggestion's id becomes its Epoxy model id.
                suggestions.forEach { suggestion ->
                    PlaceSuggestionViewModel_()
                        .id(suggestion.id)
                        .suggestionData(suggestion)
                        .enableData(true)
                        .suggestionClickListener { _, _, _, _ -> actionOnClick(suggestion) }
                        .addTo(this)
                }
            }
            // Any queued scroll is dropped before a new one is posted, so quick successive results
            // lead to a single scroll.
            scrollToTopHandler.removeCallbacks(scrollToTopCallback, null)
            scrollToTopHandler.postDelayed(scrollToTopCallback, 100)
        } else {
            // With no suggestions, the models are cleared as well as hidden.
            findViewById<EpoxyRecyclerView>(R.id.suggestionsList)!!.clear()
        }
    }

    /**
     * Used for queries too short to search. It empties the list and hides the extra area, but
     * leaves the list's visibility and the mask unchanged.
     */
    private fun showBlankState() {
        findViewById<ConstraintLayout>(R.id.clSuggestionsExtra)!!.visibility = View.GONE
        hasPrevSuggestions = false
        findViewById<EpoxyRecyclerView>(R.id.suggestionsList)!!.clear()
    }

    /**
     * Without earlier suggestions, the list and extra area are hidden and no mask is shown. With
     * earlier suggestions, they stay visible and the mask covers them until the result arrives.
     */
    private fun showLoadingState() {
        findViewById<ConstraintLayout>(R.id.clSuggestionsExtra)!!.visibility = if(!hasPrevSuggestions) View.GONE else View.VISIBLE
        findViewById<EpoxyRecyclerView>(R.id.suggestionsList)!!.visibility = if(!hasPrevSuggestions) View.GONE else View.VISIBLE
        findViewById<View>(R.id.suggestionsMask)!!.visibility = if (hasPrevSuggestions) View.VISIBLE else View.GONE
    }

    // Shows the indication, runs the work on IO and hands the result to the UI
    // no earlier than minShowLoadingTime ms after the work started.
    private suspend fun <T> doWithIndication(
        showIndication: () -> Unit,
        workOnBackground: suspend () -> T,
        workOnUI: suspend (T) -> Unit,
        minShowLoadingTime: Long = 300
    ) {
        // The indication is drawn on Main before the timer starts, so its drawing time is not
        // counted.
        withContext(Dispatchers.Main) { showIndication() }
        val startMoments = Instant.now().toEpochMilli()

        val result: T = withContext(Dispatchers.IO) { workOnBackground() }

        withContext(Dispatchers.Main) {
            // The remaining wait is the minimum minus the elapsed time. With a 300 ms minimum and
            // a reply after 120 ms, the UI waits 180 ms more, while a reply after 400 ms gives a
            // negative value and no wait. A negative minimum counts as 0.
            val diff = minShowLoadingTime.coerceAtLeast(0) - (Instant.now().toEpochMilli() - startMoments)
            if (diff > 0) delay(diff)
            // workOnUI runs on Main, so it may touch views.
            workOnUI(result)
        }
    }
}
