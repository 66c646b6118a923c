/*
 * A no-argument function that does nothing and returns Unit.
 */
package com.lorvolor.dailyhoroscope.horoscope

object NoOpLogMessage : () -> Unit {
    override fun invoke() = Unit
}
