/*
 * Hands Dagger the network job source that CommonContentModule builds from the sharing service,
 * failing if the module returns null.
 */
package com.bravovel.soltetra.freecontent;

import com.bravovel.soltetra.server.SuspendableNetworkJobSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonContentModule_DetailsNetworkJobSourceFactory {
  public static SuspendableNetworkJobSource detailsNetworkJobSource(SharingService sharingContentService) {
    return Preconditions.checkNotNullFromProvides(CommonContentModule.INSTANCE.detailsNetworkJobSource(sharingContentService));
  }
}
