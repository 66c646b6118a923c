/*
 * Stateless singleton OneOffEvent; as an object it equals only itself.
 */
package com.bravovel.soltetra.customersupport

object SentNegative : OneOffEvent()
