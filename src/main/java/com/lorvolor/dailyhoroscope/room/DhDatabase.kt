/*
 * Declares the app's Room database: the entity tables, the schema version, the column type
 * converters and one abstract DAO getter per feature. Room generates the implementation.
 * RoomModule builds the single instance and provides some of these DAOs to Dagger directly, while
 * the other DAOs are reached through this class.
 */
package com.lorvolor.dailyhoroscope.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.bravovel.soltetra.birthchart.BirthChartDao
import com.bravovel.soltetra.birthchart.BirthChartEntity
import com.bravovel.soltetra.birthchart.BirthChartReadingEntity
import com.bravovel.soltetra.birthchart.BirthChartShareFactEntity
import com.bravovel.soltetra.customersupport.CustomerSupportDao
import com.bravovel.soltetra.customersupport.CustomerSupportRequest
import com.bravovel.soltetra.freecontent.ContentShareFact
import com.bravovel.soltetra.freecontent.SharingDao
import com.lorvolor.dailyhoroscope.apprate.AppRateDao
import com.lorvolor.dailyhoroscope.apprate.AppRateFact
import com.lorvolor.dailyhoroscope.apprate.OfferToRateApp
import com.lorvolor.dailyhoroscope.banner.BannerDao
import com.lorvolor.dailyhoroscope.banner.BannerEntity
import com.lorvolor.dailyhoroscope.customer.CustomerProfile
import com.lorvolor.dailyhoroscope.customer.CustomerProfileDao
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeDao
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeEntity
import com.lorvolor.dailyhoroscope.inbox.InboxDao
import com.lorvolor.dailyhoroscope.inbox.InboxEntity
import com.lorvolor.dailyhoroscope.more.astrologers.Astrologer
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologerDao
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferences
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesDao

/**
 * Adding, removing or changing an entity requires bumping the version and adding a migration step.
 * The code's migrations (AppRateMigration 1 to 2, InitialCustomerSupportDbMigration 2 to 3) come in
 * the injected set; otherwise RoomModule's destructive fallback drops all data.
 */
@Database(entities = arrayOf(
        BirthChartEntity::class,
        BirthChartReadingEntity::class,
        BirthChartShareFactEntity::class,
        Astrologer::class,
        CustomerProfile::class,
        UserPreferences::class,
        InboxEntity::class,
        BannerEntity::class,
        AppRateFact::class,
        HoroscopeEntity::class,
        ContentShareFact::class,
        OfferToRateApp::class,
        CustomerSupportRequest::class,
), version = 3)
/**
 * DbConverters applies to every entity and DAO in this database, so any field type it converts can
 * be used in any of the listed entities.
 */
@TypeConverters(DbConverters::class)
abstract class DhDatabase : RoomDatabase() {
  /**
   * Each getter returns the DAO implementation that Room generates for this database.
   */
  abstract fun appRateDao(): AppRateDao
  abstract fun horoscopeDao(): HoroscopeDao
  abstract fun bannerDao(): BannerDao
  abstract fun inboxDao(): InboxDao
  abstract fun customerProfileDao(): CustomerProfileDao
  /**
   * RoomModule.provideBirthChartDao calls this getter by this exact name, so renaming it means
   * updating that provider.
   */
  abstract fun birthChartDoa(): BirthChartDao
  abstract fun astrologerDao(): AstrologerDao

  /**
   * This DAO has no provider in RoomModule, so code that needs it must get it through this
   * database.
   */
  abstract fun userPreferencesDao(): UserPreferencesDao
  abstract fun customerSupportDao(): CustomerSupportDao

  /**
   * RoomModule.sharingDao provides this DAO to Dagger.
   */
  abstract fun sharingDao(): SharingDao
}
