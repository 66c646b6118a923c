package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger

@Suppress("TooManyFunctions", "LargeClass")
internal class SoltetraApiImpl(
	private val transactionService: TransactionService,
	private val retrofitApi: RetrofitSoltetraApi,
	private val log: KLogger
) : SoltetraApi {
	/**
	 * Held across reading the token, the request and storing the new token, so two calls never
	 * send the same continuation token or overwrite each other's result.
	 */
	private val cTokenMutex = Mutex()

	override suspend fun scoreMessage(messageRateEvent: MessageRateEvent) {
		publishExchangeStatus(SoltetraApi::scoreMessage) {
			cTokenMutex.withLock {
				cTokenStateFlow.value.let { continuationToken ->
					log.debug { continuationToken }
					retrofitApi
						.scoreMessage(
							continuationToken = continuationToken,
							messageId = messageRateEvent.messageId.value.toLong(),
							rateDataDto =
								RateDataDto(
									score = messageRateEvent.rating,
									timeStampMilli = messageRateEvent.rateDate
								)
						)
						.also { changes ->
							// Only failures while applying the changes restore the previous token
							try {
								transactionService.withinTransaction { applyChanges(changes) }
								log.debug { changes }
								// The token advances only after the transaction applying these
								// changes returns; if the request itself throws, this block never
								// runs and the token stays unchanged.
								cTokenStateFlow.value = changes.continuationToken
							} catch (e: Exception) {
								log.warn(e) { continuationToken }
								// The token read under the lock is put back, so the next call
								// sends it again; the rethrow lets publishExchangeStatus see the
								// failure.
								cTokenStateFlow.value = continuationToken
								throw e
							}
						}
				}
			}
		}
	}

	override suspend fun readMessages(event: ReadMessagesEvent) {
		publishExchangeStatus(SoltetraApi::readMessages) {
			cTokenMutex.withLock {
				cTokenStateFlow.value.let { continuationToken ->
					log.debug { continuationToken }
					// An empty readMessages list still sends a request and applies the returned
					// changes.
					ReadMessageFacts(
						messages =
							event.readMessages.map { (messageId, readDate) ->
								ReadMessageFacts.ReadFact(
									messageId = messageId.toLong(),
									readDate = readDate
								)
							}
					)
						.let { retrofitApi.readMessages(continuationToken = continuationToken, readMessageFacts = it) }
						.also { changes ->
							try {
								transactionService.withinTransaction { applyChanges(changes) }
								log.debug { changes }
								cTokenStateFlow.value = changes.continuationToken
							} catch (e: Exception) {
								log.warn(e) { continuationToken }
								cTokenStateFlow.value = continuationToken
								throw e
							}
						}
				}
			}
		}
	}

	override suspend fun updateCustomerPreferences(customerPreferences: CustomerPreferences) {
		publishExchangeStatus(SoltetraApi::updateCustomerPreferences) {
			cTokenMutex.withLock {
				cTokenStateFlow.value.let { continuationToken ->
					log.debug { continuationToken }
					retrofitApi
						.updateCustomerPreferences(
							continuationToken = continuationToken,
							customerPreferences = customerPreferences
						)
						.also { changes ->
							try {
								transactionService.withinTransaction { applyChanges(changes) }
								log.debug { changes }
								cTokenStateFlow.value = changes.continuationToken
							} catch (e: Exception) {
								log.warn(e) { continuationToken }
								cTokenStateFlow.value = continuationToken
								throw e
							}
						}
				}
			}
		}
	}
}
