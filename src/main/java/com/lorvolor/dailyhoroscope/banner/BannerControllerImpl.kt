/*
 * Drives a banner view from the BannerService flow. attach stores the container and listener,
 * hides the banner and starts an app-scope coroutine that shows the first banner of each emission
 * only when its type is SOLTETRA. detach cancels that coroutine and drops both references, while a
 * click logs an analytics event and consumes the clicked banner.
 */
package com.lorvolor.dailyhoroscope.banner

import android.annotation.SuppressLint
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.Banner.BannerType
import com.lorvolor.dailyhoroscope.AnalyticsEventLogger
import edu.umd.cs.findbugs.annotations.SuppressFBWarnings
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressFBWarnings("UWF_FIELD_NOT_INITIALIZED_IN_CONSTRUCTOR")
class BannerControllerImpl(
    private val bannerService: BannerService,
    private val appScope: AppScope,
    private val analyticsEventLogger: AnalyticsEventLogger
) : BannerController, BannerView.OnClickCallback {

    /**
     * Both references are read by the collecting coroutine on every emission and are null between
     * detach and the next attach, so the safe calls turn late emissions into no-ops.
     */
    private var bannerContainer: BannerContainer? = null
    private var visibilityListener: BannerVisibilityListener? = null

    override fun attach(bannerContainer: BannerContainer, visibilityListener: BannerVisibilityListener) {
        this.bannerContainer = bannerContainer
        this.visibilityListener = visibilityListener
        bannerContainer.bannerView?.setClickListener(this)
        // Stays hidden until an emission decides whether a Soltetra banner is shown.
        this.visibilityListener?.hide()
        // Must run after the fields are set, because the first emission reads them at once to
        // configure and show the view.
        checkBanner()
    }

    override fun detach() {
        bannerJob?.cancel()
        visibilityListener?.hide()
        this.visibilityListener = null
        this.bannerContainer = null
    }

    /**
     * Holds only the collection job; clicks launch separate jobs that detach does not cancel.
     */
    private var bannerJob: Job? = null

    private fun checkBanner() {
        bannerJob = appScope.launch {
            try {
                // Only the first banner of each emission matters; an empty list or a non-Soltetra
                // type hides it.
                bannerService.observeBanners().collect { banners ->
                    banners.firstOrNull()?.let { banner ->
                        val bannerView = bannerContainer?.bannerView
                        // Example: an emission of a SOLTETRA banner followed by another banner
                        // configures the view with the first one and shows it. If the first banner
                        // has any other type, the view is hidden.
                        if (BannerType.SOLTETRA == banner.type) {
                            bannerView?.configureSoltetraBanner(banner)
                            visibilityListener?.show()
                        } else {
                            visibilityListener?.hide()
                        }
                    } ?: visibilityListener?.hide()
                }
            } catch (e: CancellationException) {
                // The job is cancelled on detach
            }
        }
    }

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    override fun clickOnBanner(banner: Banner) {
        analyticsEventLogger.log(
            "ClickOurBannerInGooglePlay",
            "appName" to "Soltetra",
            "appPackageId" to banner.otherApplicationID.orEmpty()
        )
        // Runs in the app scope, so consuming the banner can finish after detach; it is not
        // awaited here.
        appScope.launch { bannerService.consumeBanner(banner.id) }
    }
}
