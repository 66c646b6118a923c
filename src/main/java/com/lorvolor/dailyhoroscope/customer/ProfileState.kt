/*
 * Holds the Mavericks state of the profile edit screen: each profile field wrapped in
 * ProfileProperty, the avatar URI, the set of fields flagged as missing on screen, and the
 * place-search feature flag.
 */
package com.lorvolor.dailyhoroscope.customer

import app.soltetra.android.yodhapickers.Country
import app.soltetra.android.yodhaplacesuggester.PlaceDetails
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.bravovel.soltetra.Gender
import java.net.URI
import java.time.LocalDate
import java.time.LocalTime

data class ProfileState(
    val birthPlaceSearchOn: Boolean = false,
    @PersistState val name: ProfileProperty<String?> = ProfileProperty(null),
    @PersistState val gender: ProfileProperty<Gender?> = ProfileProperty(null),
    @PersistState val birthDate: ProfileProperty<LocalDate?> = ProfileProperty(null),
    @PersistState val birthTime: ProfileProperty<LocalTime?> = ProfileProperty(null),
    @PersistState val country: ProfileProperty<Country?> = ProfileProperty(null),
    @PersistState val birthLocation: ProfileProperty<String?> = ProfileProperty(null),
    @PersistState val userTypedBirthLocation: ProfileProperty<String?> = ProfileProperty(null),
    @PersistState val accuracy: ProfileProperty<Boolean> = ProfileProperty(true),
    @PersistState val placeDetails: ProfileProperty<PlaceDetails?> = ProfileProperty(null),
    @PersistState val photoUri: URI? = null,
    @PersistState val missingFields: Set<CustomerDetails.Field> = emptySet(),
) : MavericksState
