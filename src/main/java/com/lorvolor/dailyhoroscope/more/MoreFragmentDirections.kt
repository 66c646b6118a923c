/*
 * Gives the More screen its navigation actions. Each one hands straight through to the matching
 * NavGraphDirections action, so this screen opens the same shared destinations as the rest of the
 * graph; callers pass the returned NavDirections to a navigation controller.
 */
package com.lorvolor.dailyhoroscope.more

import androidx.navigation.NavDirections
import com.lorvolor.dailyhoroscope.NavGraphDirections

/**
 * The private constructor leaves the companion functions as the only way in; the class itself is
 * never built.
 */
class MoreFragmentDirections private constructor() {
  companion object {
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
