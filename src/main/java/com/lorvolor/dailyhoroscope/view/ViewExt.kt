/*
 * UI extensions built around click debouncing. View, menu-item and span listeners each keep their
 * own last-click time and pass every click through handleClick, which runs the action only once
 * the debounce period has passed. Text helpers add a debounced link span, strip carriage returns
 * and collapse newline runs, and put a span on each newline. Snackbar styling sets colors and an
 * optional retry action, then swaps in a no-swipe behavior after layout. Padding and margin
 * helpers pull a text view's top edge up by a dimension.
 */
package com.lorvolor.dailyhoroscope.view

import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ClickableSpan
import android.text.style.SubscriptSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar
import com.lorvolor.dailyhoroscope.R

import kotlin.math.abs
import kotlin.math.roundToInt

import splitties.init.appCtx
import splitties.resources.color

/**
 * The default gap in milliseconds that must pass after the last click before another click is
 * acted on.
 */
private const val DEFAULT_CLICK_DEBOUNCE_PERIOD_MILLIS = 600L

fun View.onClickWithDebounce(action: View.OnClickListener?) {
    onClickWithDebounce(action, DEFAULT_CLICK_DEBOUNCE_PERIOD_MILLIS)
}

fun View.onClickWithDebounce(action: View.OnClickListener?, debounceTime: Long) {
    if (action == null) {
        setOnClickListener(null)
    } else {
        setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own state. Starting at zero lets the first click pass, as
            // long as the device has been up longer than the debounce time.
            private var lastClickTime: Long = 0L

            override fun onClick(viewClicked: View) {
                // The returned time is stored even when a click is dropped, so fast repeated
                // tapping keeps pushing the quiet window forward.
                lastClickTime = handleClick(lastClickTime, debounceTime) {
                    action.onClick(viewClicked)
                }
            }
        })
    }
}

fun Spannable.clickableSpanWithDebounce(
    start: Int,
    end: Int,
    flags: Int,
    action: (View) -> Unit
) = clickableSpanWithDebounce(DEFAULT_CLICK_DEBOUNCE_PERIOD_MILLIS, start, end, flags, action)

/**
 * Attaches a debounced ClickableSpan over start..end and returns the same Spannable so calls can
 * be chained.
 */
fun Spannable.clickableSpanWithDebounce(
    debounceTime: Long,
    start: Int,
    end: Int,
    flags: Int,
    action: (View) -> Unit
): Spannable {
    setSpan(object : ClickableSpan() {
        private var lastClickTime: Long = 0L

        override fun onClick(widget: View) {
            lastClickTime = handleClick(lastClickTime, debounceTime) {
                action(widget)
            }
        }
    }, start, end, flags)
    return this
}

fun MenuItem.onClickWithDebounce(action: MenuItem.OnMenuItemClickListener?) {
    onClickWithDebounce(action, DEFAULT_CLICK_DEBOUNCE_PERIOD_MILLIS)
}

fun MenuItem.onClickWithDebounce(action: MenuItem.OnMenuItemClickListener?, debounceTime: Long) {
    if (action == null) {
        setOnMenuItemClickListener(null)
    } else {
        setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
            private var lastClickTime: Long = 0

            override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                lastClickTime = handleClick(lastClickTime, debounceTime) {
                    action.onMenuItemClick(menuItem)
                }
                // Returns true whether or not the action ran, so the click always counts as
                // handled and the wrapped listener's own result is ignored.
                return true
            }
        })
    }
}

private fun handleClick(
    lastClickTime: Long,
    debounceTime: Long,
    action: () -> Unit
): Long {
    val actualTime = SystemClock.elapsedRealtime()
    // The check is strict: with the 600 ms default, a click exactly 600 ms after the last one is
    // dropped, while one at 601 ms runs. Elapsed realtime is used, so wall-clock changes have no
    // effect.
    if (actualTime - lastClickTime > debounceTime) {
        action()
    }
    return actualTime
}

fun TextView.correctPaddingTop(@DimenRes correctionRes: Int) {
    val correctionSize = resources.getDimension(correctionRes)

    // The sign of the dimension is ignored, so 4px and -4px both lower the top padding by 4. The
    // float result is truncated, so 10 - 2.5 gives 7.
    val correctedPaddingTop = (paddingTop - abs(correctionSize)).toInt()
    setPadding(paddingLeft, correctedPaddingTop, paddingRight, paddingBottom)
}

fun TextView.correctMarginTop(@DimenRes correctionRes: Int) {
    val correctionSize = resources.getDimension(correctionRes)
    // This value is rounded rather than truncated as in correctPaddingTop, so 2.5px becomes 3.
    val roundedTopCorrection = abs(correctionSize).roundToInt()

    val layoutParams = this.layoutParams
    // Only layout params that carry margins are changed; any other kind is left untouched.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin - roundedTopCorrection,
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
    }
}

/**
 * Makes the first occurrence of [linkText] clickable, e.g. "Know more" in "Do you need help? Know more".
 */
fun CharSequence.applyLink(linkText: String, onClickLink: () -> Unit): CharSequence {
    // Only the first match is linked. When there is no match, the original sequence comes back
    // unchanged rather than as a Spannable.
    val startIndexOfLink = this.indexOf(linkText)
    return if (startIndexOfLink >= 0) {
        val endIndexOfLink = startIndexOfLink + linkText.length
        // valueOf reuses the receiver if it is already a SpannableString and copies it otherwise,
        // so the span can land on the caller's own object.
        SpannableString.valueOf(this).apply {
            clickableSpanWithDebounce(
                start = startIndexOfLink,
                end = endIndexOfLink,
                flags = SPAN_EXCLUSIVE_EXCLUSIVE
            ) {
                onClickLink()
            }
        }
    } else {
        this
    }
}

fun CharSequence?.mergeMultipleNewLines(): CharSequence? {
    var newLinesMerged: CharSequence = this ?: return null

    // Carriage returns are removed first, so "a\r\n\r\nb" becomes "a\n\nb" and then collapses to
    // "a\nb". The result is a plain String, so any spans on the input are lost.
    val carriageRegex = "\r".toRegex()
    newLinesMerged = carriageRegex.replace(newLinesMerged, "")

    val multipleNewLinesRegex = "(\n)+".toRegex()
    return multipleNewLinesRegex.replace(newLinesMerged, "\n")
}

/**
 * Null input returns null. Every "\n" gets its own one-character SubscriptSpan.
 */
fun CharSequence?.applyParagraphStyle(): Spannable? {
    val textWithParagraphStyle = this ?: return null
    val spannableText = SpannableString.valueOf(textWithParagraphStyle)
    var indexOfNewLine = 0

    // The condition stores the found index before testing it, so the loop body always sees a valid
    // newline position, and the loop ends when indexOf returns -1.
    while (spannableText.indexOf("\n", indexOfNewLine).let { index ->
            indexOfNewLine = index
            index != -1
        }) {
        spannableText.setSpan(
            SubscriptSpan(),
            indexOfNewLine,
            indexOfNewLine + 1,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Steps past the newline just spanned. For example, "a\nb\nc" gets spans at 1..2 and 3..4.
        indexOfNewLine++
    }
    return spannableText
}

/**
 * Applies colors, adds a Retry action only when a callback is given, and blocks swipe-to-dismiss.
 * Returns the same Snackbar for chaining.
 */
fun Snackbar.applySoltetraStyle(retryAction: (() -> Unit)? = null): Snackbar {
    setTextColor(context.color(R.color.badgeColor))
    setBackgroundTint(appCtx.color(R.color.colorSnackBarBack))
    if (retryAction != null) {
        setActionTextColor(appCtx.color(R.color.colorPrimaryDark))
        setAction(R.string.retry_button_text) {
            retryAction()
        }
    }
    // The cast requires the snackbar view to be a SnackbarLayout; any other type throws a
    // ClassCastException here.
    disableSnackBarSwipe(view as Snackbar.SnackbarLayout)
    return this
}

/**
 * Disables the ability to swipe-to-dismiss the given [Snackbar.SnackbarLayout].
 */
private fun disableSnackBarSwipe(snackbarLayout: Snackbar.SnackbarLayout) {
    // The check is deferred to the first global layout pass, when the layout params are set. The
    // listener then removes itself, so the swap happens only once.
    snackbarLayout.viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val snackBarLayoutParams = snackbarLayout.layoutParams

                // Behaviors live only on CoordinatorLayout params; other params are left alone.
                // Assigning the params back makes the view pick up the new behavior.
                if (snackBarLayoutParams is CoordinatorLayout.LayoutParams) {
                    snackBarLayoutParams.behavior = DisableSwipeBehavior()
                    snackbarLayout.layoutParams = snackBarLayoutParams
                }

                snackbarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    )
}

/**
 * Calls action on each global layout until it returns true, then unregisters. Returning false
 * keeps the listener active for later passes.
 */
fun View.onGlobalLayoutChanged(action: () -> Boolean) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (action()) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    })
}
