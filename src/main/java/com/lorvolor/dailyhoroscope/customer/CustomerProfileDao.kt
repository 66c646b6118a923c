/*
 * Reads and writes the single CustomerProfile row through Room, always keyed by syntheticId = 1.
 * Local edits go through updateLocal, which flattens the details into innerUpdateLocal and leaves
 * syncedByDetails at 0. observeUnSyncDetails and observeUnSyncAvatar then emit whatever still
 * needs uploading, and markSyncedDetails or markSyncedAvatar set the flags to 1 afterward.
 * updateFromServer replaces the row with server data, and subselects carry the avatar and its flag
 * over from the old row.
 */
package com.lorvolor.dailyhoroscope.customer

import androidx.room.Dao
import androidx.room.Query

import app.soltetra.android.yodhapickers.Country

import com.bravovel.soltetra.Gender

import java.net.URI
import java.time.LocalDate
import java.time.LocalTime

import kotlinx.coroutines.flow.Flow

@Dao
abstract class CustomerProfileDao  {

    /**
     * Room runs the query again and emits whenever the CustomerProfile table changes. It emits
     * null while no row exists, for example after clearProfile.
     */
    @Query("select * from CustomerProfile where syntheticId = 1")
    abstract fun observe(): Flow<CustomerProfile?>

    @Query("select customerAvatar from CustomerProfile where syntheticId = 1")
    abstract fun observeAvatarUri(): Flow<URI?>

    /**
     * Room fills CustomerDetails from the matching columns of the row. The flow emits null once
     * the row is marked synced or is missing, so a collector sees only pending details.
     */
    @Query("select * from CustomerProfile where syntheticId = 1 and syncedByDetails = 0")
    abstract fun observeUnSyncDetails(): Flow<CustomerDetails?>

    /**
     * Emits the avatar URI only while syncedByAvatar is 0, which updateAvatar sets. After
     * markSyncedAvatar it emits null.
     */
    @Query("select customerAvatar from CustomerProfile where syntheticId = 1 and `syncedByAvatar` = 0")
    abstract fun observeUnSyncAvatar(): Flow<URI?>

    @Query("select * from CustomerProfile where syntheticId = 1")
    abstract suspend fun get(): CustomerProfile?

    suspend fun updateLocal(details: CustomerDetails){
        // When placeDetails is null, every place column is passed as null, so the replace clears
        // any earlier place. markSynced is not passed and stays false, so each local save counts
        // as unsynced.
        innerUpdateLocal(
            name = details.name,
            gender = details.gender,
            birthDate = details.birthDate,
            birthTime = details.birthTime,
            country = details.country,
            cityAndState = details.cityAndState,
            userTypedBirthLocation = details.userTypedBirthLocation,
            accuracy = details.accuracy,
            sourceService = details.placeDetails?.sourceService,
            sourceServiceLocationID = details.placeDetails?.sourceServiceLocationID,
            latitude = details.placeDetails?.latitude,
            longitude = details.placeDetails?.longitude,
            userViewed = details.placeDetails?.userViewed,
            fullNormalizedAddress = details.placeDetails?.fullNormalizedAddress,
            engFullNormalizedAddress = details.placeDetails?.engFullNormalizedAddress,
            parsedCountry = details.placeDetails?.parsedCountry,
            parsedRegion = details.placeDetails?.parsedRegion,
            parsedSubRegion = details.placeDetails?.parsedSubRegion,
            parsedCity = details.placeDetails?.parsedCity,
            parsedSubCity = details.placeDetails?.parsedSubCity
        )
    }

    /**
     * Insert or replace deletes the old row and inserts a new one. The avatar, its sync flag
     * and customerId are copied from the old row by the subselects so they survive.
     */
    @Query("""
        insert or replace into CustomerProfile
        (syntheticId, name, gender, birthDate, birthTime, accuracy, country, cityAndState, userTypedBirthLocation,
        sourceService, sourceServiceLocationID, latitude, longitude, userViewed, fullNormalizedAddress,
        engFullNormalizedAddress, parsedCountry, parsedRegion, parsedSubRegion, parsedCity, parsedSubCity,
        customerAvatar, syncedByDetails, syncedByAvatar, customerId)
        values(
        1,
        :name
        ,:gender,
        :birthDate,
        :birthTime,
        :accuracy,
        :country,
        :cityAndState,
        :userTypedBirthLocation,
        :sourceService, 
        :sourceServiceLocationID, 
        :latitude,
        :longitude,
        :userViewed,
        :fullNormalizedAddress,
        :engFullNormalizedAddress,
        :parsedCountry, 
        :parsedRegion,
        :parsedSubRegion,
        :parsedCity,
        :parsedSubCity,
        (select customerAvatar from CustomerProfile where syntheticId = 1),
        :markSynced,
        (select syncedByAvatar from CustomerProfile where syntheticId = 1),
        (select customerId from CustomerProfile where syntheticId = 1)
        )""")
    /**
     * The accuracy default of true only matters to direct callers, because updateLocal always
     * passes details.accuracy.
     */
    abstract suspend fun innerUpdateLocal(
        name: String?,
        gender: Gender?,
        birthDate: LocalDate?,
        birthTime: LocalTime?,
        country: Country?, //a general field
        cityAndState: String?, //a general field
        userTypedBirthLocation: String?,
        accuracy: Boolean = true,
        sourceService: String?,
        sourceServiceLocationID: String?,
        latitude: Double?,
        longitude: Double?,
        userViewed: String?,
        fullNormalizedAddress: String?,
        engFullNormalizedAddress: String?,
        parsedCountry: String?,
        parsedRegion: String?,
        parsedSubRegion: String?,
        parsedCity: String?,
        parsedSubCity: String?,
        markSynced: Boolean = false
    )



    /**
     * The syncedByDetails = 0 condition means a second call, or a call when no row exists, changes
     * nothing. Call it only after the pending details were uploaded, because it stops
     * observeUnSyncDetails from emitting them.
     */
    @Query("update CustomerProfile set `syncedByDetails` = 1 where syntheticId = 1 and `syncedByDetails` = 0")
    abstract suspend fun markSyncedDetails()

    /**
     * Unlike innerUpdateLocal, this takes customerId from the caller instead of keeping it from
     * the old row. userTypedBirthLocation and the place columns are not listed, so the replace
     * leaves them at their column defaults rather than their old values. The avatar and its sync
     * flag are still carried over by the subselects.
     */
    @Query("""
        insert or replace into CustomerProfile
        (syntheticId, name, gender, birthDate, birthTime, accuracy, country, cityAndState, customerId, customerAvatar,
        syncedByDetails, syncedByAvatar)
        values(
        1,
        :name,
        :gender,
        :birthDate,
        :birthTime,
        :accuracy,
        :country,
        :cityAndState,
        :customerId,
        (select customerAvatar from CustomerProfile where syntheticId = 1),
        :markSynced,
        (select syncedByAvatar from CustomerProfile where syntheticId = 1)
        )""")
    abstract suspend fun updateFromServer(
        name: String?,
        gender: Gender?,
        birthDate: LocalDate?,
        birthTime: LocalTime?,
        accuracy: Boolean = true,
        country: Country?,
        cityAndState: String?,
        customerId: Long?,
        markSynced: Boolean = false
    )

    /**
     * Changes only customerId. The details, the avatar and both sync flags keep their values.
     */
    @Query("update CustomerProfile set customerId = :customerId where syntheticId = 1")
    abstract suspend fun updateOnlyTechnicalInfo(customerId: Long?)

    /**
     * Resetting syncedByAvatar to 0 makes observeUnSyncAvatar emit the new URI. When no row
     * exists, nothing is updated.
     */
    @Query("update CustomerProfile set customerAvatar = :avatar, syncedByAvatar = 0 where syntheticId = 1")
    abstract suspend fun updateAvatar(avatar: URI)
    /**
     * The syncedByAvatar = 0 condition means a repeat call changes nothing.
     */
    @Query("update CustomerProfile set `syncedByAvatar` = 1 where syntheticId = 1 and `syncedByAvatar` = 0")
    abstract suspend fun markSyncedAvatar()

    /**
     * Removes the whole row, including the avatar and customerId, so observe then emits null.
     */
    @Query("delete from CustomerProfile where syntheticId = 1")
    abstract suspend fun clearProfile()
}
