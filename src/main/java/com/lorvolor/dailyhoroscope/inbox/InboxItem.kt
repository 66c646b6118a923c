/*
 * Holds one inbox message for MessageCore; Room stores the nullable author's fields inline, in
 * columns prefixed with author.
 */
package com.lorvolor.dailyhoroscope.inbox

import androidx.room.Embedded
import com.lorvolor.dailyhoroscope.Person
import java.time.Instant

data class InboxItem(
    override val id: String,
    override val text: String,
    override val dateOfPost: Instant,
    @Embedded(prefix = "author") override val author: Person?,
    override val readDate: Instant?,
    override val deleteDate: Instant?,
) : MessageCore
