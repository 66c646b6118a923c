/*
 * Two UI helpers: one locks an activity to portrait orientation, and the other tints a drawable
 * with a color, picking the color-filter API by platform level.
 */
package com.lorvolor.dailyhoroscope.utils

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.BlendModeColorFilter
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.annotation.ColorInt

fun Activity.fixatePortraitOrientation() {
    requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
}

fun Drawable.changeColorFilter(@ColorInt color: Int, mode: Mode = Mode.SRC_ATOP) {
    // API 29 and up use a BlendModeColorFilter. Older levels fall back to the Porter-Duff overload
    // of setColorFilter with the same Mode.
    if (Build.VERSION.SDK_INT >= 29) {
        colorFilter = BlendModeColorFilter(color, mode.blendMode)
    } else {
        setColorFilter(color, mode.porterDuffMode)
    }
}
