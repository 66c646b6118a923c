/*
 * A callable object that styles one dialog button: it centers the text horizontally, removes top
 * and bottom padding and sets a fixed height from a dimension. The button's layout params must be
 * LinearLayout.LayoutParams or the cast throws.
 */
package app.soltetra.android.yodhapickers

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

internal object StylingDtpAlertButton : (TextView) -> Unit {
    override fun invoke(button: TextView) {
        button.apply {
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(button.paddingLeft, 0, button.paddingRight, 0)
            layoutParams =
                (layoutParams as LinearLayout.LayoutParams).let {
                    it.height =
                        context.resources.getDimensionPixelSize(R.dimen.dtp_button_height)
                    it
                }
        }
    }
}
