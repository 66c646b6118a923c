/*
 * Collects the navigation actions reachable from the terms screen, each one delegating to the
 * matching action in NavGraphDirections, so callers get the same NavDirections objects as from the
 * shared graph.
 */
package com.lorvolor.dailyhoroscope.more

import androidx.navigation.NavDirections
import com.lorvolor.dailyhoroscope.NavGraphDirections

/**
 * The private constructor allows no instances, so callers use only the companion functions.
 */
class TermsFragmentDirections private constructor() {
  companion object {
    /**
     * Every function here takes no arguments and returns exactly what the shared graph action
     * returns, adding no extra behaviour.
     */
    fun showTermsAndPrivacy(): NavDirections = NavGraphDirections.showTermsAndPrivacy()
    fun showWhyVedic(): NavDirections = NavGraphDirections.showWhyVedic()
    fun showCustomerSupport(): NavDirections = NavGraphDirections.showCustomerSupport()
    fun showIdeasToAsk(): NavDirections = NavGraphDirections.showIdeasToAsk()
    fun showSettings(): NavDirections = NavGraphDirections.showSettings()
    fun showAstrologer(): NavDirections = NavGraphDirections.showAstrologer()
    fun showBirthChart(): NavDirections = NavGraphDirections.showBirthChart()
    fun showInbox(): NavDirections = NavGraphDirections.showInbox()
    fun showHoroscope(): NavDirections = NavGraphDirections.showHoroscope()
    fun showSplash(): NavDirections = NavGraphDirections.showSplash()
    fun showOurApps(): NavDirections = NavGraphDirections.showOurApps()
    fun editProfile(): NavDirections = NavGraphDirections.editProfile()
  }
}
