/*
 * Turns the combined init data into one follow-up for the horoscope screen. The choice depends on
 * how much of the profile is filled and on the config's profile fill mode. Each path ends in one
 * action: an event sent on oneOffEvents, or RegardMode2.showMode2Reminder.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.lorvolor.dailyhoroscope.AppConfig
import com.lorvolor.dailyhoroscope.ProfileFillMode
import com.lorvolor.dailyhoroscope.customer.CustomerProfile
import kotlinx.coroutines.flow.FlowCollector

class HoroscopeViewModelOnInitCollector(
    private val viewModel: HoroscopeViewModel
) : FlowCollector<Triple<AppConfig, CustomerProfile, Pair<Boolean, Boolean>>> {
    override suspend fun emit(configProfile: Triple<AppConfig, CustomerProfile, Pair<Boolean, Boolean>>) {
        val (appConfig, customerProfile, stateAsPair) = configProfile
        val (wasShowReminder, isMock) = stateAsPair
        val profileFillMode: Int = appConfig.profileFillMode
        // When no field is filled, AllFieldsRequired opens the date picker, and other modes pass
        // wasShowReminder unchanged.
        if (!customerProfile.customerDetails.hasAnyFilledField) {
            viewModel.setState { copy(isProfileIncomplete = !customerProfile.isComplete()) }
            if (profileFillMode == ProfileFillMode.AllFieldsRequired.id)
                viewModel.oneOffEvents.send(ShowDatePicking)
            else RegardMode2
                .showMode2Reminder(viewModel, wasShowReminder)
        } else if (customerProfile.customerDetails.birthDate == null)
            // Here fields are filled but the birth date is missing. isProfileIncomplete is left as
            // it is, and since hasAnyFilledField is true in this branch, the reminder flag is
            // always true.
            if (profileFillMode == ProfileFillMode.AllFieldsRequired.id)
                viewModel.oneOffEvents.send(ShowDatePicking)
            else RegardMode2.showMode2Reminder(
                viewModel,
                wasShowReminder || customerProfile.customerDetails.hasAnyFilledField
            )
        else {
            viewModel.setState { copy(isProfileIncomplete = !customerProfile.isComplete()) }
            // Only Reminder mode with an incomplete profile shows the reminder; otherwise content
            // or loading follows.
            if (profileFillMode == ProfileFillMode.Reminder.id && !customerProfile.isComplete())
                RegardMode2.showMode2Reminder(
                    viewModel,
                    wasShowReminder || customerProfile.customerDetails.hasAnyFilledField
                )
            else if (!isMock)
                viewModel.oneOffEvents.send(ShowContent)
            else if (viewModel.isHoroscopeActual())
                viewModel.oneOffEvents.send(ShowContent)
            else
                viewModel.oneOffEvents.send(ShowLoading)
        }
    }
}
