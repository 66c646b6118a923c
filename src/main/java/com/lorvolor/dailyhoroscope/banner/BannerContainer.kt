/*
 * Supplies the possibly null BannerView that the banner controller configures.
 */
package com.lorvolor.dailyhoroscope.banner

interface BannerContainer {
    val bannerView: BannerView?
}
