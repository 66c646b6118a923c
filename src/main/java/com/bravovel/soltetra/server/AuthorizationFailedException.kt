/*
 * Because this extends IOException, any handler that catches IOException also catches
 * authorization failures, along with the optional cause.
 */
package com.bravovel.soltetra.server

import java.io.IOException

class AuthorizationFailedException(
    message: String,
    cause: Throwable? = null,
) : IOException(message, cause)
