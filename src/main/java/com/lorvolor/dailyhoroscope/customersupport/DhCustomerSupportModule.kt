/*
 * Supplies the customer support dependencies: the DAO taken from DhDatabase, an info provider
 * backed by the profile service and device repo, a log provider, and the Room migration that adds
 * the support request table. The migration has to be registered with the database builder so that
 * schema 2 databases reach version 3.
 */
package com.lorvolor.dailyhoroscope.customersupport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bravovel.soltetra.customersupport.CustomerSupportDao
import com.bravovel.soltetra.customersupport.CustomerSupportInfoProvider
import com.bravovel.soltetra.logging.CompositeLogProvider
import com.bravovel.soltetra.logging.LogProvider
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService
import com.lorvolor.dailyhoroscope.device.DeviceRepo
import com.lorvolor.dailyhoroscope.room.DhDatabase
import mu.KotlinLogging

class DhCustomerSupportModule {
  fun customerDao(db: DhDatabase): CustomerSupportDao = db.customerSupportDao()

  /**
   * The anonymous provider stores only the two services, and each getter queries them at the
   * moment it is read.
   */
  fun provideCustomerSupportInfoProvider(customerProfileService: CustomerProfileService, deviceRepo: DeviceRepo): CustomerSupportInfoProvider = object : CustomerSupportInfoProvider {
    // This reads deviceRepo on every access, so a later changeDeviceId is visible without
    // rebuilding the provider.
    override val deviceId: String
      get() = deviceRepo.shortDeviceMetadata.id

    override val sendToEmail: String
      get() = "support@company.example"

    // This yields null whenever the profile service has no stored profile.
    override suspend fun getUserId(): Long? = customerProfileService.get()?.customerId
  }

  fun logProvider(): LogProvider = CompositeLogProvider()

  /**
   * The internal modifier keeps the migration factory visible only inside this module.
   */
  internal fun initialMigration(): Migration = InitialCustomerSupportDbMigration()

  // Creates the customer support request table when upgrading from schema 2 to 3
  class InitialCustomerSupportDbMigration : Migration(2, 3) {
    private val log = KotlinLogging.logger { }
    override fun migrate(database: SupportSQLiteDatabase) {
      log.debug { "Start customer support request migration $startVersion -> $endVersion" }
      try {
        // IF NOT EXISTS lets the migration succeed on a database that already has the table.
        // Without it, CREATE TABLE would throw.
        database.execSQL(
          "CREATE TABLE IF NOT EXISTS `CustomerSupportRequest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `isConfirmed` INTEGER NOT NULL, `customerEmail` TEXT, `body` TEXT, `sendDate` INTEGER)"
        )
      } catch (e: Exception) {
        log.warn(e) { "Fail to migrate customer support request" }
        // The rethrow after logging lets Room see the failure, so the upgrade to version 3 is not
        // treated as complete.
        throw e
      }
    }
  }
}
