/*
 * Empty interface; AppRateShowerModule exposes AppRateShowerImpl only through this type.
 */
package com.lorvolor.dailyhoroscope.apprate

interface AppRateShower
