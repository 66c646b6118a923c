/*
 * Event asking the UI to open the country chooser, preselecting initialCountry when set.
 */
package com.lorvolor.dailyhoroscope.customer

import app.soltetra.android.yodhapickers.Country
import app.soltetra.android.yodhapickers.CountryLocaleHelper

data class ShowCountryChooser(val countryLocaleHelper: CountryLocaleHelper,
                              val initialCountry: Country?) : ProfileOneOffEvent()
