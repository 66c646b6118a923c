/*
 * Supplies the fixed log text for writing the reading fact.
 */
package com.lorvolor.dailyhoroscope.horoscope

object WriteReadingFactMessage : () -> String {
    override fun invoke(): String = "Write reading fact to DB"
}
