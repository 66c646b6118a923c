/*
 * Gives this screen its navigation actions. Each one returns the matching global action from
 * NavGraphDirections unchanged, so callers reach the same destinations as from any other screen.
 * No arguments are added for this screen.
 */
package com.lorvolor.dailyhoroscope.more.astrologers

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections

import com.lorvolor.dailyhoroscope.NavGraphDirections

/**
 * The private constructor means this class is used only through its companion functions.
 */
class AstrologersFragmentDirections private constructor() {
  companion object {
    /**
     * CheckResult makes lint warn when the returned NavDirections is dropped instead of being
     * passed to navigate.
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

    @CheckResult
    fun showTermsAndPrivacy(): NavDirections = NavGraphDirections.showTermsAndPrivacy()
  }
}
