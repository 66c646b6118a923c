/*
 * Top-level OkHttp media types, each parsed once when the file loads.
 */
package com.bravovel.soltetra.server

import okhttp3.MediaType.Companion.toMediaType

val MIME_AUTH_REQUEST = "application/vnd.AuthorizeDeviceV2+json".toMediaType()

val MIME_TEXT_PLAIN = "text/plain".toMediaType()
