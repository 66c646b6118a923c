/*
 * Singleton one-off event; the fragment handles it by navigating back and reporting a sent
 * request.
 */
package com.bravovel.soltetra.customersupport

internal object Close : OneOffEvent()
