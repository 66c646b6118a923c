package com.lorvolor.dailyhoroscope.customer

/**
 * File-private, so only code in this file can refer to this text.
 */
private const val ERROR_PROFILE_DELETED_MESSAGE = "PROFILE_DELETED"
