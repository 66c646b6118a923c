/*
 * Stateless singleton OneOffEvent for a missing email; it carries no data.
 */
package com.bravovel.soltetra.customersupport

object SentMissingEmail : OneOffEvent()
