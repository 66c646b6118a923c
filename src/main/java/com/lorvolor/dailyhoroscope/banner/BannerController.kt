/*
 * Binds a banner view and visibility listener, and later releases both.
 */
package com.lorvolor.dailyhoroscope.banner

interface BannerController {
    fun attach(bannerContainer: BannerContainer, visibilityListener: BannerVisibilityListener)
    fun detach()
}
