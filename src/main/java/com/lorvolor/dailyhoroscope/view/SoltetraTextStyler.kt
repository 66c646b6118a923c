/*
 * Static wrappers around the paragraph-style and newline-merging extensions, callable from Java. A
 * null input to the merge wrapper yields an empty string.
 */
package com.lorvolor.dailyhoroscope.view

import android.text.Spannable

object SoltetraTextStyler {

    @JvmStatic
    fun applyParagraphStyle(sequence: CharSequence?): Spannable? = sequence.applyParagraphStyle()

    @JvmStatic
    fun mergeMultipleNewLines(sequence: CharSequence?): String = sequence.mergeMultipleNewLines()?.toString().orEmpty()

}
