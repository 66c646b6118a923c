/*
 * Gives the inbox screen typed navigation actions by forwarding each call to the matching action
 * on the graph-wide NavGraphDirections, so each returns the same NavDirections as the global
 * action. The inbox adds no arguments or destinations of its own.
 */
package com.lorvolor.dailyhoroscope.inbox

import androidx.navigation.NavDirections
import com.lorvolor.dailyhoroscope.NavGraphDirections

/**
 * The private constructor means the class is not instantiated; callers use only the companion
 * functions.
 */
class InboxFragmentDirections private constructor() {
  companion object {
    public fun editProfile(): NavDirections = NavGraphDirections.editProfile()

    public fun showOurApps(): NavDirections = NavGraphDirections.showOurApps()

    public fun showSplash(): NavDirections = NavGraphDirections.showSplash()

    public fun showHoroscope(): NavDirections = NavGraphDirections.showHoroscope()

    public fun showInbox(): NavDirections = NavGraphDirections.showInbox()

    public fun showBirthChart(): NavDirections = NavGraphDirections.showBirthChart()

    public fun showAstrologer(): NavDirections = NavGraphDirections.showAstrologer()

    public fun showSettings(): NavDirections = NavGraphDirections.showSettings()

    public fun showIdeasToAsk(): NavDirections = NavGraphDirections.showIdeasToAsk()

    public fun showCustomerSupport(): NavDirections = NavGraphDirections.showCustomerSupport()

    public fun showWhyVedic(): NavDirections = NavGraphDirections.showWhyVedic()

    public fun showTermsAndPrivacy(): NavDirections = NavGraphDirections.showTermsAndPrivacy()
  }
}
