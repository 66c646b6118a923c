/*
 * Pauses network jobs while a profile deletion is handled and resumes them when handling ends,
 * whether it completed or failed. profileWasDeleted deactivates the publisher, and both end
 * callbacks call activate. Jobs come back only if one of the end callbacks follows the delete
 * signal.
 */
package com.lorvolor.dailyhoroscope.customer

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.server.NetworkJobActivationStatusPublisher

class OnDeleteProfileHelper(
    private val networkJobActivationStatusPublisher: NetworkJobActivationStatusPublisher
) : OnProfileDeleteListener, OnProfileDeleteCompleteListener {
    override suspend fun profileWasDeleted() {
        networkJobActivationStatusPublisher.deactivate()
    }

    override suspend fun onProfileDeleteHandlingComplete() {
        activateJobsIfNeeded()
    }

    override suspend fun onProfileDeleteHandlingError(throwable: Throwable) {
        activateJobsIfNeeded()
    }

    override val deleteProfilePriority: Int = 0

    private fun activateJobsIfNeeded() {
        networkJobActivationStatusPublisher.activate()
    }
}
