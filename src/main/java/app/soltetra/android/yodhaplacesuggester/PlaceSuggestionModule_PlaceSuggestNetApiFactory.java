/*
 * Static Dagger entry point that asks the module for the network API and throws on a null result
 * instead of passing it on.
 */
package app.soltetra.android.yodhaplacesuggester;

import dagger.internal.Preconditions;

public final class PlaceSuggestionModule_PlaceSuggestNetApiFactory {
  public static PlaceSuggestNetApi placeSuggestNetApi(PlaceSuggestionModule instance,
      AppStateProvider appState, PlaceSuggestOkHttpClientModifier clientModifier) {
    return Preconditions.checkNotNullFromProvides(instance.placeSuggestNetApi(appState, clientModifier));
  }
}
