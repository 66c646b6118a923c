/*
 * A text view styled as a count badge. Every constructor runs the same setup: minimum width,
 * centered white text, the badge background drawable and a fixed text size. Each text change then
 * resizes the horizontal padding to fit the length of the text.
 */
package com.lorvolor.dailyhoroscope.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.lorvolor.dailyhoroscope.R

import splitties.resources.color
import splitties.resources.drawable

class BadgeView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        minWidth = context.resources.getDimension(R.dimen.badge_min_width).toInt()
        gravity = Gravity.CENTER
        setTextColor(context.color(R.color.white))
        background = context.drawable(R.drawable.shapecount)
        // The size is given in pixels because getDimension already converts to pixels. Turning off
        // font padding keeps the text tight inside the background.
        setTextSize(COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.pt7))
        includeFontPadding = false
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Text longer than one character, e.g. "12", gets the big side padding. Null, empty or
        // one-character text gets the normal padding. Top and bottom padding are kept as they are.
        val padding = if ((text?.length ?: 0) > 1) {
            context.resources.getDimension(R.dimen.badge_big_padding).toInt()
        } else {
            context.resources.getDimension(R.dimen.badge_normal_padding).toInt()
        }
        // The padding is applied before super.setText, so the new text is laid out with it.
        setPadding(padding, paddingTop, padding, paddingBottom)
        super.setText(text, type)
    }

}
