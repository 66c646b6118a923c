/*
 * Builds a kotlinx serializer for the sealed Product hierarchy by hand, exposed as a function
 * object. Every invoke call constructs a new SealedClassSerializer, so any caching is up to
 * whoever calls it.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Builds the polymorphic serializer of the sealed [Product] hierarchy.
 */
@OptIn(InternalSerializationApi::class)
internal object ProductCachedSerializerDelegate : () -> KSerializer<Product> {
    /**
     * The two arrays are paired by index, so each subclass must sit at the same position as its
     * serializer, and their lengths must match. A Product subclass missing from both arrays cannot
     * be encoded or decoded through this serializer.
     */
    override fun invoke(): KSerializer<Product> = SealedClassSerializer(
        "com.bravovel.soltetra.server.Product",
        Product::class,
        arrayOf(
            Product.Boost::class,
            Product.Donation::class,
            Product.PerQuestion::class,
            Product.QuestionsPackage::class,
            Product.Rectification::class,
            Product.Subscription::class,
            Product.UnknownProduct::class
        ),
        arrayOf(
            Product.Boost.serializer(),
            Product.Donation.serializer(),
            Product.PerQuestion.serializer(),
            Product.QuestionsPackage.serializer(),
            Product.Rectification.serializer(),
            Product.Subscription.serializer(),
            Product.UnknownProduct.serializer()
        )
    )
}
