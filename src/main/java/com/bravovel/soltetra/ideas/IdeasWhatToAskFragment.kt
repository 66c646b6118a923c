/*
 * Shows a two-level "what to ask" screen: a list of question categories, and, once one is picked,
 * its sub-sections and question rows, which slide in from the right. Each open* method rebuilds
 * vgSubSections through screenToSubSections and the add* helpers, and screenToMainSections
 * restores the category list. The field animator is shared by these transitions, so each one
 * cancels the previous animation first. Tapping a question publishes it on the activity-scoped
 * SharedViewModel and, if the injected config asks for it, pops the navigation back stack. A
 * category name passed in the arguments opens that category directly, without animation.
 */
package com.bravovel.soltetra.ideas

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.bravovel.soltetra.coreui.applyLink
import com.bravovel.soltetra.coreui.applyParagraphStyle
import com.bravovel.soltetra.coreui.correctPaddingBottom
import com.bravovel.soltetra.coreui.correctPaddingTop
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.ideas.databinding.IdeasFragmentIdeasWhattoaskBinding
import com.bravovel.soltetra.ideas.databinding.IdeasItemWhatToAskQuestionBinding
import com.bravovel.soltetra.ideas.databinding.IdeasItemWhatToAskSubCategoryBinding
import dagger.hilt.android.AndroidEntryPoint
import mu.KotlinLogging
import splitties.resources.color
import java.time.Duration
import javax.inject.Inject

@AndroidEntryPoint
public class IdeasWhatToAskFragment : Hilt_IdeasWhatToAskFragment(), MavericksView {

    /**
     * Fragment-scoped Mavericks view model; it is only told when question rows are shown, through
     * onQuestionSeen.
     */
    private val viewModel: IdeaWhatToAskViewModel by fragmentViewModel()

    /**
     * Shared with the activity, so the LinkClick and OfferQuestion events published here reach
     * code outside this fragment.
     */
    internal val sharedModel: SharedViewModel by activityViewModels()

    private var _binding: IdeasFragmentIdeasWhattoaskBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Length of the expand/collapse transition for a sub-section; slides between screens use 400
     * ms instead.
     */
    private val openCloseAnimationDuration = Duration.ofMillis(200)

    /**
     * Resolved on first read, which happens in onViewCreated after onCreate has set the arguments.
     * A missing key becomes "", and valueOf then throws for "" or any unknown name, so runCatching
     * turns both cases into null, meaning "start on the category list".
     */
    private val navigateToCategory by lazy {
        kotlin.runCatching {
            IdeasWhatToAskCategory.valueOf(
                arguments?.getString(KEY_NAVIGATE_TO_CATEGORY) ?: ""
            )
        }.getOrNull()
    }

    /**
     * The running slide animation, kept so the next transition or onDestroyView can cancel it
     * before its listener touches the views.
     */
    private var animator: Animator? = null

    /**
     * Feature flags for this screen, injected by Hilt before onCreate returns.
     */
    @Inject
    public lateinit var config: IdeasWhatToAskConfig

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        _binding = IdeasFragmentIdeasWhattoaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there is a parent fragment with arguments, this fragment's own arguments are
        // replaced by a bundle holding only the category key copied from the parent. If the parent
        // lacks the key, null is stored, and navigateToCategory resolves to null.
        parentFragment?.arguments?.let { parentArguments ->
            arguments = Bundle().apply {
                putString(
                    KEY_NAVIGATE_TO_CATEGORY,
                    parentArguments.getString(KEY_NAVIGATE_TO_CATEGORY)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvIdeasWhatToAsk.correctPaddingTop()
        binding.tvIdeasWhatToAskSubsection.correctPaddingTop()
        // The category list is shown without animation first, so the screen is in a known state
        // before an argument-driven category may replace it below.
        screenToMainSections()

        // Both flags are read once per view creation; changing config later has no effect until
        // the view is recreated.
        binding.dividerHeader.visibility = if (config.keepToolbarDivider) VISIBLE else GONE
        binding.iconRect.visibility = if (config.showIcon) VISIBLE else GONE

        binding.tvCategoryLoveMarriage.correctPaddingTop()
        binding.vgCategoryLoveMarriage.setOnClickListener {
            openLoveAndMarriageCategory()
        }
        binding.tvCategoryKarmaDestiny.correctPaddingTop()
        binding.vgCategoryKarmaDestiny.setOnClickListener {
            openKarmaAndDestinyCategory()
        }
        binding.tvCategoryWealthFortune.correctPaddingTop()
        binding.vgCategoryWealthFortune.setOnClickListener {
            openWealthAndFortuneCategory()
        }
        binding.tvCategoryWorkEducation.correctPaddingTop()
        binding.vgCategoryWorkEducation.setOnClickListener {
            openWorkAndEducationCategory()
        }
        binding.tvCategoryParentsChildren.correctPaddingTop()
        binding.vgCategoryParentsChildren.setOnClickListener {
            openParentsAndChildrenCategory()
        }

        // Opened with animate = false. Here the views are not laid out yet, so their width is 0
        // and the offset set in screenToSubSections is 0.
        navigateToCategory?.let {
            when (it) {
                IdeasWhatToAskCategory.LOVE_AND_MARRIAGE ->
                    openLoveAndMarriageCategory(animate = false)

                IdeasWhatToAskCategory.KARMA_AND_DESTINY ->
                    openKarmaAndDestinyCategory(animate = false)

                IdeasWhatToAskCategory.WEALTH_AND_FORTUNE ->
                    openWealthAndFortuneCategory(animate = false)

                IdeasWhatToAskCategory.WORK_AND_EDUCATION ->
                    openWorkAndEducationCategory(animate = false)

                IdeasWhatToAskCategory.PARENTS_AND_CHILDREN ->
                    openParentsAndChildrenCategory(animate = false)

                else -> { /* Do nothing */ }
            }
        }
    }

    // Pops the back stack only when the fragment is at least started; otherwise logs and skips
    private fun navigateBack() {
        val currentState = lifecycle.currentState
        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // findNavController throws IllegalStateException when no NavController is found, and
            // popBackStack can also fail. Both are logged as a warning rather than crashing.
            try {
                findNavController().popBackStack()
            } catch (e: Exception) {
                KotlinLogging.logger {}.warn(e) { "Can't navigate from ${this@IdeasWhatToAskFragment}" }
            }
        } else {
            KotlinLogging.logger {}.debug {
                "Skip navigation from ${this@IdeasWhatToAskFragment} because of lifecycle state is $currentState"
            }
        }
    }

    /**
     * Rebuilds the text from the description resource on every call, so calling it again does not
     * stack a second link on text that already has one.
     */
    private fun applyTextView(textView: TextView) {
        val text = textView.context.resources.getText(R.string.ideas_whattoask_description)
        val link = textView.context.resources.getString(R.string.ideas_whattoask_description_link)
        // The link string names the span to make clickable. A tap publishes LinkClick on the
        // shared model instead of navigating from here.
        textView.text = text.applyLink(link) {
            sharedModel.oneOffEvents.publish(LinkClick)
        }.applyParagraphStyle()
        // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Clears the previous category's rows and places the sub-section views one container width to
     * the right, e.g. width 1080 gives translationX 1080f. Callers then fill vgSubSections and may
     * call startSubsectionAnimation to slide it to 0.
     */
    private fun screenToSubSections() {
        animator?.cancel()
        binding.vgSubSections.removeAllViews()

        binding.vgSubSections.translationX = binding.vgSubSections.width.toFloat()
        binding.tvIdeasWhatToAskSubsection.translationX = binding.vgSubSections.width.toFloat()
        binding.vIdeasDivider.translationX = binding.vgSubSections.width.toFloat()

        binding.tvIdeasWhatToAsk.visibility = GONE
        binding.tvIdeasWhatToAskSubsection.visibility = VISIBLE

        // The back action depends on how the category was reached. If it was picked on this
        // screen, back returns to the category list with a slide. If it came from the arguments,
        // there is no list to go back to, so the back stack is popped.
        binding.navigateBack.onClickWithDebounce {
            if (navigateToCategory == null) {
                screenToMainSections(true)
            } else {
                navigateBack()
            }
        }
        changeVisibilityMainSection(show = false)
        applyLinkIfNeeded()
    }

    private fun startSubsectionAnimation() {
        animator?.cancel()
        // Starts from the current translationX rather than from the width, so the slide continues
        // from wherever the views are. The three views move together so the title and divider stay
        // aligned with the content.
        val animator = ValueAnimator
            .ofFloat(binding.vgSubSections.translationX, 0F)
            .apply {
                duration = 400L
                addUpdateListener {
                    binding.vgSubSections.translationX = it.animatedValue as Float
                    binding.tvIdeasWhatToAskSubsection.translationX = it.animatedValue as Float
                    binding.vIdeasDivider.translationX = it.animatedValue as Float
                }
            }
        animator.start()
        this@IdeasWhatToAskFragment.animator = animator
    }

    /**
     * animate is true only when returning from a sub-section. The initial call in onViewCreated
     * uses false, so nothing slides on first display.
     */
    private fun screenToMainSections(animate: Boolean = false) {
        animator?.cancel()
        binding.vgSubSections.removeAllViews()

        // Places the list one width to the left, e.g. width 1080 gives -1080f, so the animation
        // below brings it in from the left, the opposite way from the sub-section slide.
        if (animate) {
            binding.vgSections.translationX = -binding.vgSections.width.toFloat()
            binding.tvIdeasWhatToAsk.translationX = -binding.vgSections.width.toFloat()
            binding.vIdeasDivider.translationX = -binding.vgSections.width.toFloat()
        }

        binding.tvIdeasWhatToAsk.visibility = VISIBLE
        binding.tvIdeasWhatToAskSubsection.visibility = GONE

        // Resets the plain description text. applyLinkIfNeeded below then replaces it with the
        // linked version when the config enables links.
        binding.tvIdeasWhatToAsk.setText(R.string.ideas_whattoask_description)
        binding.navigateBack.onClickWithDebounce {
            navigateBack()
        }
        changeVisibilityMainSection(show = true)
        applyLinkIfNeeded()
        // The animator is created after the visibility changes, so the list is already VISIBLE
        // while it slides from -width to 0 over 400 ms.
        if (animate) {
            val animator = ValueAnimator
                .ofFloat(binding.vgSections.translationX, 0F)
                .apply {
                    duration = 400L
                    addUpdateListener {
                        binding.vgSections.translationX = it.animatedValue as Float
                        binding.tvIdeasWhatToAsk.translationX = it.animatedValue as Float
                        binding.vIdeasDivider.translationX = it.animatedValue as Float
                    }
                }
            animator.start()
            this@IdeasWhatToAskFragment.animator = animator
        }
    }

    /**
     * Both header texts are updated, because either one may be visible depending on the current
     * screen.
     */
    private fun applyLinkIfNeeded() {
        if (config.applyLinkForText) {
            applyTextView(binding.tvIdeasWhatToAsk)
            applyTextView(binding.tvIdeasWhatToAskSubsection)
        }
    }

    // region Category

    private fun addNamedSubCategory(
        parent: ViewGroup,
        subCategoryNameRes: Int,
        @ArrayRes ideasStringArray: Int,
        @DrawableRes subCategoryDrawableRes: Int
    ) {
        // Each named sub-section is a collapsible header. Its question rows are not inflated until
        // the header is tapped.
        val subSectionBinding =
            IdeasItemWhatToAskSubCategoryBinding.inflate(
                layoutInflater,
                binding.vgSubSections,
                false
            )

        subSectionBinding.tvSubCategoryName.correctPaddingTop()

        subSectionBinding.tvSubCategoryName.setText(subCategoryNameRes)

        subSectionBinding.ivSubCategoryImage.setImageDrawable(
            AppCompatResources.getDrawable(
                parent.context,
                subCategoryDrawableRes
            )
        )

        // The string array is loaded once per header; the click handler captures it and reuses it
        // on every expand.
        val stringArray = parent.context.resources.getStringArray(ideasStringArray)

        // Each tap toggles the header. An empty vgIdeas means the section is collapsed, so rows
        // are inflated and onQuestionSeen is reported. Otherwise the rows are removed. Because
        // collapsing discards the rows, every later expand inflates them again and reports
        // onQuestionSeen again.
        subSectionBinding.subCategory.setOnClickListener {
            val countIdeas = subSectionBinding.vgIdeas.childCount
            if (countIdeas == 0) {
                viewModel.onQuestionSeen()
                stringArray.forEach { value ->
                    val itemBinding =
                        IdeasItemWhatToAskQuestionBinding.inflate(
                            layoutInflater,
                            binding.vgSubSections,
                            false
                        )
                    itemBinding.bodyData.correctPaddingBottom()
                    itemBinding.bodyData.text = value
                    // Same row behaviour as in addSubCategory, except that these rows have no
                    // divider handling.
                    itemBinding.root.onClickWithDebounce {
                        sharedModel.oneOffEvents.publish(OfferQuestion(value))
                        if (config.closeScreenWhenPressSendButton) {
                            navigateBack()
                        }
                    }
                    itemBinding.shareThis.visibility =
                        if (config.showSendButton) VISIBLE else GONE
                    subSectionBinding.vgIdeas.addView(itemBinding.root)
                }
            } else {
                subSectionBinding.vgIdeas.removeAllViews()
            }
            // The visibility is flipped from whatever it currently is. Expanded means
            // ideas_design_color for the name and icon tint and the close icon; collapsed means
            // black text, ideas_design_color2 tint and the open icon.
            val showState = subSectionBinding.vgIdeas.visibility != VISIBLE
            subSectionBinding.vgIdeas.visibility =
                if (showState) VISIBLE else GONE
            subSectionBinding.tvSubCategoryName.setTextColor(
                parent.context.color(
                    if (showState) {
                        R.color.ideas_design_color
                    } else {
                        R.color.ideas_black
                    }
                )
            )
            subSectionBinding.ivSubCategoryImage.setColorFilter(
                parent.context.color(
                    if (showState) {
                        R.color.ideas_design_color
                    } else {
                        R.color.ideas_design_color2
                    }
                ),
                PorterDuff.Mode.SRC_IN
            )
            // Scoped to vgSubSections, so the height change and icon swap in this header are
            // animated, along with the shift of the headers below, for openCloseAnimationDuration
            // (200 ms).
            TransitionManager.beginDelayedTransition(
                binding.vgSubSections,
                AutoTransition().setDuration(openCloseAnimationDuration.toMillis())
            )
            subSectionBinding.ivOpenClose.setImageResource(
                if (showState) {
                    R.drawable.ideas_icon_close_list
                } else {
                    R.drawable.ideas_icon_open_list
                }
            )
            // The header's bottom divider is hidden while its rows are shown.
            subSectionBinding.vSubCategoryDivider.visibility = if (showState) GONE else VISIBLE
        }
        parent.addView(subSectionBinding.root)
    }

    /**
     * Flat variant for categories without named sub-sections. All questions are added at once, so
     * onQuestionSeen is reported a single time when the category opens.
     */
    private fun addSubCategory(
        parent: ViewGroup,
        @ArrayRes ideasStringArray: Int
    ) {
        viewModel.onQuestionSeen()
        val stringArray = parent.context.resources.getStringArray(ideasStringArray)
        stringArray.forEachIndexed { index, ideaText ->
            val itemBinding =
                IdeasItemWhatToAskQuestionBinding.inflate(
                    layoutInflater,
                    binding.vgSubSections,
                    false
                )

            itemBinding.bodyData.correctPaddingBottom()
            itemBinding.bodyData.text = ideaText
            itemBinding.root.onClickWithDebounce {
                sharedModel.oneOffEvents.publish(OfferQuestion(ideaText))
                if (config.closeScreenWhenPressSendButton) {
                    navigateBack()
                }
            }
            itemBinding.shareThis.visibility =
                if (config.showSendButton) VISIBLE else GONE
            // Only the last row has no divider. For example, with 3 questions, indices 0 and 1
            // show one and index 2 does not.
            itemBinding.vQuestionsDivider.visibility =
                if (index < stringArray.size - 1) VISIBLE else GONE
            parent.addView(itemBinding.root)
        }
    }

    private fun changeVisibilityMainSection(show: Boolean) {
        binding.vgSections.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Each open* method follows the same order: screenToSubSections clears and offsets the
     * container, the sections are added in display order, and the slide runs only when animate is
     * true. Taps use the default true; argument-driven opens pass false.
     */
    private fun openLoveAndMarriageCategory(animate: Boolean = true) {
        screenToSubSections()
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_love_awaits_me,
            R.array.ideas_subsection_love_awaits_me,
            R.drawable.ideas_love_marriage_ic_love_awaits_me
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_future_marriage,
            R.array.ideas_subsection_future_marriage,
            R.drawable.ideas_love_marriage_ic_future_marriage
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_current_partner,
            R.array.ideas_subsection_current_partner,
            R.drawable.ideas_love_marriage_ic_current_partner
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_ex_relations,
            R.array.ideas_subsection_ex_relations,
            R.drawable.ideas_love_marriage_ic_ex_relations
        )
        if (animate) {
            startSubsectionAnimation()
        }
    }

    private fun openKarmaAndDestinyCategory(animate: Boolean = true) {
        screenToSubSections()
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_destiny,
            R.array.ideas_subsection_destiny,
            R.drawable.ideas_karma_destiny_ic_destiny
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_my_personality,
            R.array.ideas_subsection_my_personality,
            R.drawable.ideas_karma_destiny_ic_my_personality
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_challenges,
            R.array.ideas_subsection_challenges,
            R.drawable.ideas_karma_destiny_ic_challenges
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_daily_outlook,
            R.array.ideas_subsection_daily_outlook,
            R.drawable.ideas_karma_destiny_ic_daily_outlook
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_sweet_home,
            R.array.ideas_subsection_sweet_home,
            R.drawable.ideas_karma_destiny_ic_sweet_home
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_best_dates_for,
            R.array.ideas_subsection_best_dates_for,
            R.drawable.ideas_karma_destiny_ic_best_dates_for
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_healthcare_beauty,
            R.array.ideas_subsection_healthcare_beauty,
            R.drawable.ideas_karma_destiny_ic_healthcare_beauty
        )
        if (animate) {
            startSubsectionAnimation()
        }
    }

    /**
     * The only category built with addSubCategory, so its questions appear at once without
     * collapsible headers.
     */
    private fun openWealthAndFortuneCategory(animate: Boolean = true) {
        screenToSubSections()
        addSubCategory(
            binding.vgSubSections,
            R.array.ideas_wealth_fortune,
        )
        if (animate) {
            startSubsectionAnimation()
        }
    }

    private fun openWorkAndEducationCategory(animate: Boolean = true) {
        screenToSubSections()
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_current_work,
            R.array.ideas_subsection_current_work,
            R.drawable.ideas_work_education_ic_current_work
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_career_opportunities,
            R.array.ideas_subsection_career_opportunities,
            R.drawable.ideas_work_education_ic_career_opportutities
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_own_business,
            R.array.ideas_subsection_own_business,
            R.drawable.ideas_work_education_ic_own_business
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_education,
            R.array.ideas_subsection_education,
            R.drawable.ideas_work_education_ic_education
        )
        if (animate) {
            startSubsectionAnimation()
        }
    }

    private fun openParentsAndChildrenCategory(animate: Boolean = true) {
        screenToSubSections()
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_children,
            R.array.ideas_subsection_children,
            R.drawable.ideas_parents_children_ic_children
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_parents,
            R.array.ideas_subsection_parents,
            R.drawable.ideas_parents_children_ic_parents
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_relatives,
            R.array.ideas_subsection_relatives,
            R.drawable.ideas_parents_children_ic_relatives
        )
        if (animate) {
            startSubsectionAnimation()
        }
    }
    // endregion

    override fun invalidate() = Unit

    override fun onDestroyView() {
        // Cancelled before the binding is cleared, because the update listener reads binding,
        // which would throw once _binding is null.
        animator?.cancel()
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * The same key is read from the parent fragment's arguments in onCreate and from this
         * fragment's own arguments in navigateToCategory.
         */
        private const val KEY_NAVIGATE_TO_CATEGORY = "navigate_to_category"
    }
}
