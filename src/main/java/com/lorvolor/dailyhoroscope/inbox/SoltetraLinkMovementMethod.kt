/*
 * Handles touches on links in a TextView. Pressing a link highlights it. Releasing a link either
 * opens it normally or, if its URL contains a given host string, starts a companion app by its
 * package name, or asks to install that app when it is missing. The touch point is turned into a
 * text offset to find the link under it. Touches away from any link clear the highlight and go on
 * to the base class.
 */
package com.lorvolor.dailyhoroscope.inbox

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.lorvolor.dailyhoroscope.ourapps.OurAppType
import com.lorvolor.dailyhoroscope.utils.appInstalledOrNot
import com.lorvolor.dailyhoroscope.utils.requestInstallApp
import com.lorvolor.dailyhoroscope.utils.startApp

class SoltetraLinkMovementMethod(private val context: Context): LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when {
            event.action == MotionEvent.ACTION_UP ||
            event.action == MotionEvent.ACTION_DOWN -> {

                val x = event.x.toInt()
                val y = event.y.toInt()

                // The layout knows nothing of padding or scroll, so the view's padding is removed
                // and its scroll is added to get layout coordinates.
                val xWithoutPadding = x - widget.totalPaddingLeft
                val yWithoutPadding = y - widget.totalPaddingTop

                val xWithScroll = xWithoutPadding + widget.scrollX
                val yWithScroll = yWithoutPadding + widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(yWithScroll)
                val offset = layout.getOffsetForHorizontal(line, xWithScroll.toFloat())

                // If several clickable spans cover this offset, only the first one returned is
                // used.
                val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
                if (spans.isNotEmpty()) {
                    val span = spans[0]
                    when (event.action) {
                        MotionEvent.ACTION_DOWN ->
                            Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span))
                        MotionEvent.ACTION_UP -> {
                            val url = (span as URLSpan).url
                            if (url.contains("my.vendor.example")) {
                                startOrInstallSoltetraPro()
                            } else {
                                span.onClick(widget)
                            }
                        }
                    }
                    // Returning true consumes the event, so the base class does not also act on a
                    // link touch.
                    return true
                }
                else {
                    Selection.removeSelection(buffer)
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    private fun startOrInstallSoltetraPro() {
        val yodhaproPackageName = OurAppType.YODHAPRO.appPackage
        if (context.appInstalledOrNot(yodhaproPackageName)) {
            context.startApp(yodhaproPackageName)
        } else {
            context.requestInstallApp(yodhaproPackageName)
        }
    }
}
