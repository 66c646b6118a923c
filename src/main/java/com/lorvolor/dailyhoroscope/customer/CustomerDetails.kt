/*
 * Holds a customer's birth profile as an immutable, serializable record and decides whether it is
 * complete enough to use. validationProblem first gathers missing fields through missingFields and
 * returns NotFilled if any are missing. Only after that does it compare the age derived from
 * birthDate with the minimum age and return TooYoung. A null result means the profile is valid.
 * isComplete uses the default arguments, which skip the name and require every other field.
 */
package com.lorvolor.dailyhoroscope.customer

import androidx.room.Embedded
import app.soltetra.android.yodhapickers.Country
import com.bravovel.soltetra.Gender
import com.lorvolor.dailyhoroscope.ProfileFillMode
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalTime
import java.time.Period

/**
 * Minimum whole-year age that validationProblem accepts.
 */
private const val LEGAL_AGE = 14

data class CustomerDetails(
    val name: String? = null,
    val gender: Gender? = null,
    val birthDate: LocalDate? = null,
    val birthTime: LocalTime? = null,
    val country: Country? = null,
    val cityAndState: String? = null,
    val userTypedBirthLocation: String? = null,
    val accuracy: Boolean = true,
    @Embedded val placeDetails: CustomerPlaceDetails? = null

) : Serializable {

    fun isComplete(): Boolean = validationProblem() == null

    /**
     * Country and city are checked here, but userTypedBirthLocation, accuracy and placeDetails are
     * not, so a profile with only those set counts as empty.
     */
    fun getHasAnyFilledField(): Boolean {
        return !(name.isNullOrBlank() &&
                gender == null &&
                birthDate == null &&
                birthTime == null &&
                country == null &&
                cityAndState.isNullOrBlank())
    }

    /**
     * Returns 0 for a null birthDate. If BIRTH_DATE is ignored and left empty, validation
     * therefore fails with TooYoung(0) rather than NotFilled.
     */
    val age: Int
        get() = birthDate?.let { Period.between(birthDate, LocalDate.now()).years } ?: 0

    /**
     * Returns `null` if customer details are complete and valid, or the reason why they are not.
     */
    fun validationProblem(
        profileFillMode: Int = ProfileFillMode.AllFieldsRequired.id,
        birthPlaceSearchOn: Boolean = false,
        ignoredFields: Set<Field> = setOf(Field.NAME),
    ): ProfileProblem? {
        val missing = missingFields(profileFillMode, birthPlaceSearchOn, ignoredFields)
        if (missing.isNotEmpty()) {
            return ProfileProblem.NotFilled(missing, birthPlaceSearchOn)
        }
        if (age < LEGAL_AGE) {
            return ProfileProblem.TooYoung(age)
        }
        return null
    }

    private fun missingFields(
        profileFillMode: Int,
        birthPlaceSearchOn: Boolean,
        ignoredFields: Set<Field>,
    ): List<Field> {
        val missing = mutableListOf<Field>()
        if (Field.NAME !in ignoredFields && name.isNullOrBlank()) missing += Field.NAME
        if (Field.GENDER !in ignoredFields && gender == null) missing += Field.GENDER
        if (Field.BIRTH_DATE !in ignoredFields && birthDate == null) missing += Field.BIRTH_DATE
        // Birth time is required in every fill mode except AllRequiredExceptTime.
        val birthTimeRequired = profileFillMode != ProfileFillMode.AllRequiredExceptTime.id
        if (Field.BIRTH_TIME !in ignoredFields && birthTimeRequired && birthTime== null) {
            missing += Field.BIRTH_TIME
        }
        val cityFilled = !cityAndState.isNullOrBlank()
        if (Field.BIRTH_CITY !in ignoredFields && !cityFilled) missing += Field.BIRTH_CITY
        // Country can be skipped only when birth-place search is on and the city is blank. With
        // search on and no city, only BIRTH_CITY is reported. With search off, both city and
        // country are reported.
        if (Field.BIRTH_COUNTRY !in ignoredFields && (!birthPlaceSearchOn || cityFilled) && country == null) {
            missing += Field.BIRTH_COUNTRY
        }
        return missing
    }

    enum class Field {
        NAME, GENDER, BIRTH_DATE, BIRTH_TIME, BIRTH_COUNTRY, BIRTH_CITY
    }

    sealed class ProfileProblem {
        data class NotFilled(
            val fields: List<Field>,
            val birthPlaceSearchOn: Boolean,
        ) : ProfileProblem() {
            /** True when exactly one field is missing and it is the birth time. */
            fun missedOnlyBirthTime(): Boolean = (fields == listOf(Field.BIRTH_TIME))
        }

        data class TooYoung(val age: Int) : ProfileProblem()
    }
}
