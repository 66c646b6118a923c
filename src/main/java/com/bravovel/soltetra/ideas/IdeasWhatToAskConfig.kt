package com.bravovel.soltetra.ideas

/**
 * How a host app shows the ideas screen. The host's module sets the first five; the rest keep the
 * defaults unless a host asks otherwise.
 */
data class IdeasWhatToAskConfig(
    val showBirthDetailsForm: Boolean,
    val showAdEnabled: Boolean,
    val showIcon: Boolean,
    val showSnackBarAtTheTop: Boolean,
    val newBadge: Boolean,
    val keepToolbarDivider: Boolean = true,
    val applyLinkForText: Boolean = true,
    val closeScreenWhenPressSendButton: Boolean = false,
    val showSendButton: Boolean = true,
)
