/*
 * Header view that inflates its layout into itself, then fills the header text with the
 * astrologers string styled as a paragraph.
 */
package com.lorvolor.dailyhoroscope.more.astrologers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.view.SoltetraTextStyler

class AstrologerHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.header_astrologies, this)
        // The ?. leaves the text unset when the layout has no header_astrologer TextView.
        findViewById<TextView>(R.id.header_astrologer)?.apply {
            text = SoltetraTextStyler.applyParagraphStyle(context.resources.getString(R.string.astrologers_text))
        }
    }

}
