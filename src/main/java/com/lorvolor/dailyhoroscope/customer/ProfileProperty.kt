/*
 * Wraps a profile value with a changed flag. processFromDB keeps a locally changed value;
 * otherwise it replaces the value with the database value, still unchanged. For example, changed
 * "A" stays "A", while unchanged "A" becomes "B" from the database.
 */
package com.lorvolor.dailyhoroscope.customer

import java.io.Serializable

data class ProfileProperty<T : Serializable?>(val property: T, val changed: Boolean = false) : Serializable {
    operator fun invoke(): T = property

    fun processFromDB(fromDB: T) = if (changed) this else ProfileProperty(fromDB, false)

    companion object {
        private const val serialVersionUID = -1396L
    }
}
