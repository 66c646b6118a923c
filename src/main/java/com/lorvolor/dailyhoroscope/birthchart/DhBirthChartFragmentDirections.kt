/*
 * Forwards each birth chart navigation call to the matching global action in NavGraphDirections,
 * so the screen gets a ready NavDirections for each destination. The private constructor means
 * callers only use the companion functions.
 */
package com.lorvolor.dailyhoroscope.birthchart

import androidx.navigation.NavDirections
import com.lorvolor.dailyhoroscope.NavGraphDirections

/**
 * Every function returns exactly what the NavGraphDirections function of the same name returns,
 * adding no arguments of its own.
 */
class DhBirthChartFragmentDirections private constructor() {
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
