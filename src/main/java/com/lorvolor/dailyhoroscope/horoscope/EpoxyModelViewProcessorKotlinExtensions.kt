/*
 * Epoxy builder extension that creates a HoroscopeViewModel_, runs the initializer block on it,
 * then adds it to the collector.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.horoscopeView(modelInitializer: HoroscopeViewModelBuilder.() -> Unit) {
    add(HoroscopeViewModel_().apply(modelInitializer))
}
