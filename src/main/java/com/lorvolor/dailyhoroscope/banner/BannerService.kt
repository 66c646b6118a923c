/*
 * Streams the current banner list and marks a banner as consumed by id.
 */
package com.lorvolor.dailyhoroscope.banner

import kotlinx.coroutines.flow.Flow

interface BannerService {

    fun observeBanners(): Flow<List<Banner>>

    suspend fun consumeBanner(id: Long)

}
