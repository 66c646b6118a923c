/*
 * Runs the caller's builder block on a new CountryViewModel_ and adds it to the Epoxy collector.
 */
package app.soltetra.android.yodhapickers

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.countryView(modelInitializer: CountryViewModelBuilder.() -> Unit) {
    add(
        CountryViewModel_().apply {
            modelInitializer()
        }
    )
}
