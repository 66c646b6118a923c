/*
 * Provides one row of the country picker: an inflated item layout whose single TextView shows the
 * name, the selected state and the click handler.
 */
package app.soltetra.android.yodhapickers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class CountryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.country_picker_item, this)
    }

    fun showCountry(countryName: CharSequence) {
        findViewById<TextView>(R.id.tv_body).text = countryName
    }

    /**
     * Sets the view's selected state, which the item layout's styling can use to mark the initial
     * country.
     */
    fun showSelected(value: Boolean) {
        findViewById<TextView>(R.id.tv_body).isSelected = value
    }

    fun onCountryClickListener(onClickListener: View.OnClickListener?) {
        findViewById<TextView>(R.id.tv_body).setOnClickListener(onClickListener)
    }
}
