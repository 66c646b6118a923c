/*
 * Shared read-only shape of an inbox message; a null author, read date or delete date means that
 * value is absent.
 */
package com.lorvolor.dailyhoroscope.inbox

import com.lorvolor.dailyhoroscope.Person
import java.time.Instant

interface MessageCore {
    val id: String
    val text: String
    val dateOfPost: Instant
    val author: Person?
    val readDate: Instant?
    val deleteDate: Instant?
}
