/*
 * Holds the application settings read from the server as a kotlinx.serialization data class, with
 * nested enums for modes that arrive as strings or integers. Some modes are decoded by custom
 * serializers, while others stay raw Int fields that the companion parseServerValue functions can
 * turn into enum entries. Each of those functions falls back to a default entry when nothing
 * matches. The LocalTime field is @Contextual, so decoding needs a LocalTime serializer registered
 * in the serializers module.
 */
package com.bravovel.soltetra.server

import java.time.LocalTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Properties that default to null may be absent from the input. Every other property has no
 * default, so it must be present for decoding to succeed.
 */
@Serializable
data class ApplicationSettings(
	val horoscopeEligible: Boolean,
	val quoteEligible: Boolean,
	val availableQuestionsMessage: AvailableQuestionsMessage?,
	val events: Events,
	private val selectAstrologer: Boolean,
	private val products: List<Product>,
	private val creditsBalance: Int,
	private val creditsLeftToGetFreeQuestion: Int,
	val banners: List<Banner>,
	private val questionLength: Int,
	private val newSubscriptionsCount: Int,
	val freeQuestionsCount: Int,
	val fillProfileBeforeTyping: Boolean,
	@Serializable(with = HoroscopeModeSerializer::class)
	val horoscopeMode: HoroscopeMode,
	@Contextual
	private val tomorrowsHoroscopeAvailabilityTime: LocalTime,
	val rateRequestMode: Int,
	private val messageLengthCounterEnable: Boolean,
	val profileFillMode: Int,
	val birthChartMode: Int,
	private val rectificationMode: Int,
	private val autoRateRequestOn: Boolean?,
	val birthPlaceSearchOn: Boolean,
	val birthPlaceSearchMode: Int,
	val showIdeasQtyBadge: Boolean? = null,
	private val employeesForSelection: List<SelectableAstrologer>,
	val facebookOn: Boolean? = null,
	private val appsFlyerOn: Boolean? = null,
	@Serializable(with = PurchaseSchemeSerializer::class)
	private val purchaseScheme: PurchaseScheme? = null,
	@Serializable(with = PurchaseSchemeModeSerializer::class)
	private val purchaseSchemeMode: PurchaseSchemeMode? = null
) {

	enum class PurchaseSchemeMode {
		DEFAULT,
		CONTRAST_PAYWALL_1,
		CONTRAST_PAYWALL_2,
		CONTRAST_PAYWALL_3,
		SHORT_PROMO_FIRST,
		SHORT_GOLD_FIRST,
		FIRST_3_OPTIONS,
		CONTRAST_1_PRIMARY
	}

	enum class PurchaseScheme { PER_QUESTION_AND_PACKAGE, PER_QUESTION_ONLY, SUBSCRIPTION_THEN_SUBSCRIPTION, PACKAGE }

	enum class HoroscopeMode {
		YESTERDAY_TODAY_MODE,
		YESTERDAY_TODAY_TOMORROW_MODE;

		companion object {
			/**
			 * Matches by exact, case-sensitive entry name, so "yesterday_today_mode" or any
			 * unknown text yields YESTERDAY_TODAY_MODE.
			 */
			fun parseServerValue(value: String): HoroscopeMode = entries.firstOrNull { it.name == value }
				?: YESTERDAY_TODAY_MODE
		}
	}

	enum class RateRequestMode(val serverValue: Int) {
		CUSTOM_IMPLEMENTATION(0),
		GOOGLE_REVIEW_API(1);

		companion object {
			/**
			 * For example, 1 gives GOOGLE_REVIEW_API, while 0, 5 or -1 give CUSTOM_IMPLEMENTATION.
			 */
			fun parseServerValue(value: Int): RateRequestMode = entries.firstOrNull { it.serverValue == value }
				?: CUSTOM_IMPLEMENTATION
		}
	}

	enum class BirthChartMode(val serverNumerationMode: Int) {
		NOT_AVAILABLE(0),
		NOT_CALCULATE(1),
		AVAILABLE(2);

		companion object {
			/**
			 * Unknown numbers such as 3 fall back to NOT_AVAILABLE, the same result as 0.
			 */
			fun parseServerValue(value: Int): BirthChartMode = entries.find { it.serverNumerationMode == value } ?: NOT_AVAILABLE
		}
	}
}
