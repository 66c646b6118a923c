/*
 * Serializable pair of a birth date and its user-facing text.
 */
package com.lorvolor.dailyhoroscope

import java.io.Serializable
import java.time.LocalDate

//storing birth date information.
data class BirthDateInfo(var birthData:LocalDate, var userRepresentation:String):Serializable{
    companion object{
        const val serialVersionUID = 1L
    }
}
