/*
 * Lets Epoxy model-building blocks add a chart card or chart model, each configured by the
 * caller's builder block before it is added.
 */
package com.bravovel.soltetra.birthchart

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.birthChartCardView(modelInitializer: BirthChartCardViewModelBuilder.() -> Unit) {
    add(BirthChartCardViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.birthChartView(modelInitializer: BirthChartViewModelBuilder.() -> Unit) {
    add(BirthChartViewModel_().apply(modelInitializer))
}
