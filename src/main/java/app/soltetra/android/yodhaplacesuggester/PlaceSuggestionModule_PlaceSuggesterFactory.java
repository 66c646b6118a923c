/*
 * Static Dagger entry point that hands the application, app state and network API to the module's
 * suggester method and throws on a null result.
 */
package app.soltetra.android.yodhaplacesuggester;

import android.app.Application;

import dagger.internal.Preconditions;

public final class PlaceSuggestionModule_PlaceSuggesterFactory {
  public static PlaceSuggester placeSuggester(PlaceSuggestionModule instance, Application context,
      AppStateProvider appState, PlaceSuggestNetApi placeSuggestNetApi) {
    return Preconditions.checkNotNullFromProvides(instance.placeSuggester(context, appState, placeSuggestNetApi));
  }
}
