/*
 * Collects the state flow until the caller's coroutine is cancelled, storing every observed token
 * through apiRepository, null included. Collecting a StateFlow never completes normally, and
 * conflated intermediate values may be skipped.
 */
package com.bravovel.soltetra.server

import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun SoltetraApiImpl.saveContinuationTokens(stateFlow: MutableStateFlow<String?>) {
    stateFlow.collect { token ->
        apiRepository.saveContinuationToken(token)
    }
}
