/*
 * Renders one astrologer entry. The view inflates its layout into itself on creation, and
 * setAstrologer then fills in the name, description, avatar, rank and a localized ratings count. A
 * rank of zero hides the rank, the ratings label and the star icon, but their texts are still set.
 */
package com.lorvolor.dailyhoroscope.more.astrologers

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bravovel.soltetra.coreui.correctPaddingTop
import com.lorvolor.dailyhoroscope.R
import java.math.RoundingMode
import java.text.NumberFormat

class AstrologerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as the root attaches the inflated layout to this FrameLayout, so the later
        // findViewById calls find its children.
        val rootView = inflate(context, R.layout.item_astrologer, this)
        rootView.findViewById<TextView>(R.id.tv_astrologer_name).correctPaddingTop()
    }

    // Counts of 1000 and more are shown in thousands, rounded down to one decimal.
    private fun astrologersRatingsFormatter(ratingsNumber: Int): String {
        // A new formatter is built on each call from the default locale, so separators follow the
        // device. FLOOR turns 12399 into 12.3 thousand rather than rounding it up to 12.4.
        val formatter = with(NumberFormat.getNumberInstance()) {
            maximumFractionDigits = 1
            roundingMode = RoundingMode.FLOOR
            this
        }
        val value = ratingsNumber.toDouble()
        // Below the threshold the raw Int goes into the string unchanged, with no grouping
        // separators.
        val ratingsString = if (value < MIN_AMOUNT_OF_RATING_TO_FORMAT) ratingsNumber
        else resources.getString(
            R.string.astrologers_ratings_reduction_thousand,
            formatter.format(value / 1000.0)
        )
        return resources.getString(R.string.astrologers_ratings, ratingsString)
    }

    @SuppressLint("SetTextI18n")
    fun setAstrologer(astrologer: Astrologer) {
        // Only an exact 0f counts as having no rank; the nav ratings text is never hidden here.
        val isPossibleToShowRating = astrologer.rank != 0f

        findViewById<TextView>(R.id.tv_astrologer_rank).isVisible = isPossibleToShowRating
        findViewById<TextView>(R.id.tv_astrologer_ratings).isVisible = isPossibleToShowRating
        findViewById<ImageView>(R.id.iv_star).isVisible = isPossibleToShowRating
        val ratings = astrologersRatingsFormatter(astrologer.predictionsNumber).fixItalicClippingText()

        findViewById<TextView>(R.id.tv_astrologer_ratings).text = ratings
        findViewById<TextView>(R.id.tv_astrologer_ratings_nav).text = ratings
        findViewById<TextView>(R.id.tv_astrologer_information).text = astrologer.description + " "
        findViewById<TextView>(R.id.tv_astrologer_rank).text = astrologer.rank.apply2DecimalsFormat()
        findViewById<TextView>(R.id.tv_astrologer_name).text = astrologer.person.fullName

        val avatarUrl = astrologer.person.photoUrl

        findViewById<ImageView>(R.id.iv_astrologer_avatar).renderAvatar(avatarUrl)
    }
}
