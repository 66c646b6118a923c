/*
 * A single-method callback interface that passes its implementer an Int position.
 */
package com.lorvolor.dailyhoroscope.horoscope

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)

}
