package com.lorvolor.dailyhoroscope.customer

import android.content.Context
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.customer.CustomerDetails.Field.*

private fun List<CustomerDetails.Field>.formatted(context: Context, birthPlaceSearchOn: Boolean): String = joinToString("\n") {
    // Fields not listed map to an empty string, which still adds a blank line to the joined
    // result.
    when (it) {
        GENDER -> context.getString(R.string.gender)
        BIRTH_DATE -> context.getString(R.string.date_of_birth)
        BIRTH_TIME -> context.getString(R.string.time_of_birth)
        BIRTH_COUNTRY -> context.getString(R.string.country_of_birth)
        // The birth city label depends on whether place search is on.
        BIRTH_CITY -> if (birthPlaceSearchOn) {
            context.getString(R.string.profile_place_of_birth)
        } else {
            context.getString(R.string.city_and_state_of_birth)
        }
        else -> ""
    }
}

private const val RIGHT_SWITCH_SPACING_CORRECTION = -3.5f
