/*
 * Renders one Horoscope into an inflated child layout and forwards user taps to callbacks set by
 * its owner. setHoroscopeData first picks the period label, then either shows a locked card and
 * hides the content, or fills in text, astrologer, date, colour/number of the day and like state.
 * Each branch sets the visibility of both the locked card and the content area, so calling it
 * again with a different horoscope switches the view cleanly. The four listener properties are
 * read when a tap happens, not when data is bound, so they can be assigned before or after
 * binding.
 */
package com.lorvolor.dailyhoroscope.horoscope

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bravovel.soltetra.server.Content
import com.bravovel.soltetra.server.Period
import com.lorvolor.dailyhoroscope.GlideApp
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.utils.DateTimeUtil
import com.lorvolor.dailyhoroscope.utils.Mode
import com.lorvolor.dailyhoroscope.utils.changeColorFilter
import com.lorvolor.dailyhoroscope.view.applyParagraphStyle
import com.lorvolor.dailyhoroscope.view.mergeMultipleNewLines
import com.lorvolor.dailyhoroscope.view.onClickWithDebounce
import kotlinx.android.synthetic.main.fragment_horoscope_fragment_child.view.*

import java.util.Locale

class HoroscopeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the bound horoscope's id when the like area is tapped; while null, the tap does
     * nothing.
     */
    var likeListener : ((Long) -> Unit)? = null
    var shareListener : ((Horoscope) -> Unit)? = null
    var lockedContentListener : ((LockedInfo) -> Unit)? = null
    var lockedSubContentListener : ((LockedInfo) -> Unit)? = null

    init {
        // Attaches the layout to this view so the synthetic view properties resolve against it; it
        // must run before setHoroscopeData touches them.
        inflate(context, R.layout.fragment_horoscope_fragment_child, this)
    }


    fun setHoroscopeData(horoscope : Horoscope) {
        // Periods outside these five leave whatever label text an earlier bind set.
        when (horoscope.period) {
            Period.YESTERDAY -> {  label.setText(R.string.yesterday) }
            Period.TODAY -> {  label.setText(R.string.today) }
            Period.TOMORROW -> {  label.setText(R.string.tomorrow) }
            Period.WEEKLY -> {  label.setText(R.string.weekly) }
            Period.MONTHLY -> {  label.setText(R.string.monthly) }
            else -> { }
        }

        if (horoscope.isLocked) {
            rlContent.visibility = View.GONE
            label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_white, 0, 0, 0)
            // The generic locked string is used only when lockedInfo is absent.
            if (horoscope.lockedInfo != null)
                strLocked.setText(horoscope.lockedInfo?.lockReasonCardText)
             else
                strLocked.setText(R.string.locked)
            llLocked.visibility = View.VISIBLE

            //handle click listeners
            llLocked.onClickWithDebounce {
                // With no lockedInfo the tap is ignored, so the listener never gets a null.
                horoscope.lockedInfo?.let {
                    lockedContentListener?.invoke(it)
                }
            }

        } else {
            rlContent.visibility = View.VISIBLE
            // Removes the lock icon a previous locked bind may have left on the label.
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            llLocked.visibility = View.GONE


            // Runs of blank lines are collapsed before the paragraph style is applied.
            tvHoroscope.setText(horoscope.text.mergeMultipleNewLines().applyParagraphStyle())

            tvAstrologerName.setText(horoscope.author?.fullName)
            // The photo address uses the system property base plus "photo/" when set, otherwise a
            // fixed default, then appends photoId and a round-shape query; without an author the
            // Glide request is cleared so an earlier photo does not stay.
            horoscope.author?.let {
                GlideApp.with(iv_astrologer_photo)
                    .load((System.getProperty("soltetra.apiBaseUrl")?.let { base -> base + "photo/" }
                        ?: "https://ws1.astro-app.example/web-services/api/adhg/photo/") + it.photoId + "?photoShape=ROUND")
                    .into(iv_astrologer_photo)
            } ?: GlideApp.with(iv_astrologer_photo).clear(iv_astrologer_photo)
            tvDate.setText(with(DateTimeUtil) { horoscope.actualityDate.formatDateShort() })


            // A null colorOfTheDay hides the whole colour/number row through the let branch below.
            horoscope.colorOfTheDay?.also { colorOfTheDay ->
                llColorNumber.visibility = View.VISIBLE
                if (colorOfTheDay.isLocked) {
                    llDayColor.visibility = View.GONE
                    llUnlockedNotification.visibility = View.VISIBLE
                    //handle click listeners
                    llUnlockedNotification.onClickWithDebounce {
                        colorOfTheDay.lockedInfo?.let {
                            lockedSubContentListener?.invoke(it)
                        }
                    }
                } else {
                    llDayColor.visibility = View.VISIBLE
                    llUnlockedNotification.visibility = View.GONE
                    //bind data
                    val resId = when (colorOfTheDay.numberOfDay) {
                        1 -> R.drawable.n1
                        2 -> R.drawable.n2
                        3 -> R.drawable.n3
                        4 -> R.drawable.n4
                        5 -> R.drawable.n5
                        6 -> R.drawable.n6
                        7 -> R.drawable.n7
                        8 -> R.drawable.n8
                        9 -> R.drawable.n9
                        else -> R.drawable.n0
                    }
                    tvDayNumber.setImageResource(resId)

                    colorOfTheDay.colorOfDay?.let {
                        // Trims spaces and control characters, then lowercases so comparisons and
                        // parsing ignore case.
                        val color = it.trim({ it <= ' ' }).lowercase(Locale.ENGLISH)
                        // White in its short, long or alpha form gets the stroked ring instead of
                        // a tint.
                        if (color == "fff" || color =="ffffff" || color =="ffffffff") {
                            ivDayColor.setImageResource(R.drawable.horoscope_ring_with_stroke)
                        } else {
                            ivDayColor.setImageResource(R.drawable.horoscope_ring)
                            // Three-digit shorthand is expanded by doubling each character, e.g.
                            // "f0a" becomes "ff00aa" and parses as "#ff00aa"; Color.parseColor
                            // throws IllegalArgumentException on anything it cannot read.
                            val hex = if (color.length == 3) color.map { c -> "$c$c" }.joinToString("") else color
                            val parsedColor = Color.parseColor("#$hex")
                            // SRC_IN tints the ring's drawn pixels with the parsed colour.
                            ivDayColor.drawable.changeColorFilter(parsedColor, Mode.SRC_IN)
                        }
                    }
                }
            }?: let {
                llColorNumber.visibility = View.GONE
            }


            //change like ui
            when(horoscope.mark)  {
                null -> ivLike.setImageResource(R.drawable.ic_heart)
                Content.Mark.LIKE -> ivLike.setImageResource(R.drawable.ic_heart_active)
                // A dislike shows the same empty heart as no mark.
                Content.Mark.DISLIKE -> ivLike.setImageResource(R.drawable.ic_heart)
            }
            //handle click listeners
            flLike.onClickWithDebounce {
                likeListener?.invoke(horoscope.id)
            }
            flShare.onClickWithDebounce {
                // Passes the whole horoscope, not just its id, to the share callback.
                shareListener?.invoke(horoscope)
            }
        }
    }
}
