/*
 * Creates a SyncErrorIndicator by handing the AstrologerVisualStatus manager and the
 * failed-network job repeater straight to its constructor.
 */
package com.lorvolor.dailyhoroscope

import com.bravovel.soltetra.server.FailedNetworkJobRepeater
import com.lorvolor.dailyhoroscope.visualstatus.AstrologerVisualStatus
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusManager

class ActivityModule {
    fun syncErrorIndicator(visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
        jobRepeater: FailedNetworkJobRepeater) = SyncErrorIndicator(visualStatusManager, jobRepeater)
}
