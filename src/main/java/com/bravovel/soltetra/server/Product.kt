/*
 * Defines the product catalogue model as a sealed class hierarchy that kotlinx.serialization
 * encodes and decodes polymorphically. Every variant shares an id, display text, a store product
 * id and an optional deletion instant, and then adds its own fields. Each variant except
 * UnknownProduct picks its type tag with @SerialName. The Instant fields are @Contextual, so the
 * serializers module in use must register a serializer for Instant, or encoding and decoding will
 * fail.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the base class is sealed and serializable, the library knows every subclass and writes a
 * class discriminator whose value is the subclass's serial name, such as "BOOST".
 */
@Serializable
sealed class Product {

    abstract val id: Int
    abstract val text: String
    abstract val storeProductId: String
    /**
     * Every variant defaults this to null, so a payload without it decodes as a product with no
     * deletion instant.
     */
    abstract val deleteDate: Instant?

    enum class Purpose {
        PRIMARY_OFFER,
        SECONDARY_OFFER,
    }

    /**
     * The private constructor properties are still encoded and decoded, but code outside the class
     * cannot read them. Those with defaults may be absent from input, while a missing required one
     * such as questionsCount makes decoding throw.
     */
    @Serializable
    @SerialName("QUESTIONS_PACKAGE")
    data class QuestionsPackage(
        override val id: Int,
        override val text: String,
        override val storeProductId: String,
        @Contextual
        override val deleteDate: Instant? = null,

        private val questionsCount: Int,
        private val discountDescription: String? = null,
        private val readSubscription: Boolean,
        private val firstDescriptionLine: String? = null,
        private val secondDescriptionLine: String? = null,
        private val thirdDescriptionLine: String? = null,
        private val ordinalNumber: Int,
        private val priceOptionsScreen: Boolean? = null,
    ) : Product()

    @Serializable
    @SerialName("PER_QUESTION")
    data class PerQuestion(
        override val id: Int,
        override val text: String,
        override val storeProductId: String,
        @Contextual
        override val deleteDate: Instant? = null,

        private val creditsToGetFreeQuestion: Int,
        private val readSubscription: Boolean,
        private val firstDescriptionLine: String? = null,
        private val secondDescriptionLine: String? = null,
        private val thirdDescriptionLine: String? = null,
        private val ordinalNumber: Int,
        private val priceOptionsScreen: Boolean? = null,
    ) : Product()

    @Serializable
    @SerialName("RECTIFICATION")
    data class Rectification(
        override val id: Int,
        override val text: String,
        override val storeProductId: String,
        @Contextual
        override val deleteDate: Instant? = null,

        private val ordinalNumber: Int,
        private val readSubscription: Boolean,
        private val discountDescription: String? = null,
        private val firstDescriptionLine: String? = null,
        private val secondDescriptionLine: String? = null,
        private val thirdDescriptionLine: String? = null,
        private val rectificationScreen: Boolean? = null,
    ) : Product()

    /**
     * Most fields here are required. The purpose and visual status fields go through the custom
     * serializers named on them, and purpose falls back to null when absent.
     */
    @Serializable
    @SerialName("SUBSCRIPTION")
    data class Subscription(
        override val id: Int,
        override val text: String,
        override val storeProductId: String,
        @Contextual
        override val deleteDate: Instant? = null,

        @Serializable(with = ProductPurposeSerializer::class)
        private val purpose: Purpose? = null,
        private val replaceProductIds: List<String>,
        private val activeSubscription: Boolean,
        private val ordinalNumber: Int,
        private val readSubscription: Boolean,
        private val discountDescription: String? = null,
        private val subscriptionPeriod: String,
        private val firstSubscriptionDescriptionLine: String? = null,
        private val secondSubscriptionDescriptionLine: String? = null,
        private val thirdSubscriptionDescriptionLine: String? = null,
        @Serializable(with = SubscriptionVisualStatusSerializer::class)
        private val subscriptionVisualStatus: VisualStatus,
        private val selectAstrologer: Boolean,
        private val increasedQuestionLength: Boolean,
        private val prepaidQuestions: Boolean,
        private val questionsCount: Int,
        private val subscriptionScreen: Boolean? = null,
        private val selectedByDefault: Boolean,
        private val discountValue: Float? = null,
    ) : Product() {

        // Encoded via SubscriptionVisualStatusSerializer on the subscriptionVisualStatus field;
        // that field has no default, so it must be present in every decoded Subscription.
        enum class VisualStatus {
            NOT_PURCHASED,
            PROCESSING,
            ACTIVE,
            PURCHASED,
            PENDING,
        }
    }

    /**
     * Carries only the four shared fields.
     */
    @Serializable
    @SerialName("BOOST")
    data class Boost(
        override val id: Int,
        override val text: String,
        override val storeProductId: String,
        @Contextual
        override val deleteDate: Instant? = null,
    ) : Product()

    /**
     * Adds just ordinalNumber, which is required when decoding.
     */
    @Serializable
    @SerialName("DONATION")
    data class Donation(
        override val id: Int,
        override val text: String,
        override val storeProductId: String,
        @Contextual
        override val deleteDate: Instant? = null,

        private val ordinalNumber: Int,
    ) : Product()

    @Serializable
    data class UnknownProduct(
        override val id: Int,
        override val text: String,
        override val storeProductId: String,
        @Contextual
        override val deleteDate: Instant? = null,

        private val type: String,
    ) : Product()
}
