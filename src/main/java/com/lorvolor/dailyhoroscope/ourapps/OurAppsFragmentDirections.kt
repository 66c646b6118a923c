/*
 * Exposes the app-wide navigation actions to the our-apps screen. Each companion function
 * delegates to the matching NavGraphDirections action and returns its NavDirections, ready to pass
 * to a NavController.
 */
package com.lorvolor.dailyhoroscope.ourapps

import androidx.navigation.NavDirections

import com.lorvolor.dailyhoroscope.NavGraphDirections

/**
 * The private constructor stops instances from being made, so callers use only the companion
 * functions, such as OurAppsFragmentDirections.showSettings().
 */
class OurAppsFragmentDirections private constructor() {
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
