/*
 * Helpers for views and text: a click listener that drops taps arriving too soon after the
 * previous tap, paragraph spans, newline cleanup and a top-margin pull-up for a TextView. The
 * debounce listener keeps its own last-click time and passes it through handleClick, which returns
 * the value to store for the next tap.
 */
package com.bravovel.soltetra.birthchart

import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.SubscriptSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import kotlin.math.abs
import kotlin.math.roundToInt

@JvmOverloads
fun View.onClickWithDebounce(debounceTime: Long = 600L, action: View.OnClickListener?) {
    if (action == null) {
        setOnClickListener(null)
    } else {
        setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                // Starts from 0, so the first tap runs once device uptime is past the window.
                lastClickTime = handleClick(lastClickTime, debounceTime) {
                    action.onClick(v)
                }
            }
        })
    }
}

// Puts a SubscriptSpan on every line break to shrink the gap between paragraphs.
fun CharSequence?.applyParagraphStyle(): Spannable? {
    return this?.let {
        SpannableString.valueOf(it).apply {
            var index = indexOf("\n")
            while (index != -1) {
                // The ++index makes the span cover just the newline and moves the next search past
                // it, so "a\nb" gets a span on [1, 2) and then the search from 2 returns -1.
                setSpan(SubscriptSpan(), index, ++index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                index = indexOf("\n", index)
            }
        }
    }
}

private fun handleClick(
    lastClickTime: Long,
    debounceTime: Long,
    action: () -> Unit,
): Long {
    val currentClickTime = SystemClock.elapsedRealtime()
    if (currentClickTime - lastClickTime > debounceTime) {
        action()
    }
    // The time is stored even for a dropped tap, so a steady run of taps closer than the window
    // keeps being ignored.
    return currentClickTime
}

fun TextView.correctMarginTop(@DimenRes correctionRes: Int) {
    // Because of abs, the margin always shrinks, whatever the sign of the dimension.
    val verticalCorrection = abs(resources.getDimension(correctionRes)).roundToInt()
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        setMargins(
            leftMargin,
            topMargin - verticalCorrection,
            rightMargin,
            bottomMargin
        )
    }
}

fun CharSequence?.mergeMultipleNewLines(): CharSequence? {
    // Drops every \r and then collapses runs of \n, so "a\r\n\r\nb" becomes "a\n\nb" and then
    // "a\nb".
    return this
    ?.replace("\r".toRegex(), "")
    ?.replace("(\n)+".toRegex(), "\n")
}
