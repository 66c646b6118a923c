package com.bravovel.soltetra.server

/**
 * Serializer for [Product.Subscription.VisualStatus] with
 * [Product.Subscription.VisualStatus.NOT_PURCHASED] as the default value.
 */
public object SubscriptionVisualStatusSerializer : CommonEnumWithDefaultSerializer<
        Product.Subscription.VisualStatus,
        Product.Subscription.VisualStatus
        >(
    Product.Subscription.VisualStatus::class,
    Product.Subscription.VisualStatus.NOT_PURCHASED
)
