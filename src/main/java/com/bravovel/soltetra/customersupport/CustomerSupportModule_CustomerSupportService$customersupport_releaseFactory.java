package com.bravovel.soltetra.customersupport;

import com.bravovel.soltetra.logging.LogProvider;
import com.bravovel.soltetra.server.SoltetraApi;
import dagger.internal.Preconditions;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 * The module method is internal, so its JVM name carries this build's module name.
 */
public final class CustomerSupportModule_CustomerSupportService$customersupport_releaseFactory {
  public static CustomerSupportService customerSupportService$customersupport_release(
      CustomerSupportDao supportDao, SoltetraApi soltetraApi, LogProvider log,
      CustomerSupportInfoProvider customerSupportInfoProvider) {
    return Preconditions.checkNotNullFromProvides(CustomerSupportModule.INSTANCE.customerSupportService$app_prodGoogleRelease(supportDao, soltetraApi, log, customerSupportInfoProvider));
  }
}
