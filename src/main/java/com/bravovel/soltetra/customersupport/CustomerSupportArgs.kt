/*
 * Serializable screen arguments with an optional email body and metadata; the fragment returns
 * metaData in its result.
 */
package com.bravovel.soltetra.customersupport

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CustomerSupportArgs(
    val emailBody: String? = null,
    val metaData: String? = null
) : Serializable {
    @Suppress("ConstPropertyName")
    companion object {
        private const val serialVersionUID = -119L
    }
}
