/*
 * Declares chained setters that each return the builder, so a model's id, country text, selected
 * flag and click listener can be set in one expression.
 */
package app.soltetra.android.yodhapickers;

import android.view.View;

/**
 * A convenience interface to build a CountryViewModel.
 */
public interface CountryViewModelBuilder {
    CountryViewModelBuilder id(CharSequence charSequence);

    /**
     * Builds the id from a first char sequence plus any further parts.
     */
    CountryViewModelBuilder id(CharSequence charSequence, CharSequence... charSequenceArr);

    CountryViewModelBuilder onCountryClickListener(View.OnClickListener onClickListener);

    CountryViewModelBuilder showCountry(CharSequence charSequence);

    CountryViewModelBuilder showSelected(boolean z);
}
