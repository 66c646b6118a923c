/*
 * For each kind of shared image: pixel size, title text-size resource and file-name prefix.
 */
package com.lorvolor.dailyhoroscope

enum class ImageType(val width: Int, val height: Int, val titleMaxTextSizeRes: Int, val filePrefix: String) {
  CHART_READING(960, 1280, R.integer.sharingReadingTitleTextSize, "shr_cr_"),
  HOROSCOPE(960, 960, R.integer.sharingHoroscopeTitleTextSize, "shr_hor_")
}
