package com.bravovel.soltetra.customersupport

/**
 * Account type identifiers, visible only inside this module.
 */
internal val EMAIL_ACCOUNT_TYPES = arrayOf(
    "com.google",
    "com.google.android.gm.legacyimap",
    "com.google.android.legacyimap",
    "com.google.android.gm.pop3",
    "com.google.android.pop3",
)
