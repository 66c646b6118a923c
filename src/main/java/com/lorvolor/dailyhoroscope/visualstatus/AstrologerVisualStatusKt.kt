/*
 * Adds a shortcut that keeps SENDING active from subscription until a Completable finishes, fails
 * or is disposed.
 */
package com.lorvolor.dailyhoroscope.visualstatus

import io.reactivex.Completable

internal const val NO_SERVER_CONNECTION_TIMEOUT = 60000L

fun Completable.sendingUntilCompete(manager: VisualStatusManager<AstrologerVisualStatus>) = statusActiveUntilCompete (AstrologerVisualStatus.SENDING, manager)
