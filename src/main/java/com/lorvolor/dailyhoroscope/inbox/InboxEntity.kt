package com.lorvolor.dailyhoroscope.inbox

import androidx.room.Embedded
import androidx.room.Entity
import java.time.Instant

/**
 * A message as the server sent it, plus readLocally: the instant it was shown on this device,
 * kept until the server's readDate arrives.
 */
@Entity(primaryKeys = ["id"])
data class InboxEntity(
    @Embedded val item: InboxItem,
    val readLocally: Instant? = null,
) : MessageCore by item
