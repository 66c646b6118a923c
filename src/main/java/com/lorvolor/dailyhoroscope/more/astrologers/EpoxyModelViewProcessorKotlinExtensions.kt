/*
 * Adds Epoxy DSL builders: each function creates a fresh generated model, lets the caller's lambda
 * configure it, then adds it to the collector.
 */
package com.lorvolor.dailyhoroscope.more.astrologers

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.astrologerHeaderView(modelInitializer: AstrologerHeaderViewModelBuilder.() -> Unit) {
    val model = AstrologerHeaderViewModel_()
    model.modelInitializer()
    add(model)
}

fun ModelCollector.astrologerView(modelInitializer: AstrologerViewModelBuilder.() -> Unit) {
    val model = AstrologerViewModel_()
    model.modelInitializer()
    add(model)
}
