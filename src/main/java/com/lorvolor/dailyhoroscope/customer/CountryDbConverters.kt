/*
 * Lets Room store Country fields as strings. A country is saved as its serverName and read back
 * through Country.findCountryById, and null passes through unchanged in both directions.
 */
package com.lorvolor.dailyhoroscope.customer

import androidx.room.TypeConverter
import app.soltetra.android.yodhapickers.Country

object CountryDbConverters {
  @TypeConverter
  @JvmStatic
  fun fromCountry(value: String?): Country? {
    return value?.let { Country.findCountryById(it) }
  }

  @TypeConverter
  @JvmStatic
  fun toCountry(value: Country?): String? {
    return value?.serverName
  }
}
