/*
 * Shows a menu screen of six rows. Each row gets a label, an icon and a click that navigates
 * through the nav graph, and one row carries a count badge. Rows are set up once in onViewCreated,
 * and the toolbar becomes the action bar in onStart. Mavericks calls invalidate when the view
 * model state changes, which refreshes the badge. Every lookup goes through requireView, so these
 * methods must only run while the fragment's view exists.
 */
package com.lorvolor.dailyhoroscope.more

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lorvolor.dailyhoroscope.NavGraphDirections
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.view.BadgeView
import com.lorvolor.dailyhoroscope.view.onClickWithDebounce
import com.lorvolor.dailyhoroscope.withNavController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MoreFragment : Hilt_MoreFragment(R.layout.fragment_more), MavericksView {

    /**
     * Scoped to this fragment; its state supplies ideasWhatToAskCount for the badge.
     */
    private val viewModel: MoreViewModel by fragmentViewModel()

    override fun onStart() {
        // Runs on every start. If the host is not an AppCompatActivity, the cast yields null and
        // no action bar is set.
        super.onStart()
        (activity as? AppCompatActivity)?.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.tbMore))
    }

    /**
     * The badge is found inside the menuIdeasWhatToAsk row, because the rows reuse the same child
     * ids. A count of 0 hides it with GONE, while a count of 3 shows it with the text "3".
     */
    override fun invalidate() = withState(viewModel) { state ->
        requireView().findViewById<View>(R.id.menuIdeasWhatToAsk).findViewById<BadgeView>(R.id.menuItemNumber).apply {
            visibility = if (state.ideasWhatToAskCount == 0) View.GONE else View.VISIBLE
        }
        // The text is set even when the badge is hidden.
        requireView().findViewById<View>(R.id.menuIdeasWhatToAsk).findViewById<BadgeView>(R.id.menuItemNumber)
            .text = state.ideasWhatToAskCount.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All six rows pass true for visible, so every row is shown.
        configureMenuItem(requireView().findViewById(R.id.menuAstrologer), R.string.astrologers, R.drawable.ic_menu_astrologers, true) {
            withNavController {
                navigate(NavGraphDirections.showAstrologer())
            }
        }
        configureMenuItem(requireView().findViewById(R.id.menuWhyVedic), R.string.why_vedic, R.drawable.ic_menu_why_vedic, true) {
            withNavController {
                navigate(NavGraphDirections.showWhyVedic())
            }
        }
        configureMenuItem(requireView().findViewById(R.id.menuIdeasWhatToAsk), R.string.ideas_what_ask, R.drawable.icon_ideas_to_ask, true) {
            withNavController {
                navigate(NavGraphDirections.showIdeasToAsk())
            }
        }
        configureMenuItem(requireView().findViewById(R.id.menuCustomerSupport), R.string.customer_support, R.drawable.ic_menu_customer_support, true) {
            withNavController {
                navigate(NavGraphDirections.showCustomerSupport())
            }
        }
        configureMenuItem(requireView().findViewById(R.id.menuSettings), R.string.settings, R.drawable.ic_menu_settings, true) {
            withNavController {
                navigate(NavGraphDirections.showSettings())
            }
        }
        configureMenuItem(requireView().findViewById(R.id.menuTermsAndPrivacy), R.string.terms_cond, R.drawable.ic_menu_terms_privacy, true) {
            withNavController {
                navigate(NavGraphDirections.showTermsAndPrivacy())
            }
        }
    }


    /**
     * Looks up menuItemText and menuItemImage inside the given row, so each row layout must
     * contain both ids.
     */
    private fun configureMenuItem(
        menuView: View,
        @StringRes itemMenuText: Int,
        @DrawableRes itemMenuImage: Int,
        visible: Boolean,
        clickListener: View.OnClickListener,
    ) {
        menuView.findViewById<TextView>(R.id.menuItemText).setText(itemMenuText)
        menuView.findViewById<ImageView>(R.id.menuItemImage).run {
            setImageResource(itemMenuImage)
        }
        // The listener is attached through onClickWithDebounce rather than setOnClickListener
        // directly.
        menuView.onClickWithDebounce(clickListener)
        // GONE also removes the row from layout, so a hidden row leaves no gap.
        menuView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only calls super; nothing else is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
