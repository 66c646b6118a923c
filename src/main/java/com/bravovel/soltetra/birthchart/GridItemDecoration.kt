/*
 * Narrows the gap between the two columns of a tablet staggered grid by giving each card a
 * negative inner offset of half the horizontal card margin.
 */
package com.bravovel.soltetra.birthchart

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val layoutParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        val margin =
            context.resources.getDimension(R.dimen.birth_chart_horizontalCardMargin).toInt() / 2
        // Adapter position 0, views with no position (-1) and phone layouts keep the default zero
        // offsets.
        if (parent.getChildAdapterPosition(view) < 1 ||
            !context.resources.getBoolean(R.bool.birth_chart_tablet)
        ) {
            return
        }

        // An odd span index pulls its left edge inward and an even one its right edge; for
        // example, a 16px margin gives -8.
        if (1 == layoutParams.spanIndex % 2) {
            outRect.left = -margin
            outRect.right = 0
        } else {
            outRect.left = 0
            outRect.right = -margin
        }
    }
}
