/*
 * Navigation shortcuts for the horoscope screen. Each factory in the companion returns the
 * matching global NavGraphDirections action, and the private constructor leaves the companion as
 * the only entry point.
 */
package com.lorvolor.dailyhoroscope.horoscope

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.lorvolor.dailyhoroscope.NavGraphDirections

internal class HoroscopeFragmentDirections private constructor() {
    companion object {
        /**
         * CheckResult lets lint flag any call whose returned NavDirections is discarded instead of
         * being passed on for navigation.
         */
        @CheckResult
        fun editProfile(): NavDirections = NavGraphDirections.editProfile()

        @CheckResult
        fun showOurApps(): NavDirections = NavGraphDirections.showOurApps()

        @CheckResult
        fun showSplash(): NavDirections = NavGraphDirections.showSplash()

        @CheckResult
        fun showHoroscope(): NavDirections = NavGraphDirections.showHoroscope()

        @CheckResult
        fun showInbox(): NavDirections = NavGraphDirections.showInbox()

        @CheckResult
        fun showBirthChart(): NavDirections = NavGraphDirections.showBirthChart()

        @CheckResult
        fun showAstrologer(): NavDirections = NavGraphDirections.showAstrologer()

        @CheckResult
        fun showSettings(): NavDirections = NavGraphDirections.showSettings()

        @CheckResult
        fun showIdeasToAsk(): NavDirections = NavGraphDirections.showIdeasToAsk()

        @CheckResult
        fun showCustomerSupport(): NavDirections = NavGraphDirections.showCustomerSupport()

        @CheckResult
        fun showWhyVedic(): NavDirections = NavGraphDirections.showWhyVedic()

        /**
         * Every function here only forwards, so changing where one leads is done in the navigation
         * graph itself.
         */
        @CheckResult
        fun showTermsAndPrivacy(): NavDirections = NavGraphDirections.showTermsAndPrivacy()
    }
}
