/*
 * Exposes the shared navigation graph's actions from the splash screen. Each factory delegates to
 * the matching NavGraphDirections call, so destination ids stay defined in one place.
 */
package com.lorvolor.dailyhoroscope.splash

import androidx.navigation.NavDirections
import com.lorvolor.dailyhoroscope.NavGraphDirections

/**
 * The private constructor makes the class a namespace, so only its companion functions are usable.
 */
class SplashDialogFragmentDirections private constructor() {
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
