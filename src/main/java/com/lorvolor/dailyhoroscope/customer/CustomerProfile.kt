/*
 * Room entity for the stored customer profile: the embedded detail columns plus the server ID, the
 * avatar URI and separate sync flags for details and avatar.
 */
package com.lorvolor.dailyhoroscope.customer

import androidx.room.Embedded
import androidx.room.Entity
import java.net.URI

@Entity(primaryKeys = ["syntheticId"])
data class CustomerProfile(
    @Embedded val customerDetails: CustomerDetails,
    val customerId: Long?,
    val customerAvatar: URI?,
    val syncedByAvatar: Boolean = false,
    val syncedByDetails: Boolean = false,
    val syntheticId: Long = 0
) {
    val isComplete: Boolean get() = customerDetails.isComplete()
}
