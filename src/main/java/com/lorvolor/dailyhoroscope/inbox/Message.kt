/*
 * Immutable, module-internal value form of MessageCore; author, read date and delete date may be
 * absent.
 */
package com.lorvolor.dailyhoroscope.inbox

import com.lorvolor.dailyhoroscope.Person
import java.time.Instant

internal data class Message(
    override val id: String,
    override val text: String,
    override val dateOfPost: Instant,
    override val author: Person?,
    override val readDate: Instant?,
    override val deleteDate: Instant?
) : MessageCore
