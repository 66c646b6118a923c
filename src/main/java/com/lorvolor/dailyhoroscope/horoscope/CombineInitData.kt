/*
 * Bundles the config, the profile and the two init flags into one triple, with the flags paired as
 * (wasReminder, isMock).
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.lorvolor.dailyhoroscope.AppConfig
import com.lorvolor.dailyhoroscope.customer.CustomerProfile

suspend fun combineInitData(
    appConfig: AppConfig,
    customerProfile: CustomerProfile,
    wasReminder: Boolean,
    isMock: Boolean
) = Triple(appConfig, customerProfile, Pair(wasReminder, isMock))
