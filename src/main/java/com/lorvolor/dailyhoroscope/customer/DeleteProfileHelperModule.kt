/*
 * Builds one OnDeleteProfileHelper around a NetworkJobActivationStatusPublisher and hands that
 * same instance out as both the profile-delete listener and the delete-complete listener. As a
 * result, the start of a deletion and the end of its handling reach one object that switches
 * network jobs off and back on.
 */
package com.lorvolor.dailyhoroscope.customer

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.server.NetworkJobActivationStatusPublisher

object DeleteProfileHelperModule {
    internal fun deleteProfileHelper(
        networkJobActivationStatusPublisher: NetworkJobActivationStatusPublisher
    ): OnDeleteProfileHelper =
        OnDeleteProfileHelper(networkJobActivationStatusPublisher)

    internal fun provideOnProfileDeleteCompleteListener(
        deleteProfileHelper: OnDeleteProfileHelper
    ): OnProfileDeleteCompleteListener =
        deleteProfileHelper

    internal fun provideOnProfileDeleteListener(
        deleteProfileHelper: OnDeleteProfileHelper
    ): OnProfileDeleteListener =
        deleteProfileHelper
}
