/*
 * Two flags shared by every visual status: in-progress and error.
 */
package com.lorvolor.dailyhoroscope.visualstatus

interface VisualStatus {

    val isInProgress: Boolean
    val isError: Boolean
}
