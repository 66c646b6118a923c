/*
 * Pixel size, title text-size resource and file name prefix for generated share images; chart
 * readings are the only type.
 */
package com.bravovel.soltetra.birthchart

import androidx.annotation.IntegerRes

enum class ImageType(
    val width: Int,
    val height: Int,
    @IntegerRes val titleMaxTextSizeRes: Int,
    val filePrefix: String,
) {
    CHART_READING(
        960,
        1280,
        R.integer.birth_chart_sharing_reading_title_text_size,
        "shr_cr_",
    ),
}
