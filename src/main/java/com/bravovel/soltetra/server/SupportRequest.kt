/*
 * Carries one support email's addresses, subject, body, confirmation flag and log bytes.
 */
package com.bravovel.soltetra.server

data class SupportRequest(
    val isConfirmed: Boolean,
    val customerEmail: String,
    val supportEmail: String,
    val emailBody: String,
    val emailSubject: String,
    val log: ByteArray,
)
