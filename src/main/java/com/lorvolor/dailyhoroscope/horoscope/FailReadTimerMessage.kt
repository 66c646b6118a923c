/*
 * Supplies the fixed log text for a failed timer read.
 */
package com.lorvolor.dailyhoroscope.horoscope

object FailReadTimerMessage : () -> String {
    override fun invoke(): String = "Fail on read timer"
}
