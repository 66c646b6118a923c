/*
 * Person record whose full name drops the space when surname is null.
 */
package com.lorvolor.dailyhoroscope

data class Person(
    val name: String,
    val surname: String?,
    val photoId: Long
) {
    val fullName: String
        get() = name + (surname?.let { " $it" } ?: "")
}
