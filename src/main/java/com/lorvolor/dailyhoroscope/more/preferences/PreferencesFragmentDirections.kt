/*
 * Gives the preferences screen its navigation actions, and each method returns the matching global
 * action from NavGraphDirections unchanged. The private constructor means the class is never
 * instantiated, so callers reach the actions only through the companion, for example
 * PreferencesFragmentDirections.showSettings().
 */
package com.lorvolor.dailyhoroscope.more.preferences

import androidx.navigation.NavDirections
import com.lorvolor.dailyhoroscope.NavGraphDirections

class PreferencesFragmentDirections private constructor() {
    companion object {
        /**
         * The returned NavDirections only describes the destination, and nothing navigates until
         * it is passed to a NavController.
         */
        fun editProfile(): NavDirections {
            return NavGraphDirections.editProfile()
        }

        fun showOurApps(): NavDirections {
            return NavGraphDirections.showOurApps()
        }

        fun showSplash(): NavDirections {
            return NavGraphDirections.showSplash()
        }

        fun showHoroscope(): NavDirections {
            return NavGraphDirections.showHoroscope()
        }

        fun showInbox(): NavDirections {
            return NavGraphDirections.showInbox()
        }

        fun showBirthChart(): NavDirections {
            return NavGraphDirections.showBirthChart()
        }

        fun showAstrologer(): NavDirections {
            return NavGraphDirections.showAstrologer()
        }

        fun showSettings(): NavDirections {
            return NavGraphDirections.showSettings()
        }

        fun showIdeasToAsk(): NavDirections {
            return NavGraphDirections.showIdeasToAsk()
        }

        fun showCustomerSupport(): NavDirections {
            return NavGraphDirections.showCustomerSupport()
        }

        fun showWhyVedic(): NavDirections {
            return NavGraphDirections.showWhyVedic()
        }

        fun showTermsAndPrivacy(): NavDirections {
            return NavGraphDirections.showTermsAndPrivacy()
        }
    }
}
