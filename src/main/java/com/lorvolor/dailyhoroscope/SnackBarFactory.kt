/*
 * Declares a contract for creating a Snackbar from text and a Material duration.
 */
package com.lorvolor.dailyhoroscope

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

interface SnackBarFactory {
    /**
     * The result is nullable, so callers must check it before showing it.
     */
    fun makeSnackBar(text: CharSequence, @BaseTransientBottomBar.Duration duration: Int): Snackbar?
}
