// Hand-written stand-in for the accessors the kotlinx.android.synthetic plugin generated for
// layout/fragment_horoscope.xml:
// one View extension per id used (the plugin is gone since Kotlin 1.8).

package kotlinx.android.synthetic.main.fragment_horoscope.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.airbnb.epoxy.EpoxyRecyclerView
import com.lorvolor.dailyhoroscope.banner.BannerView
import com.lorvolor.dailyhoroscope.R

/**
 * Each property runs findViewById on the receiver at every read, because the inlined getter caches
 * nothing. Each read searches the receiver and its descendants and takes the first match, so a
 * caller that reads one repeatedly should keep it in a local.
 */
inline val View.soltetra_ad_view: BannerView get() = findViewById<BannerView>(R.id.soltetra_ad_view)
inline val View.tvTryAgainNoData: TextView get() = findViewById<TextView>(R.id.tvTryAgainNoData)
/**
 * The result is cast to the declared EpoxyRecyclerView at the call site, so an element of another
 * class under this id throws ClassCastException on read.
 */
inline val View.container: EpoxyRecyclerView get() = findViewById<EpoxyRecyclerView>(R.id.container)
inline val View.tvWProfileExplain: TextView get() = findViewById<TextView>(R.id.tvWProfileExplain)
inline val View.tvNcpProfileExplain: TextView get() = findViewById<TextView>(R.id.tvNcpProfileExplain)
inline val View.bGetStarted: Button get() = findViewById<Button>(R.id.bGetStarted)
inline val View.bCompleteProfile: Button get() = findViewById<Button>(R.id.bCompleteProfile)
inline val View.ivArrowNavLeft: ImageView get() = findViewById<ImageView>(R.id.ivArrowNavLeft)
inline val View.ivArrowFLNavLeft: ImageView get() = findViewById<ImageView>(R.id.ivArrowFLNavLeft)
inline val View.ivArrowNavRight: ImageView get() = findViewById<ImageView>(R.id.ivArrowNavRight)
inline val View.ivArrowFLNavRight: ImageView get() = findViewById<ImageView>(R.id.ivArrowFLNavRight)
inline val View.tvTryAgain: TextView get() = findViewById<TextView>(R.id.tvTryAgain)
inline val View.tvPickDate: TextView get() = findViewById<TextView>(R.id.tvPickDate)
/**
 * This is declared as the androidx Toolbar, not android.widget.Toolbar, so the layout must use the
 * AppCompat class for the cast to pass.
 */
inline val View.tbHoroscope: Toolbar get() = findViewById<Toolbar>(R.id.tbHoroscope)
inline val View.fragmentWelcome: LinearLayout get() = findViewById<LinearLayout>(R.id.fragmentWelcome)
inline val View.fragmentNeedCompleteProfile: LinearLayout get() = findViewById<LinearLayout>(R.id.fragmentNeedCompleteProfile)
inline val View.lHoroscopeDate: LinearLayout get() = findViewById<LinearLayout>(R.id.lHoroscopeDate)
inline val View.planetView: LinearLayout get() = findViewById<LinearLayout>(R.id.planetView)
/**
 * Typed as plain View, so an element of any class under this id passes the cast.
 */
inline val View.planetsTopPaddingView: View get() = findViewById<View>(R.id.planetsTopPaddingView)
inline val View.planetsBottomPaddingView: View get() = findViewById<View>(R.id.planetsBottomPaddingView)
inline val View.ivBackFogging: ImageView get() = findViewById<ImageView>(R.id.ivBackFogging)
inline val View.commonContentView: LinearLayout get() = findViewById<LinearLayout>(R.id.commonContentView)
inline val View.llContentNoInetNoData: LinearLayout get() = findViewById<LinearLayout>(R.id.llContentNoInetNoData)
/**
 * If the id is absent, findViewById returns null, and the non-null declared type turns that into
 * an exception at the read instead of a null result.
 */
inline val View.contentView: FrameLayout get() = findViewById<FrameLayout>(R.id.contentView)
/**
 * This works on any ancestor of the element, not only the layout root, because the search descends
 * from the receiver; a view outside that tree finds nothing.
 */
inline val View.horoscope_no_content: LinearLayout get() = findViewById<LinearLayout>(R.id.horoscope_no_content)
