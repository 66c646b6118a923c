/*
 * Gives the customer support dialog the navigation actions defined for the whole graph. Each
 * function returns the NavDirections built by NavGraphDirections unchanged, and the caller passes
 * it to a NavController.
 */
package com.lorvolor.dailyhoroscope.customersupport

import androidx.navigation.NavDirections
import com.lorvolor.dailyhoroscope.NavGraphDirections

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
class CustomerSupportDialogFragmentDirections private constructor() {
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

    /**
     * This returns the same graph-level action that any other screen would get. Called from this
     * dialog, it leads back to the customer support destination.
     */
    public fun showCustomerSupport(): NavDirections = NavGraphDirections.showCustomerSupport()

    public fun showWhyVedic(): NavDirections = NavGraphDirections.showWhyVedic()

    public fun showTermsAndPrivacy(): NavDirections = NavGraphDirections.showTermsAndPrivacy()
  }
}
