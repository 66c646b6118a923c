/*
 * Renders a birth chart screen from a Mavericks view model. Each state change reaches invalidate,
 * which rebuilds the Epoxy list (one chart card, then one model per reading) and shows or hides
 * the status views for the chart status. The status button tries a deep link and, if navigation
 * throws, calls an overridable hook and then the optional listener. The view binding exists only
 * between onCreateView and onDestroyView. A share broadcast receiver is registered in onCreate and
 * unregistered in onDestroy under the same API-level check.
 */
package com.bravovel.soltetra.birthchart

import android.content.IntentFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.birthchart.databinding.BirthChartFragmentBirthChartBinding
import com.bravovel.soltetra.server.BirthChartData
import kotlinx.coroutines.launch
import splitties.init.appCtx

open class BirthChartFragment : Fragment(R.layout.birth_chart_fragment_birth_chart), MavericksView {

    /**
     * Callbacks run only when deep-link navigation throws, each after the fragment's own open hook
     * of the same name.
     */
    interface NavigationListener {
        fun navigateToProfileFallback()
        fun navigateToSupportFallback()
    }

    /**
     * Readable from outside but set only from inside the class, and it may stay null, so calls on
     * it are null-safe.
     */
    var navigationListener: NavigationListener? = null
        private set

    private var _binding: BirthChartFragmentBirthChartBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: BirthChartViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Offsets from the grid decoration and the spacing decoration added below are summed by
        // RecyclerView for each item.
        binding.ervViewBirthChart.addItemDecoration(GridItemDecoration(view.context))

        // With the flag set, readings lay out in two staggered vertical columns, otherwise in a
        // single vertical list.
        if (requireContext().resources.getBoolean(R.bool.birth_chart_enable_two_column_for_tablet)) {

            binding.ervViewBirthChart.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        } else {

            binding.ervViewBirthChart.layoutManager = LinearLayoutManager(context)

        }

        binding.ervViewBirthChart.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.setEmpty()
                val pos = parent.getChildAdapterPosition(view)
                // A view that is being removed may have no adapter position, so it gets no extra
                // spacing.
                if (pos == RecyclerView.NO_POSITION) {
                    return
                }
                // Position 0 is the chart card and gets the very small bottom gap, while every
                // reading below it gets the large one.
                if (pos == 0) {
                    outRect.bottom = context!!.resources.getDimension(R.dimen.birth_chart_margin_very_small).toInt()
                } else {
                    outRect.bottom = context!!.resources.getDimension(R.dimen.birth_chart_margin_large).toInt()
                }
            }
        })

        EpoxyVisibilityTracker().apply {
            // The partial-impression threshold drops as font scale rises: for example, 1.6 is
            // below 1.7 but at least 1.5, so a reading counts as partly seen at 30% visibility
            // instead of the default 50%.
            val fontScale = resources.configuration.fontScale.toDouble()
            partialImpressionThresholdPercentage = when {
                fontScale >= 2.0 -> 15
                fontScale >= 1.7 -> 25
                fontScale >= 1.5 -> 30
                fontScale >= 1.2 -> 40
                else -> 50
            }
        }.attach(binding.ervViewBirthChart)
    }

    /**
     * A null message shows the bundled fallback text; otherwise links are converted, HTML is
     * parsed, repeated newlines are merged and paragraph styling is applied. Only that branch sets
     * the link movement method.
     */
    private fun changeStatusMessage(state: BirthChartState) {

        val plainMsg = state.chartInfo.chartMessage
        if (plainMsg == null) {
            binding.tvChartText.text = context!!.resources.getText(R.string.birth_chart_no_chart_status_message).applyParagraphStyle()
        } else {
            binding.tvChartText.text = HtmlCompat.fromHtml(plainMsg.convertLinksToHTMLFormat(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                .mergeMultipleNewLines()
                .applyParagraphStyle()
            binding.tvChartText.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BirthChartFragmentBirthChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Called by Mavericks on each state change, so the list models, visibility flags and button
     * listener are rebuilt from the latest state every time.
     */
    override fun invalidate() {
        withState(viewModel) { state ->

            binding.ervViewBirthChart.withModels {


                birthChartCardView {

                    // A fixed id lets Epoxy treat the card as the same model across rebuilds.
                    id("card_view_id")
                    data(state.data)
                    planetPressedCallback { planet ->
                        viewModel.viewModelScope.launch {
                            // Reads the state at tap time rather than the state captured when the
                            // models were built, so the index matches the current readings.
                            viewModel.awaitState()
                                .readings
                                .indexOfFirst { it.planet == planet }
                                .let { position ->
                                    if (position > -1) {
                                        val smoothScroller = object : LinearSmoothScroller(requireContext()) {
                                            // SNAP_TO_START stops the scroll with the chosen
                                            // reading's top at the list's top.
                                            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                                        }
                                        // The chart card occupies the first adapter position
                                        smoothScroller.targetPosition = position + 1
                                        binding.ervViewBirthChart.layoutManager?.startSmoothScroll(smoothScroller)
                                    }
                                }
                        }
                    }
                }

                state.readings.forEach { reading ->
                    birthChartView {
                        // The reading id doubles as the Epoxy model id, so ids must be unique
                        // among readings.
                        id(reading.id)
                        readingData(reading)
                        onVisibilityStateChanged { model, view, visibilityState ->
                            when (visibilityState) {
                                // Only two visibility states are handled: a reading that becomes
                                // partly visible starts its read tracking, and one that becomes
                                // invisible stops it.
                                VisibilityState.INVISIBLE -> viewModel.stopReadChartReading(reading.id)
                                VisibilityState.PARTIAL_IMPRESSION_VISIBLE -> viewModel.startReadChartReading(reading.id)
                            }
                        }
                        // Sends the opposite of the reading's current liked flag, so each press
                        // toggles it.
                        favoriteButtonPressed { reading ->
                            viewModel.clickOnLike(reading.id, !reading.liked)
                        }
                        onShareClickListener { _ ->
                            shareContentAsImage(
                                viewModel.viewModelScope,
                                requireContext(),
                                ImageType.CHART_READING,
                                reading.planet.pictureRes(),
                                reading.title,
                                reading.text
                            ) {
                                // The value produced by the share helper is stored against this
                                // reading's id.
                                viewModel.saveSharingBirthChartFact(reading.id, it)
                            }
                        }
                    }
                }
            }

            val chartStatus = state.status
            // The status has a single value, so at most one of these flags is true.
            val notReady = chartStatus == BirthChartData.ChartStatus.NOT_READY_YET
            val formed = chartStatus == BirthChartData.ChartStatus.CALCULATED
            val error = chartStatus == BirthChartData.ChartStatus.UNKNOWN_ERROR
            val noPlace = chartStatus == BirthChartData.ChartStatus.NOT_AVAILABLE_NO_PLACE
            val noTime = chartStatus == BirthChartData.ChartStatus.NOT_AVAILABLE_NO_TIME
            val noMessage = chartStatus == BirthChartData.ChartStatus.CHART_NO_CHART_STATUS_MESSAGE

            // For example, NOT_READY_YET shows dividers 2–4, the explain corner and the icon, and
            // hides dividers 5–7 and the button. CHART_NO_CHART_STATUS_MESSAGE hides all six
            // dividers.
            binding.vBcDiv2.isVisible = notReady
            binding.vBcDiv3.isVisible = notReady
            binding.vBcDiv4.isVisible = notReady
            binding.vBcDiv5.isVisible = !notReady && !noMessage
            binding.vBcDiv6.isVisible = !notReady && !noMessage
            binding.vBcDiv7.isVisible = !notReady && !noMessage
            // The list appears only for a calculated chart; every other status shows the fog image
            // and status text instead.
            binding.ervViewBirthChart.isVisible = formed
            binding.ivBackFogging.isVisible = !formed
            binding.tvChartText.isVisible = !formed
            binding.tvChartExplainCorner.isVisible = notReady
            binding.ivIconAstrologers.isVisible = notReady
            // The button is shown for the error, no-place and no-time statuses only. Its label
            // points to support for an error and to the profile otherwise.
            binding.tvChartButton.isVisible = error || noPlace || noTime
            binding.tvChartButton.setText(
                if (error) R.string.birth_chart_soltetra_support_team
                else R.string.birth_chart_update_profile
            )
            // The listener is replaced on each invalidate, so it uses the current error flag.
            binding.tvChartButton.onClickWithDebounce {
                if (error) {
                    try {
                        val deepLinkRequest = NavDeepLinkRequest.Builder
                            .fromUri("android-app://navigateTo/customerSupport".toUri())
                            .build()
                        findNavController().navigate(deepLinkRequest)
                    } catch (e: IllegalArgumentException) {
                        navigateToSupportFallback()
                        navigationListener?.navigateToSupportFallback()
                    }
                } else {
                    try {
                        val deepLinkRequest = NavDeepLinkRequest.Builder
                            .fromUri("android-app://navigateTo/profile".toUri())
                            .build()
                        findNavController().navigate(deepLinkRequest)
                    } catch (e: IllegalArgumentException) {
                        navigateToProfileFallback()
                        navigationListener?.navigateToProfileFallback()
                    }
                }
            }
            changeStatusMessage(state)
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle profile navigation when the deep
     * link is unavailable.
     */
    open fun navigateToProfileFallback() {
    }

    open fun navigateToSupportFallback() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistering in onDestroy uses the same version check, so registration and
        // unregistration always pair up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            LocalBroadcastManager.getInstance(appCtx).registerReceiver(onShareBroadcastReceiver, IntentFilter("ACTION_SHARE_CHART_READING"))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            LocalBroadcastManager.getInstance(appCtx).unregisterReceiver(onShareBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first.
        viewModel.resetBadgePlusOneIfNeeded()
    }

    /**
     * Property initializers run at construction, so the receiver already exists by the time
     * onCreate registers it.
     */
    private val onShareBroadcastReceiver = OnShareBroadcastReceiver()

}
