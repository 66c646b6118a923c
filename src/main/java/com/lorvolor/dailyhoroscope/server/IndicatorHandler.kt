/*
 * Declares a lifecycle-observing indicator whose companion factory returns a NetIndicatorHandler
 * bound to the given, possibly null, menu and status manager.
 */
package com.lorvolor.dailyhoroscope.server

import android.view.Menu
import androidx.lifecycle.DefaultLifecycleObserver
import com.lorvolor.dailyhoroscope.visualstatus.AstrologerVisualStatus
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusManager

interface IndicatorHandler : DefaultLifecycleObserver {
    companion object {

        fun createInstance(
            menu: Menu?,
            visualStatusManager: VisualStatusManager<AstrologerVisualStatus>
        ): IndicatorHandler {
            return NetIndicatorHandler(
                menu,
                visualStatusManager,
            )

        }
    }

    /**
     * Supplies or replaces the menu after construction.
     */
    fun setMenu(menu: Menu)
}
