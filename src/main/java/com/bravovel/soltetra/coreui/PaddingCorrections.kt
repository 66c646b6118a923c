/*
 * Shrinks a TextView's top or bottom padding by its text size divided by a coefficient, and keeps
 * the other three paddings.
 */
package com.bravovel.soltetra.coreui

import android.widget.TextView

fun TextView.correctPaddingTop(correctionCoefficient: Float = 5.184f) {
    // Example: padding 20px and textSize 51.84px give 20 - 10 = 10.
    val corrPadding = (paddingTop - textSize / correctionCoefficient).toInt()
    setPadding(paddingLeft, corrPadding, paddingRight, paddingBottom)
}

fun TextView.correctPaddingBottom(correctionCoefficient: Float = 5.184f) {
    val corrPadding = (paddingBottom - textSize / correctionCoefficient).toInt()
    setPadding(paddingLeft, paddingTop, paddingRight, corrPadding)
}
