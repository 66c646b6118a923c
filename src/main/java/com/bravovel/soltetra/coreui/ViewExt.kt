/*
 * Click helpers that drop repeat clicks arriving within a debounce window, for plain views and for
 * clickable text spans, plus a helper that turns the first occurrence of a substring into such a
 * span. Each listener or span keeps its own last-click time. The span path shares handleClick,
 * which runs the action only when more than the window has passed since the stored time and
 * returns the new timestamp.
 */
package com.bravovel.soltetra.coreui

import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import android.view.View.OnClickListener

/**
 * Ignores clicks that come within 600ms of the previous click
 */
fun View.onClickWithDebounce(action: OnClickListener?) {
    onClickWithDebounce(action, 600L)
}

fun View.onClickWithDebounce(action: OnClickListener?, debounceTime: Long) {
    if (action == null) {
        setOnClickListener(null)
    }
    else {
        val click = object : OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime > debounceTime)
                    action.onClick(v)
                // Updated even when the click was ignored, so tapping steadily faster than the
                // window suppresses every tap after the first.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        }
        setOnClickListener(click)
    }
}

/**
 * Finds an occurrence of [linkText] within [this] [CharSequence] and makes a clickable span pointing
 * to that position. On click, calls [onClickLink].
 */
fun CharSequence.applyLink(linkText: String, onClickLink: () -> Unit): CharSequence {
    // Only the first match becomes a link; with no match the original text is returned unchanged.
    val linkIndex = indexOf(linkText)
    return if (linkIndex >= 0) {
        val linkEndIndex = linkIndex + linkText.length
        val spannable = SpannableString.valueOf(this)
        spannable.clickableSpanWithDebounce(
            linkIndex, linkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) { onClickLink() }
    } else this
}

fun Spannable.clickableSpanWithDebounce(
    start: Int, end: Int, flags: Int, action: (view: View) -> Unit
) = clickableSpanWithDebounce(debounceTime = 600L, start, end, flags, action)

fun Spannable.clickableSpanWithDebounce(
    debounceTime: Long, start: Int, end: Int, flags: Int, action: (view: View) -> Unit
): Spannable {
    val clickableSpan =
        object : ClickableSpan() {
            private var lastClickTime: Long = 0
            override fun onClick(widget: View) {
                lastClickTime = handleClick(lastClickTime, debounceTime) {
                    action(widget)
                }
            }
        }
    setSpan(clickableSpan, start, end, flags)
    return this
}

/**
 * Callers must store the returned value as their new last-click time, because this function keeps
 * no state of its own.
 */
private fun handleClick(
    lastClickTime: Long, debounceTime: Long, action: () -> Unit
): Long {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    if (elapsedRealtime - lastClickTime > debounceTime) {
        action.invoke()
    }
    // Returns the current time even when the action was skipped, the same as the view listener
    // does.
    return elapsedRealtime
}
