/*
 * Room entity for one support request; a null sendDate is what the DAO's draft query selects.
 */
package com.bravovel.soltetra.customersupport

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * A null id lets Room generate the key on insert.
 */
@Entity
data class CustomerSupportRequest(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val isConfirmed: Boolean,
    val customerEmail: String? = null,
    val body: String? = null,
    val sendDate: Instant? = null,
)
