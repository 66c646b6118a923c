/*
 * Shows one banner as a clickable view and opens its download link when tapped. Every constructor
 * installs the same debounced click handler, which reads the banner and callback fields at click
 * time. Because of that, setClickListener and configureSoltetraBanner may be called in either
 * order. configureSoltetraBanner stores the banner at once but rebuilds the child views later on
 * the main thread: it inflates a fresh layout, fills its text lines, chooses an image and caps the
 * text widths once the view has a width.
 */
package com.lorvolor.dailyhoroscope.banner

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.common.base.Preconditions
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.view.onClickWithDebounce
import com.lorvolor.dailyhoroscope.view.onGlobalLayoutChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import mu.KotlinLogging
import kotlin.math.roundToInt

class BannerView : FrameLayout {
    
    private val log = KotlinLogging.logger { }
    
    /**
     * Optional; while it is null, clicks are only logged and no link is opened.
     */
    private var onClickCallback: OnClickCallback? = null
    /**
     * Set by configureSoltetraBanner and null until then, so a click before that call only logs.
     */
    private var banner: Banner? = null
    
    constructor(context: Context) : super(context) {
        initListener()
    }
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initListener()
    }
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initListener()
    }
    
    
    private fun initListener() {
        onClickWithDebounce {
                if (onClickCallback == null) {
                    log.debug("Callback to click listen is not attached")
                } else {
                    // Yields null when there is no banner or it has no link
                    banner?.let {
                        // The callback is told first and the link is opened after it. A banner
                        // without a downloadLink is still reported but opens nothing.
                        onClickCallback?.clickOnBanner(it)
                        val bannerLink = it.downloadLink?.let { link -> Uri.parse(link) }
                        bannerLink?.let { link ->
                            try {
                                // Opens the parsed URI with ACTION_VIEW. If no installed activity
                                // can handle it, the exception is caught and logged, and the click
                                // has no further effect.
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW, link)
                                )
                            } catch (error: ActivityNotFoundException) {
                                log.error(error) { "Can't follow the banner link $link because we haven't activity to handle it." }
                            }
                        }
                    } ?: log.debug("Banner is not configured")
                }
            }
    }
    
    fun setClickListener(onClickCallback: OnClickCallback?) {
        this.onClickCallback = onClickCallback
    }
    
    fun configureSoltetraBanner(banner: Banner) {
        Preconditions.checkNotNull(banner)
        // Stored before the layout is rebuilt, so a click in between already acts on the new
        // banner while the old views are still shown.
        this.banner = banner
        
        val type = banner.type
        AndroidSchedulers.mainThread().scheduleDirect {
                // Clearing first keeps repeated calls from stacking layouts, so each call starts
                // from a freshly inflated layout.
                removeAllViews()
                val newView = inflate(context, R.layout.banner_layout, null)
                addView(newView)
        
                // A null text line leaves whatever the inflated layout already holds for that
                // TextView.
                banner.firstTextLine?.let { firstTextLine ->
                    newView.findViewById<TextView>(R.id.textline1).text = firstTextLine
                }
                banner.secondTextLine?.let {
                    newView.findViewById<TextView>(R.id.textline2).text = it
                }
        
                // Only these two SOLTETRA package ids choose an image. Any other banner keeps the
                // layout's own visibility.
                if (type == com.bravovel.soltetra.server.Banner.BannerType.SOLTETRA && "com.bravovel.soltetra" == banner.otherApplicationID) {
                    newView.findViewById<View>(R.id.iv_image1_wrapper).visibility = VISIBLE
                    newView.findViewById<View>(R.id.iv_image2_wrapper).visibility = INVISIBLE
                } else if (type == com.bravovel.soltetra.server.Banner.BannerType.SOLTETRA && "com.bravovel.soltetra.pro" == banner.otherApplicationID) {
                    newView.findViewById<View>(R.id.iv_image1_wrapper).visibility = INVISIBLE
                    newView.findViewById<View>(R.id.iv_image2_wrapper).visibility = VISIBLE
                }
                
                onGlobalLayoutChanged {
                    if (width > 0) {
                        // Each line's maxWidth is the view width minus four margins, the app icon
                        // size and the download icon size. Example: width 1000 px, margin 8, icon
                        // sizes 48 and 24 give 1000 - 32 - 48 - 24 = 896.
                        val margin = context.getResources().getDimension(R.dimen.banner_app_icon_margin)
                        newView.findViewById<TextView>(R.id.textline1).maxWidth =
                            (width.toFloat() - 4 * margin -
                                    context.getResources().getDimension(R.dimen.banner_app_icon_size) -
                                    context.getResources().getDimension(R.dimen.banner_download_icon_size)).roundToInt()
                        newView.findViewById<TextView>(R.id.textline2).maxWidth =
                            (width.toFloat() - 4 * margin -
                                    context.getResources().getDimension(R.dimen.banner_app_icon_size) -
                                    context.getResources().getDimension(R.dimen.banner_download_icon_size)).roundToInt()
                    }
                    // The lambda reports to onGlobalLayoutChanged whether a positive width was
                    // seen. At zero width no limits are set.
                    width > 0
                }
            }
    }
    
    
    /**
     * Lets the host learn which banner was tapped; it is called before the link is opened.
     */
    interface OnClickCallback {
        
        fun clickOnBanner(banner: Banner)
    }
}
