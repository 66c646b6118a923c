/*
 * Stateless singleton OneOffEvent for a send error; it carries no data.
 */
package com.bravovel.soltetra.customersupport

object SentError : OneOffEvent()
