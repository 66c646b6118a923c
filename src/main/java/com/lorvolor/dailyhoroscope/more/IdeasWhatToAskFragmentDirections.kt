/*
 * Gives navigation directions from the ideas screen, each delegating to the graph-wide action of
 * the same name in NavGraphDirections. This screen therefore reaches the same destinations, with
 * no arguments, as any other screen using those global actions.
 */
package com.lorvolor.dailyhoroscope.more

import androidx.navigation.NavDirections
import com.lorvolor.dailyhoroscope.NavGraphDirections

/**
 * The private constructor stops instantiation, so callers use only the companion functions.
 */
public class IdeasWhatToAskFragmentDirections private constructor() {
  public companion object {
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
