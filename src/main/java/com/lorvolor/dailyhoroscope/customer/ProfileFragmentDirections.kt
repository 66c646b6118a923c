/*
 * Gives the profile screen a companion holding navigation actions. Each action returns the
 * matching global action from NavGraphDirections unchanged, so navigating from this screen works
 * as from any screen in the graph. The private constructor leaves the companion as the only entry
 * point.
 */
package com.lorvolor.dailyhoroscope.customer

import com.lorvolor.dailyhoroscope.NavGraphDirections

class ProfileFragmentDirections private constructor() {
    companion object {
        fun editProfile() = NavGraphDirections.editProfile()

        fun showOurApps() = NavGraphDirections.showOurApps()

        fun showSplash() = NavGraphDirections.showSplash()

        fun showHoroscope() = NavGraphDirections.showHoroscope()

        fun showInbox() = NavGraphDirections.showInbox()

        fun showBirthChart() = NavGraphDirections.showBirthChart()

        fun showAstrologer() = NavGraphDirections.showAstrologer()

        fun showSettings() = NavGraphDirections.showSettings()

        fun showIdeasToAsk() = NavGraphDirections.showIdeasToAsk()

        fun showCustomerSupport() = NavGraphDirections.showCustomerSupport()

        fun showWhyVedic() = NavGraphDirections.showWhyVedic()

        fun showTermsAndPrivacy() = NavGraphDirections.showTermsAndPrivacy()
    }
}
