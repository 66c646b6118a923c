/*
 * Event asking the UI to open place suggestions with an optional initial query and country code.
 */
package com.lorvolor.dailyhoroscope.customer

import app.soltetra.android.yodhaplacesuggester.PlaceSuggester

data class ShowPlaceSuggest(val placeSuggester: PlaceSuggester,
                            val initialQuery: String?,
                            val countryCode: String? = null) : ProfileOneOffEvent()
