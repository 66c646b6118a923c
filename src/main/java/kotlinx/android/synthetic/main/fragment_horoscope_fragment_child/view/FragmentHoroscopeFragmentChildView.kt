// Hand-written stand-in for the accessors the kotlinx.android.synthetic plugin generated for
// layout/fragment_horoscope_fragment_child.xml:
// one View extension per id used (the plugin is gone since Kotlin 1.8).

package kotlinx.android.synthetic.main.fragment_horoscope_fragment_child.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorvolor.dailyhoroscope.R

/**
 * Every read searches the receiver's subtree again and casts the first match to the declared
 * class, so the receiver must be the inflated child layout or an ancestor of it.
 */
inline val View.label: TextView get() = findViewById<TextView>(R.id.label)
inline val View.rlContent: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlContent)
inline val View.strLocked: TextView get() = findViewById<TextView>(R.id.strLocked)
inline val View.llLocked: LinearLayout get() = findViewById<LinearLayout>(R.id.llLocked)
/**
 * Each property stands alone: reading tvHoroscope and tvDate from the same root runs two separate
 * tree searches.
 */
inline val View.tvHoroscope: TextView get() = findViewById<TextView>(R.id.tvHoroscope)
inline val View.tvAstrologerName: TextView get() = findViewById<TextView>(R.id.tvAstrologerName)
inline val View.iv_astrologer_photo: ImageView get() = findViewById<ImageView>(R.id.iv_astrologer_photo)
inline val View.tvDate: TextView get() = findViewById<TextView>(R.id.tvDate)
inline val View.llColorNumber: LinearLayout get() = findViewById<LinearLayout>(R.id.llColorNumber)
inline val View.llDayColor: LinearLayout get() = findViewById<LinearLayout>(R.id.llDayColor)
inline val View.llUnlockedNotification: LinearLayout get() = findViewById<LinearLayout>(R.id.llUnlockedNotification)
/**
 * Declared as ImageView, so the element under this id must be an ImageView or a subclass, or the
 * read throws ClassCastException.
 */
inline val View.tvDayNumber: ImageView get() = findViewById<ImageView>(R.id.tvDayNumber)
inline val View.ivDayColor: ImageView get() = findViewById<ImageView>(R.id.ivDayColor)
inline val View.ivLike: ImageView get() = findViewById<ImageView>(R.id.ivLike)
inline val View.flLike: FrameLayout get() = findViewById<FrameLayout>(R.id.flLike)
/**
 * A missing id makes findViewById return null, which the non-null declared type turns into an
 * exception at the read rather than a null result.
 */
inline val View.flShare: FrameLayout get() = findViewById<FrameLayout>(R.id.flShare)
