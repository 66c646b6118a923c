/*
 * Copies the text into a Spannable and puts a SubscriptSpan on every newline character; null input
 * returns null.
 */
package com.bravovel.soltetra.coreui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.SubscriptSpan

fun CharSequence?.applyParagraphStyle(): Spannable? {
    this ?: return null
    val spannable = SpannableString.valueOf(this)
    var index = 0
    while (true) {
        index = spannable.indexOf("\n", index)
        if (index == -1)
            break
        // ++index moves past this newline, so the span covers just that character and the next
        // search starts after it.
        spannable.setSpan(SubscriptSpan(), index, ++index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
