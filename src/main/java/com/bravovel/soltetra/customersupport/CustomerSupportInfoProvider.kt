/*
 * Supplies a possibly null user id, a device id and the sendToEmail value.
 */
package com.bravovel.soltetra.customersupport

interface CustomerSupportInfoProvider {
    suspend fun getUserId():Long?
    val deviceId:String
    val sendToEmail:String
}
