/*
 * Sealed base for one-off events; its subclasses must share its module and package.
 */
package com.bravovel.soltetra.customersupport

sealed class OneOffEvent
