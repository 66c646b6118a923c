/*
 * Subclasses the Places autocomplete screen so that closing it saves whatever text remains in its
 * search field as the last place, storing blank text as null.
 */
package com.lorvolor.dailyhoroscope.customer

import android.widget.TextView
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.lorvolor.dailyhoroscope.DailyhoroscopeApp
import com.lorvolor.dailyhoroscope.R

class SoltetraAutocompleteActivity : AutocompleteActivity() {
    override fun finish() {
        // If the view or its text is missing, nothing is saved and the screen still closes.
        findViewById<TextView>(R.id.places_autocomplete_edit_text)?.text?.toString()?.let {
            (applicationContext as DailyhoroscopeApp).appComponent.sharedPreferencesUtils().changeLastPlace(it.ifBlank { null })
        }

        super.finish()
    }
}
