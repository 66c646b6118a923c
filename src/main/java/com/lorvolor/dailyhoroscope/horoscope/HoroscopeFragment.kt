/*
 * Shows a horizontally paged list of horoscopes backed by a Mavericks view model, and switches the
 * screen between welcome, complete-profile, date-picking, loading, content and failure layouts.
 * State flows into invalidate, which rebuilds the Epoxy models and updates the profile icon, the
 * try-again button and the banner. One-off events subscribed in onCreate switch layouts, show
 * dialogs, open the date picker and scroll the list. A PagerSnapHelper makes the RecyclerView snap
 * one page at a time, and the snapped position drives the side arrows both during user scrolls and
 * after programmatic moves. The options menu is kept once created so that later state and event
 * handlers can change the profile item.
 */
package com.lorvolor.dailyhoroscope.horoscope

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvolor.dailyhoroscope.ImageType
import com.lorvolor.dailyhoroscope.NavGraphDirections
import com.lorvolor.dailyhoroscope.Pickers
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.Sharing
import com.lorvolor.dailyhoroscope.banner.BannerContainer
import com.lorvolor.dailyhoroscope.banner.BannerController
import com.lorvolor.dailyhoroscope.banner.BannerView
import com.lorvolor.dailyhoroscope.oneoffevents.subscribeOn
import com.lorvolor.dailyhoroscope.utils.DateTimeUtil
import com.lorvolor.dailyhoroscope.utils.UiUtil
import com.lorvolor.dailyhoroscope.view.SoltetraTextStyler
import com.lorvolor.dailyhoroscope.view.onClickWithDebounce
import dagger.hilt.android.AndroidEntryPoint
import edu.umd.cs.findbugs.annotations.SuppressFBWarnings
import javax.inject.Inject
import kotlin.math.max
import kotlinx.android.synthetic.main.fragment_horoscope.view.*
import mu.KotlinLogging

@AndroidEntryPoint
class HoroscopeFragment : Hilt_HoroscopeFragment(R.layout.fragment_horoscope), MavericksView,
    BannerContainer {

    /**
     * Set in onCreateOptionsMenu. Until then every icon or enabled-state update on the profile
     * item is skipped without error.
     */
    private var menu: Menu? = null
    /**
     * Ids of the pages last given to Epoxy. It starts empty, so the first non-empty list always
     * scrolls to its actual position. An empty first list equals it and does not scroll.
     */
    private var shownIds = emptyList<Long>()
    private val log = KotlinLogging.logger {}
    /**
     * Scoped to this fragment by fragmentViewModel, so it lives through view recreation but not
     * past the fragment.
     */
    private val viewModel: HoroscopeViewModel by fragmentViewModel()

    @Inject
    lateinit var bannerController: BannerController

    /**
     * Read from the current view on each access, so it must only be used between onViewCreated and
     * onDestroyView.
     */
    override val bannerView: BannerView
        get() = requireView().soltetra_ad_view

    /**
     * Runs on every state change. It rebuilds all Epoxy models from state.horoscopes and refreshes
     * the menu icon, buttons and banner. If the menu is still null because onCreateOptionsMenu has
     * not run, the icon update is skipped until onCreateOptionsMenu calls this again.
     */
    override fun invalidate() = withState(viewModel) {
        menu?.findItem(R.id.action_profile)
            ?.apply {
                // Lamp icon when the profile needs a warning, plain profile icon otherwise.
                if (it.needWarningOnProfileIcon) {
                    setIcon(R.drawable.ic_profile_lamp)
                } else {
                    setIcon(R.drawable.ic_profile)
                }
            }


        // buttons
        requireView().tvTryAgainNoData.isEnabled = it.tryAgainButtonEnabled

        // The banner shows only when both flags are true; either one false hides it.
        requireView().soltetra_ad_view.isVisible = it.needShowBanner && it.canShowBanner

        // content
        showContent(it.horoscopes.isEmpty())
        // withModels replaces the whole model set on every call, and Epoxy diffs it against the
        // previous one by id. Each state change therefore rebuilds every page model.
        requireView().container.withModels {
            it.horoscopes.forEach { horoscope ->
                horoscopeView {
                    // The horoscope id is the diff key, so two horoscopes sharing an id would be
                    // treated as one page.
                    id(horoscope.id)
                    horoscopeData(horoscope)
                    likeListener { horoscopeId -> viewModel.onLiked(horoscopeId) }
                    // The horoscope here is the one the share button reports. The date is
                    // formatted short; a missing author becomes an empty name and photo id 0L.
                    shareListener { horoscope ->
                        val horoscopeDate =
                            with(DateTimeUtil) { horoscope.actualityDate.formatDateShort() }
                        onShare(
                            horoscope.id, horoscope.text,
                            horoscope.author?.fullName ?: "",
                            horoscopeDate, horoscope.author?.photoId ?: 0L
                        )
                    }
                    lockedContentListener { lockInfo -> viewModel.clickOnLockedContent(lockInfo) }
                    lockedSubContentListener { lockInfo -> viewModel.clickOnLockedSubContent(lockInfo) }
                    // These callbacks come from the EpoxyVisibilityTracker attached in
                    // onViewCreated. Only VISIBLE and INVISIBLE reach the view model; other states
                    // are ignored.
                    onVisibilityStateChanged { _, _, visibilityState ->
                        when (visibilityState) {
                            VisibilityState.VISIBLE -> {
                                viewModel.onHoroscopeVisible(horoscope.id)
                            }
                            VisibilityState.INVISIBLE -> {
                                viewModel.onHoroscopeInVisible(horoscope.id)
                            }
                        }
                    }
                }
            }
            // a new list of pages opens at its actual one; a read or a like leaves the page where it is
            val ids = it.horoscopes.map { horoscope -> horoscope.id }
            // For example, ids [5, 6, 7] followed by [5, 6, 7] with one page liked keeps the
            // current page. A change to [8, 9] stores the new ids and jumps to actualPosition.
            if (ids != shownIds) {
                shownIds = ids
                moveToHoroscope(it.actualPosition)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the view is wired up, and detached again in onDestroyView.
        bannerController.attach(this, viewModel)

        // onInit is called here only when the fragment is restored from saved state; a fresh view
        // does not call it.
        if (savedInstanceState != null) {
            viewModel.onInit()
        }

        val layoutManager = LinearLayoutManager(requireContext())
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(requireView().container)
        // NOTIFY_ON_SCROLL reports each change of the snapped page while scrolling is under way,
        // so the arrows update mid-swipe.
        val listener = SnapOnScrollListener(snapHelper, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL, object : OnSnapPositionChangeListener {
            override fun onSnapPositionChange(position: Int) {
                checkSideArrowsVisibility(position)

            }
        })
        requireView().container.addOnScrollListener(listener)
        // Without this tracker the onVisibilityStateChanged callbacks set in invalidate would
        // never fire.
        val visibilityTracker = EpoxyVisibilityTracker()
        visibilityTracker.attach(requireView().container)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().container.layoutManager = layoutManager
        // Needed for onCreateOptionsMenu to run, which is where menu gets set.
        setHasOptionsMenu(true)
        requireView().tvWProfileExplain.text =
            SoltetraTextStyler.applyParagraphStyle(getString(R.string.welcome_text))
        requireView().tvNcpProfileExplain.text =
            SoltetraTextStyler.applyParagraphStyle(getString(R.string.complete_profile_text))


        // Both the welcome button and the complete-profile button open the same editProfile
        // destination.
        requireView().bGetStarted.onClickWithDebounce {
            Navigation.findNavController(view).navigate(NavGraphDirections.editProfile())
        }
        requireView().bCompleteProfile.onClickWithDebounce {
            Navigation.findNavController(view).navigate(NavGraphDirections.editProfile())
        }

        requireView().ivArrowNavLeft.onClickWithDebounce {
            // Any negative snap position is clamped to 0. For example, snapped page 3 scrolls to
            // 2, and page 0 stays at 0.
            val position = max(0, snapHelper.getSnapPosition(requireView().container))
            requireView().container.smoothScrollToPosition(max(0, position - 1))
        }
        // Second left arrow with the same behaviour as ivArrowNavLeft.
        requireView().ivArrowFLNavLeft.onClickWithDebounce {
            val position = max(0, snapHelper.getSnapPosition(requireView().container))
            requireView().container.smoothScrollToPosition(max(0, position - 1))
        }


        requireView().ivArrowNavRight.onClickWithDebounce {
            // Scrolls one page past the snapped one, for example from page 2 to page 3. There is
            // no upper bound here.
            val position = max(0, snapHelper.getSnapPosition(requireView().container))
            requireView().container.smoothScrollToPosition(position + 1)
        }
        // Second right arrow with the same behaviour as ivArrowNavRight.
        requireView().ivArrowFLNavRight.onClickWithDebounce {
            val position = max(0, snapHelper.getSnapPosition(requireView().container))
            requireView().container.smoothScrollToPosition(position + 1)
        }

        // Retry when no horoscope data arrived; whether it is enabled follows
        // state.tryAgainButtonEnabled in invalidate.
        requireView().tvTryAgainNoData.onClickWithDebounce {
            viewModel.tryAgainEmptyHoroscope()
        }
        // Retry shown on the failure panel after sending the picked date failed.
        requireView().tvTryAgain.onClickWithDebounce {
            viewModel.tryAgainAfterDateSendError()
        }
        // The view model decides what to do, and a PickDate event comes back to open the picker.
        requireView().tvPickDate.onClickWithDebounce {
            viewModel.onPickDate()
        }
    }

    override fun onDestroyView() {
        // Detached before super.onDestroyView, while the view that bannerView reads still exists.
        bannerController.detach()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Routes each one-off event to a layout switch, a dialog, the date picker or a scroll.
        // Most handlers call requireView, so they need the view to exist when an event arrives.
        subscribeOn(viewModel.oneOffEvents) {
            when (it) {
                LockDataPickScreen -> lockDataPickingScreen()
                is LockedContentWarn -> showLockedContentWarn(it.localInfo)
                is LockedSubContentWarn -> showLockedSubContentWarn(it.localInfo)
                is ScrollToPosition -> moveToHoroscope(it.position)
                // This is the no-argument layout switch, not the Boolean overload that invalidate
                // uses to swap between the list and the no-content view.
                ShowContent -> showContent()
                ShowDatePicking -> showDatePicking()
                ShowLoading -> showLoadContent()
                ShowNeedCompleteProfile -> arrangeNeedCompleteProfileFragment()
                ShowWelcome -> arrangeWelcomeFragment()
                is PickDate -> pickDate(it)
                ShowPickDateFail -> showPickDateFail()
            }
        }
    }

    private fun pickDate(pickDate: PickDate) {
        // The picker opens at startDate, is bounded by maxDate and minDate, and is titled with the
        // date-of-birth string.
        Pickers.showDatePicker(
            this, UiUtil.getUiLocale(),
            getString(R.string.date_of_birth),
            pickDate.startDate,
            pickDate.maxDate,
            pickDate.minDate
        ) { date ->
            val dateString = with(DateTimeUtil) { date.formatDateMedium() }
            // The label is set to the medium-formatted date before the view model hears of the
            // pick.
            requireView().tvPickDate.text = dateString
            viewModel.onDatePicked(date)
        }
    }

    /**
     * Shares the horoscope as plain text. authorPhotoId is passed in but not used in the text.
     */
    private fun onShare(
        id: Long,
        sharedMessage: String,
        author: String,
        actualDate: String,
        authorPhotoId: Long,
    ) {
        val context = requireContext()
        val shareText = context.getString(R.string.share_tw_text)
        // Arguments fill share_tw_text in this order: date, message, author, link. The string
        // resource's placeholders must follow the same order.
        val text = String.format(
            shareText,
            actualDate,
            sharedMessage,
            author,
            context.getString(R.string.share_link)
        )
        // The callback reports the app the user shared to, together with the horoscope id.
        Sharing.shareAsText(context, text) { appName -> viewModel.onShare(id, appName) }
    }

    override fun onStart() {
        super.onStart()
        (activity as? AppCompatActivity)?.setSupportActionBar(requireView().tbHoroscope)
    }

    /**
     * Shows the date row and the planet animation over the fog and hides the content and the other
     * panels. tvPickDate is re-enabled here after lockDataPickingScreen disabled it.
     */
    private fun showDatePicking() {
        requireView().fragmentWelcome.visibility = View.GONE
        requireView().fragmentNeedCompleteProfile.visibility = View.GONE
        requireView().lHoroscopeDate.visibility = View.VISIBLE
        requireView().tvPickDate.isEnabled = true
        requireView().planetView.visibility = View.VISIBLE


        val layoutParamTop =
            requireView().planetsTopPaddingView.layoutParams as LinearLayout.LayoutParams
        // Weights 51 and 24 sum to 75, the same total as showLoadContent's 37.5 and 37.5. The
        // planet view keeps its share of space but sits higher than in the centred loading layout.
        layoutParamTop.weight = 51f
        // Assigning the params back is what makes the view request a new layout with the changed
        // weight.
        requireView().planetsTopPaddingView.layoutParams = layoutParamTop

        val layoutParamBottom =
            requireView().planetsBottomPaddingView.layoutParams as LinearLayout.LayoutParams
        layoutParamBottom.weight = 24f
        requireView().planetsBottomPaddingView.layoutParams = layoutParamBottom

        requireView().ivBackFogging.visibility = View.VISIBLE
        requireView().commonContentView.visibility = View.GONE
        requireView().llContentNoInetNoData.visibility = View.GONE
        UiUtil.makePlanetAnimation(requireView(), true)
    }

    /**
     * Shows only the welcome panel over the fog and hides the planets, the content, the failure
     * panel and the date row.
     */
    private fun arrangeWelcomeFragment() {
        requireView().fragmentWelcome.visibility = View.VISIBLE
        requireView().fragmentNeedCompleteProfile.visibility = View.GONE
        requireView().planetView.visibility = View.GONE
        requireView().ivBackFogging.visibility = View.VISIBLE
        requireView().commonContentView.visibility = View.GONE
        requireView().llContentNoInetNoData.visibility = View.GONE
        requireView().lHoroscopeDate.visibility = View.GONE
    }

    /**
     * Same layout as the welcome screen, but with the complete-profile panel shown instead.
     */
    private fun arrangeNeedCompleteProfileFragment() {
        requireView().fragmentNeedCompleteProfile.visibility = View.VISIBLE
        requireView().fragmentWelcome.visibility = View.GONE
        requireView().planetView.visibility = View.GONE
        requireView().ivBackFogging.visibility = View.VISIBLE
        requireView().commonContentView.visibility = View.GONE
        requireView().llContentNoInetNoData.visibility = View.GONE
        requireView().lHoroscopeDate.visibility = View.GONE
    }

    /**
     * Shows the horoscope area without fog and hides every other panel. It re-enables the profile
     * icon that lockDataPickingScreen may have disabled.
     */
    private fun showContent() {
        requireView().fragmentNeedCompleteProfile.visibility = View.GONE
        requireView().fragmentWelcome.visibility = View.GONE
        requireView().lHoroscopeDate.visibility = View.GONE
        setEnabledProfileIcon(true)
        requireView().planetView.visibility = View.GONE
        requireView().commonContentView.visibility = View.VISIBLE
        requireView().ivBackFogging.visibility = View.GONE
        requireView().llContentNoInetNoData.visibility = View.GONE
    }

    /**
     * Exactly one of the list and the no-content view is shown. true means the horoscope list is
     * empty.
     */
    private fun showContent(noContent: Boolean) {
        requireView().contentView.isGone = noContent
        requireView().horoscope_no_content.isGone = !noContent
    }

    /**
     * Loading layout: the planet animation is centred with equal 37.5 weights above and below,
     * over the fog.
     */
    private fun showLoadContent() {
        requireView().fragmentNeedCompleteProfile.visibility = View.GONE
        requireView().fragmentWelcome.visibility = View.GONE
        requireView().lHoroscopeDate.visibility = View.GONE
        requireView().planetView.visibility = View.VISIBLE
        val layoutParamTop =
            requireView().planetsTopPaddingView.layoutParams as LinearLayout.LayoutParams
        layoutParamTop.weight = 37.5f
        requireView().planetsTopPaddingView.layoutParams = layoutParamTop

        val layoutParamBottom =
            requireView().planetsBottomPaddingView.layoutParams as LinearLayout.LayoutParams
        layoutParamBottom.weight = 37.5f
        requireView().planetsBottomPaddingView.layoutParams = layoutParamBottom

        requireView().ivBackFogging.visibility = View.VISIBLE
        requireView().commonContentView.visibility = View.GONE
        requireView().llContentNoInetNoData.visibility = View.GONE
        UiUtil.makePlanetAnimation(requireView(), true)
    }

    /**
     * Shows the no-internet/no-data panel over the fog and re-enables the profile icon.
     */
    private fun showPickDateFail() {
        requireView().fragmentNeedCompleteProfile.visibility = View.GONE
        requireView().fragmentWelcome.visibility = View.GONE
        requireView().lHoroscopeDate.visibility = View.GONE
        setEnabledProfileIcon(true)
        requireView().planetView.visibility = View.GONE
        requireView().ivBackFogging.visibility = View.VISIBLE
        requireView().commonContentView.visibility = View.GONE
        requireView().llContentNoInetNoData.visibility = View.VISIBLE
    }

    /**
     * A single OK button that only dismisses the dialog.
     */
    private fun showLockedContentWarn(lockInfo: LockedInfo) {
        AlertDialog.Builder(requireActivity(), R.style.DarkTextAlertDialogStyle)
            .setTitle(lockInfo.lockReasonHeader)
            .setMessage(lockInfo.lockReasonText)
            .setNegativeButton(R.string.ok) { dialog: DialogInterface?, which: Int -> }
            .show()
    }


    /**
     * The later button only dismisses; the birth_profile button opens the profile editor.
     */
    private fun showLockedSubContentWarn(lockInfo: LockedInfo) {
        AlertDialog.Builder(requireActivity(), R.style.DarkTextAlertDialogStyle)
            .setTitle(lockInfo.lockReasonHeader)
            .setMessage(lockInfo.lockReasonText)
            .setNegativeButton(R.string.later) { dialog: DialogInterface?, which: Int -> }
            .setPositiveButton(R.string.birth_profile) { dialog: DialogInterface?, which: Int ->
                navToProfile()
            }
            .show()
    }

    /**
     * Disables both the date picker and the profile icon. showDatePicking re-enables the picker;
     * showContent and showPickDateFail re-enable the icon.
     */
    private fun lockDataPickingScreen() {
        requireView().tvPickDate.isEnabled = false
        setEnabledProfileIcon(false)
    }

    /**
     * Jumps without animation. The arrows are updated directly here rather than left to the scroll
     * listener.
     */
    private fun moveToHoroscope(position: Int) {
        requireView().container.scrollToPosition(position)
        checkSideArrowsVisibility(position)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Kept so that invalidate and setEnabledProfileIcon can reach the profile item later.
        this.menu = menu
        inflater.inflate(R.menu.menu_profile_item, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Runs again now that the menu exists, so the profile icon matches the current state at
        // once.
        invalidate()
    }

    /**
     * If the menu or the item is missing, nothing happens.
     */
    private fun setEnabledProfileIcon(enabled: Boolean) {
        menu?.findItem(R.id.action_profile)
            .apply {
                this?.isEnabled = enabled
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Navigation happens only while the fragment is resumed. The item is still passed to super
        // either way.
        if (item.itemId == R.id.action_profile && isResumed) {
            navToProfile()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Also reached from a dialog button. With no view it only logs a warning and returns, instead
     * of calling requireView.
     */
    private fun navToProfile() {
        if (view == null) {
            log.warn { "Can't navigate to Profile: no view" }
            return
        }

        Navigation.findNavController(requireView()).navigate(NavGraphDirections.editProfile())
    }


    /**
     * Hides the left arrow on the first page and the right arrow on the last. With no adapter the
     * right arrow is left as it was. Only the ivArrowNav pair changes here; the ivArrowFLNav pair
     * does not.
     */
    private fun checkSideArrowsVisibility(position: Int) {
        val adapter = requireView().container.adapter

        if (position == 0) {
            requireView().ivArrowNavLeft.visibility = View.GONE
        } else {
            requireView().ivArrowNavLeft.visibility = View.VISIBLE
        }
        if (adapter != null) {
            // For example, with 3 pages, position 2 hides the right arrow and position 1 shows it.
            // With 0 pages the last index is -1, so the right arrow stays visible.
            if (position == adapter.itemCount-1) {
                requireView().ivArrowNavRight.visibility = View.GONE
            } else {
                requireView().ivArrowNavRight.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A Glide target that receives a 100 by 100 bitmap and shares it as a horoscope image with the
     * author and message. The share callback receives contentId and the chosen app name.
     */
    private class ShareTarget @SuppressFBWarnings("NAB_NEEDLESS_BOX_TO_CAST") constructor(
        private val context: Context, private val shareCallback: (Long, String) -> Unit,
        private val author: String, private val sharedMessage: String,
        private val contentId: Long,
    ) : CustomTarget<Bitmap>(100, 100) {

        /**
         * The loaded bitmap is passed straight on to the image share, not stored in this target.
         */
        override fun onResourceReady(loaded: Bitmap, transition: Transition<in Bitmap>?) {
            Sharing.shareAsImage(
                context,
                ImageType.HOROSCOPE,
                loaded,
                author,
                sharedMessage
            ) { appName -> shareCallback(contentId, appName) }
        }

        /**
         * If loading fails, the default sharing drawable is shared instead, with the same text and
         * the same callback.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            Sharing.shareAsImage(
                context,
                ImageType.HOROSCOPE,
                R.drawable.ic_default_sharing_photo,
                author,
                sharedMessage,
            ) { appName -> shareCallback(contentId, appName) }
        }

        /**
         * No bitmap is kept in this target, so nothing is cleared here.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }

    companion object {
        private const val SHARING_AS_TEXT = true
    }
}
