/*
 * Same enum serializer for Product.Purpose, but passing null, not a constant.
 */
package com.bravovel.soltetra.server

object ProductPurposeSerializer :
    CommonEnumWithDefaultSerializer<Product.Purpose, Product.Purpose>(
        Product.Purpose::class,
        null
    )
