package com.lorvolor.dailyhoroscope.room

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase

import com.bravovel.soltetra.birthchart.BirthChartDao
import com.bravovel.soltetra.birthchart.BirthChartEntry
import com.bravovel.soltetra.customersupport.CustomerSupportDao
import com.bravovel.soltetra.customersupport.CustomerSupportMessageContainer
import com.bravovel.soltetra.customersupport.CustomerSupportMessages
import com.bravovel.soltetra.customersupport.CustomerSupportPlaceholder
import com.bravovel.soltetra.customersupport.CustomerYesNoAnswer
import com.bravovel.soltetra.freecontent.SharingDao
import com.bravovel.soltetra.freecontent.UserHoroscopeAccess
import com.lorvolor.dailyhoroscope.apprate.AppRate
import com.lorvolor.dailyhoroscope.apprate.AppRateDao
import com.lorvolor.dailyhoroscope.banner.Banner
import com.lorvolor.dailyhoroscope.banner.BannerDao
import com.lorvolor.dailyhoroscope.customer.CustomerProfileDao
import com.lorvolor.dailyhoroscope.customer.CustomerProfileEntry
import com.lorvolor.dailyhoroscope.customer.PlaceEntry
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeDao
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeEntry
import com.lorvolor.dailyhoroscope.inbox.InboxDao
import com.lorvolor.dailyhoroscope.inbox.InboxEntry
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologerDao
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologerEntry
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesDao

/**
 * Adding, removing or changing an entity requires bumping the version and adding a migration step.
 * Auto migrations cover only 3 to 4 and 4 to 5. Older databases need a Migration in the injected
 * set; otherwise RoomModule's destructive fallback drops all data. Auto migrations also need the
 * exported schema for each version involved.
 */
@Database(entities = arrayOf(
        AppRate::class,
        HoroscopeEntry::class,
        Banner::class,
        InboxEntry::class,
        CustomerProfileEntry::class,
        PlaceEntry::class,
        BirthChartEntry::class,
        AstrologerEntry::class,

        CustomerYesNoAnswer::class,
        CustomerSupportMessages::class,
        CustomerSupportMessageContainer::class,
        CustomerSupportPlaceholder::class,

        UserHoroscopeAccess::class,
), version = 5, autoMigrations = [
  AutoMigration(3, 4),
  AutoMigration(4, 5)
])
/**
 * Entities from two package trees share this one database file and one version number.
 */
abstract class DhDatabase : RoomDatabase() {
  abstract fun appRateDao(): AppRateDao
  abstract fun horoscopeDao(): HoroscopeDao
  abstract fun bannerDao(): BannerDao
  abstract fun inboxDao(): InboxDao
  abstract fun customerProfileDao(): CustomerProfileDao
  abstract fun birthChartDoa(): BirthChartDao
  abstract fun astrologerDao(): AstrologerDao

  abstract fun userPreferencesDao(): UserPreferencesDao
  abstract fun customerSupportDao(): CustomerSupportDao

  abstract fun sharingDao(): SharingDao
}
