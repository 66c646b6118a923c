/*
 * Runs the given action whenever the observed content changes, with callbacks delivered through
 * the supplied Handler.
 */
package com.lorvolor.dailyhoroscope

import android.database.ContentObserver
import android.os.Handler

class HourFormatSettingObserver(
    handler: Handler,
    private val action: Runnable,
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        action.run()
    }
}
