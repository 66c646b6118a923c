package com.lorvolor.dailyhoroscope.utils

import android.graphics.BlendMode
import android.graphics.PorterDuff

/**
 * A colour filter mode under both of its platform names: BlendMode (API 29+) and PorterDuff.
 */
enum class Mode {
    SRC_ATOP, SRC_IN;

    val blendMode: BlendMode get() = BlendMode.valueOf(name)
    val porterDuffMode: PorterDuff.Mode get() = PorterDuff.Mode.valueOf(name)
}
