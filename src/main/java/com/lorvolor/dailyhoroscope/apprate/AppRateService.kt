/*
 * Contract for passing an offer to rate the app to the rating service.
 */
package com.lorvolor.dailyhoroscope.apprate

interface AppRateService {

    suspend fun addOfferToRateApp(offer: OfferToRateApp)

}
