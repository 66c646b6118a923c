/*
 * Exposes the navigation graph's global actions for navigation from the why-vedic dialog, and each
 * factory method returns the matching NavGraphDirections action unchanged. The private constructor
 * means callers use only the companion's functions. For example,
 * WhyVedicFragmentDirections.showSettings() gives the same NavDirections as
 * NavGraphDirections.showSettings().
 */
package com.lorvolor.dailyhoroscope.more

import androidx.navigation.NavDirections
import com.lorvolor.dailyhoroscope.NavGraphDirections

class WhyVedicFragmentDirections private constructor() {
  companion object {
    /**
     * None of these takes arguments, since each forwards to an argument-free graph action.
     */
    fun editProfile(): NavDirections = NavGraphDirections.editProfile()

    fun showOurApps(): NavDirections = NavGraphDirections.showOurApps()

    fun showSplash(): NavDirections = NavGraphDirections.showSplash()

    fun showHoroscope(): NavDirections = NavGraphDirections.showHoroscope()

    fun showInbox(): NavDirections = NavGraphDirections.showInbox()

    fun showBirthChart(): NavDirections = NavGraphDirections.showBirthChart()

    fun showAstrologer(): NavDirections = NavGraphDirections.showAstrologer()

    fun showSettings(): NavDirections = NavGraphDirections.showSettings()

    fun showIdeasToAsk(): NavDirections = NavGraphDirections.showIdeasToAsk()

    fun showCustomerSupport(): NavDirections = NavGraphDirections.showCustomerSupport()

    fun showWhyVedic(): NavDirections = NavGraphDirections.showWhyVedic()

    fun showTermsAndPrivacy(): NavDirections = NavGraphDirections.showTermsAndPrivacy()
  }
}
