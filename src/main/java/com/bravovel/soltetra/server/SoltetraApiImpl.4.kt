package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import mu.KotlinLogging

private class SoltetraApiImpl(
	private val retrofitApi: RetrofitSoltetraApi,
	private val transactionService: TransactionService,
) : SoltetraApi {
	private val log: KLogger = KotlinLogging.logger { }
	/**
	 * Shared by every call that sends a continuation token, so each token is read, sent and
	 * replaced by one call at a time. Otherwise two concurrent calls could send the same token,
	 * and one reply's token would overwrite the other's.
	 */
	private val cTokenMutex = Mutex()

	override suspend fun deleteContentFromFavorite(contentId: ContentId) {
		publishExchangeStatus(SoltetraApi::deleteContentFromFavorite) {
			cTokenMutex.withLock {
				val cToken = getCTokenStateFlow().value
				log.debug { "Using continuation token $cToken" }
				// The request runs outside the try, so a failed network call propagates with the
				// stored token untouched.
				val changes = retrofitApi.deleteContentFromFavorite(cToken, contentId.id, contentId.contentType)
				try {
					transactionService.withinTransaction { applyChanges(changes) }
					log.debug { "Applied changes $changes" }
					// The token advances only after the changes are committed, so a failed apply
					// leaves the next call resending the old token.
					getCTokenStateFlow().value = changes.continuationToken
				} catch (e: Exception) {
					// The previous token is kept when the changes could not be applied
					log.warn(e) { "Failed to apply changes, keeping continuation token $cToken" }
					getCTokenStateFlow().value = cToken
					throw e
				}
				changes
			}
		}
	}

	override suspend fun likeContent(contentId: ContentId) {
		publishExchangeStatus(SoltetraApi::likeContent) {
			cTokenMutex.withLock {
				val cToken = getCTokenStateFlow().value
				log.debug { "Using continuation token $cToken" }
				val changes = retrofitApi.likeContent(cToken, contentId)
				try {
					transactionService.withinTransaction { applyChanges(changes) }
					log.debug { "Applied changes $changes" }
					getCTokenStateFlow().value = changes.continuationToken
				} catch (e: Exception) {
					// The previous token is kept when the changes could not be applied
					log.warn(e) { "Failed to apply changes, keeping continuation token $cToken" }
					getCTokenStateFlow().value = cToken
					throw e
				}
				changes
			}
		}
	}

	override suspend fun consumeContent(request: ConsumeContent) {
		publishExchangeStatus(SoltetraApi::consumeContent) {
			cTokenMutex.withLock {
				val cToken = getCTokenStateFlow().value
				log.debug { "Using continuation token $cToken" }
				val changes = retrofitApi.consumeContent(cToken, request)
				try {
					transactionService.withinTransaction { applyChanges(changes) }
					log.debug { "Applied changes $changes" }
					getCTokenStateFlow().value = changes.continuationToken
				} catch (e: Exception) {
					// The previous token is kept when the changes could not be applied
					log.warn(e) { "Failed to apply changes, keeping continuation token $cToken" }
					getCTokenStateFlow().value = cToken
					throw e
				}
				changes
			}
		}
	}
}
