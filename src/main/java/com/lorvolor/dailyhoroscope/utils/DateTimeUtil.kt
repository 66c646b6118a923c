/*
 * Formats times and dates for display in the UI locale, using date patterns from string resources.
 * Every date extension goes through the private format, which applies the system default zone and
 * falls back twice if the zone-aware formatter throws; most date results then pass through
 * fixRussianMonth.
 */
package com.lorvolor.dailyhoroscope.utils

import android.text.format.DateFormat
import com.lorvolor.dailyhoroscope.R
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Date
import java.util.TimeZone
import mu.KotlinLogging
import splitties.init.appCtx

object DateTimeUtil {
  private val log = KotlinLogging.logger {}

  @JvmStatic
  fun TemporalAccessor.formatTime(): String {
    // The pattern follows the device's 12/24-hour setting, so 14:05 renders as "14:05" or as
    // "2:05" plus the locale's PM marker.
    val dateTimePattern = if (DateFormat.is24HourFormat(appCtx)) "H:mm" else "h:mm a"
    val formatter = DateTimeFormatter.ofPattern(dateTimePattern, UiUtil.getUiLocale())
    return formatter.format(this)
  }

  @JvmStatic
  fun LocalDate.formatDateProfile(): String {
    // Uses the same medium pattern as formatDateMedium but skips fixRussianMonth, so month
    // abbreviations stay as the formatter produced them.
    val dateFormatStr = appCtx.resources.getString(R.string.format_date_medium)
    return format(dateFormatStr)
  }

  @JvmStatic
  fun LocalDate.formatDateMedium(): String {
    val dateFormatStr = appCtx.resources.getString(R.string.format_date_medium)
    return format(dateFormatStr).fixRussianMonth()
  }

  @JvmStatic
  fun LocalDate.formatDateShort(): String {
    val dateFormatStr = appCtx.resources.getString(R.string.format_date_short)
    return format(dateFormatStr).fixRussianMonth()
  }

  @JvmStatic
  fun Instant.formatDateMedium(): String {
    val dateFormatStr = appCtx.resources.getString(R.string.format_date_medium)
    return format(dateFormatStr).fixRussianMonth()
  }

  /**
   * Formats in the system zone; if the zone-aware formatter throws ArrayIndexOutOfBoundsException,
   * falls back to SimpleDateFormat and then to a formatter without zone.
   */
  private fun TemporalAccessor.format(dateFormatStr: String): String {
    // The zone lets an Instant resolve the calendar fields a date pattern asks for.
    val zoneId = ZoneId.systemDefault()
    return try {
      DateTimeFormatter
        .ofPattern(dateFormatStr, UiUtil.getUiLocale())
        .withZone(zoneId)
        .format(this)
    } catch (e: ArrayIndexOutOfBoundsException) {
      runCatching {
        log.warn(e) { "Not possible to do format date with zone ${zoneId.id}" }
        val sdf = SimpleDateFormat(dateFormatStr, UiUtil.getUiLocale())
          .also { it.timeZone = TimeZone.getTimeZone(zoneId.id) }
        // A LocalDate is taken at the start of its day in the zone, because SimpleDateFormat needs
        // a Date and this keeps the same calendar day; any other type skips the zone.
        when (this) {
          is LocalDate -> sdf.format(Date.from(atStartOfDay().atZone(zoneId).toInstant()))
          is Instant -> sdf.format(Date.from(this.atZone(zoneId).toInstant()))
          else -> DateTimeFormatter.ofPattern(dateFormatStr, UiUtil.getUiLocale()).format(this)
        }
      }.recoverCatching {
        log.warn(it) { "Not possible to do format date with zone fallback ${zoneId.id}" }
        // The last attempt drops the zone; getOrThrow passes whatever this step throws on to the
        // caller.
        DateTimeFormatter.ofPattern(dateFormatStr, UiUtil.getUiLocale()).format(this)
      }.getOrThrow()
    }
  }

  /**
   * The checks are exclusive, so only the first matching abbreviation is replaced; a string with
   * none comes back unchanged.
   */
  private fun String.fixRussianMonth() = if (contains("июн.")) {
    replace("июн.", "июня")
  } else if (contains("июл.")) {
    replace("июл.", "июля")
  } else if (contains("февр.")) {
    replace("февр.", "фев.")
  } else if (contains("нояб.")) {
    replace("нояб.", "ноя.")
  } else if (contains("сент.")) {
    replace("сент.", "сен.")
  } else {
    this
  }
}
