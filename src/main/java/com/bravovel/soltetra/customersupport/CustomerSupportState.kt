/*
 * Mavericks state for the support email form; @PersistState fields are restored after process
 * death, while isSending and isEmailTyping start at false.
 */
package com.bravovel.soltetra.customersupport

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState

data class CustomerSupportState(
    @PersistState
    val customerEmail: String = "",
    @PersistState
    val body: String = "",
    @PersistState
    val isConfirmed: Boolean = false,
    @PersistState
    val emailSendTo: String = "",
    @PersistState
    val suggestedEmail: String? = null,
    val isSending: Boolean = false,
    val isEmailTyping: Boolean = false
) : MavericksState {

    /**
     * Seeds only body from the args, using empty text when emailBody is null.
     */
    constructor(args: CustomerSupportArgs) : this(
        body = args.emailBody ?: ""
    )
}
