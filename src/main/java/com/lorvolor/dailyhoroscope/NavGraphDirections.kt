/*
 * Builds argument-free navigation directions, one factory function per navigation action, each
 * wrapping a single action ID from the generated R class.
 */
package com.lorvolor.dailyhoroscope

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor blocks instances, so callers use only the companion's factory functions.
 */
class NavGraphDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries only the action ID with an empty arguments bundle, so
         * the target destination gets no arguments from any of these calls.
         */
        fun editProfile(): NavDirections = ActionOnlyNavDirections(R.id.edit_profile)

        fun showOurApps(): NavDirections = ActionOnlyNavDirections(R.id.show_our_apps)

        fun showSplash(): NavDirections = ActionOnlyNavDirections(R.id.show_splash)

        fun showHoroscope(): NavDirections = ActionOnlyNavDirections(R.id.show_horoscope)

        fun showInbox(): NavDirections = ActionOnlyNavDirections(R.id.show_inbox)

        fun showBirthChart(): NavDirections = ActionOnlyNavDirections(R.id.show_birth_chart)

        fun showAstrologer(): NavDirections = ActionOnlyNavDirections(R.id.show_astrologer)

        fun showSettings(): NavDirections = ActionOnlyNavDirections(R.id.show_settings)

        fun showIdeasToAsk(): NavDirections = ActionOnlyNavDirections(R.id.show_ideas_to_ask)

        fun showCustomerSupport(): NavDirections = ActionOnlyNavDirections(R.id.show_customer_support)

        fun showWhyVedic(): NavDirections = ActionOnlyNavDirections(R.id.show_why_vedic)

        fun showTermsAndPrivacy(): NavDirections = ActionOnlyNavDirections(R.id.show_terms_and_privacy)
    }
}
