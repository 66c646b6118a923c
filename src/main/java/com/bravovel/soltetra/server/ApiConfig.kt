/*
 * Plain configuration pairing the API base URL with a debug flag.
 */
package com.bravovel.soltetra.server

data class ApiConfig(
    val baseUrl: String,
    val debug: Boolean
)
