package com.bravovel.soltetra.customersupport;

import dagger.internal.Preconditions;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 */
public final class CustomerSupportModule_ProvideEmailDomainSuggestionFactory {
  public static EmailDomainSuggestion provideEmailDomainSuggestion() {
    return Preconditions.checkNotNullFromProvides(CustomerSupportModule.INSTANCE.provideEmailDomainSuggestion());
  }
}
