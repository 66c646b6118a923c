/*
 * Read-only banner fields shared by the service, controller and view; BannerEntity implements it.
 */
package com.lorvolor.dailyhoroscope.banner

import com.bravovel.soltetra.server.Banner.BannerType

interface Banner {
    val id: Long
    val type: BannerType
    val otherApplicationID: String?
    val firstTextLine: String?
    val secondTextLine: String?
    val downloadLink: String?
}
