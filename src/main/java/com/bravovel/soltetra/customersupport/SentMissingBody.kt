/*
 * Stateless singleton OneOffEvent for a missing body; it carries no data.
 */
package com.bravovel.soltetra.customersupport

object SentMissingBody : OneOffEvent()
