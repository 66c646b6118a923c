package com.lorvolor.dailyhoroscope.inbox

import com.lorvolor.dailyhoroscope.Person
import java.time.Instant

/**
 * Only author, readDate and deleteDate may be null.
 */
data class InboxItem(
    override val id: String,
    override val text: String,
    override val dateOfPost: Instant,
    override val author: Person?,
    override val readDate: Instant?,
    override val deleteDate: Instant?,
) : MessageCore
