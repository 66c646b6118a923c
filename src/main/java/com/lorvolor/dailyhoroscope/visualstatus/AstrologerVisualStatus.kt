/*
 * Defines six visual statuses; each says whether work is in progress and whether it is an error.
 */
package com.lorvolor.dailyhoroscope.visualstatus

enum class AstrologerVisualStatus(
    override val isInProgress: Boolean,
    override val isError: Boolean = false
) : VisualStatus {
    IDLE(false),
    NO_SERVER_CONNECTION(false, true),
    NO_INTERNET(false, true),

    /**
     * Neither in-progress status is an error.
     */
    UPDATING(true),
    SENDING(true),

    SERVICE_UNAVAILABLE(false, true),
}
