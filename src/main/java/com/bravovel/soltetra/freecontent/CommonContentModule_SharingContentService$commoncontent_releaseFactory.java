/*
 * Hands Dagger the SharingService that CommonContentModule builds from the DAO and API, throwing
 * if the module's method returns null.
 */
package com.bravovel.soltetra.freecontent;

import com.bravovel.soltetra.server.SoltetraApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonContentModule_SharingContentService$commoncontent_releaseFactory {
  public static SharingService sharingContentService$commoncontent_release(SharingDao sharingDao,
      SoltetraApi soltetraApi) {
    return Preconditions.checkNotNullFromProvides(CommonContentModule.INSTANCE.sharingContentService$app_prodGoogleRelease(sharingDao, soltetraApi));
  }
}
