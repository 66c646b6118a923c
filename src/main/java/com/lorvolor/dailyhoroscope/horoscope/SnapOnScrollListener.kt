package com.lorvolor.dailyhoroscope.horoscope

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Position of the item the snap helper snaps to, or RecyclerView.NO_POSITION when there is none.
 */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

/**
 * Reports the snap position each time it changes while the list scrolls.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val behavior: Behavior,
    private val onSnapPositionChangeListener: OnSnapPositionChangeListener,
) : RecyclerView.OnScrollListener() {

    enum class Behavior { NOTIFY_ON_SCROLL }

    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = snapHelper.getSnapPosition(recyclerView)
        if (position != snapPosition) {
            snapPosition = position
            onSnapPositionChangeListener.onSnapPositionChange(position)
        }
    }
}
