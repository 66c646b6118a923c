/*
 * Contract for reading and saving rating outcomes and for raising a rating request, with or
 * without a duration.
 */
package com.lorvolor.dailyhoroscope.apprate

import java.time.Duration

interface AppRateManager {

    suspend fun lastRate(): AppRate?
    suspend fun lastAcceptRate(): AppRate?
    suspend fun hasAcceptRateOnCurrentVersion(): Boolean
    fun requestRate()
    fun requestRate(time: Duration)

    suspend fun saveRate(rate: AppRateFact)

}
