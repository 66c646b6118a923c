/*
 * Serializable holder of integer offer ids.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/**
 * The constructor is private, so code outside the class cannot call it directly.
 */
@Serializable
data class ReadPurchaseOffer private constructor(
  private val offerIds: List<Int>
)
