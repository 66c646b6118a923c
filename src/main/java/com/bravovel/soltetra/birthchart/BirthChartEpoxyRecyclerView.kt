/*
 * Epoxy RecyclerView that keeps its own view pool instead of sharing one with other lists in the
 * same Context.
 */
package com.bravovel.soltetra.birthchart

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

internal class BirthChartEpoxyRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : EpoxyRecyclerView(context, attrs) {
    override fun shouldShareViewPoolAcrossContext() = false
}
