package com.bravovel.soltetra.server;

import app.soltetra.android.yodhaplacesuggester.PlaceSuggestOkHttpClientModifier;
import dagger.internal.Preconditions;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 */
public final class SoltetraApiModule_PlaceSuggestOkHttpClientModifier$apiimpl_releaseFactory {
  public static PlaceSuggestOkHttpClientModifier placeSuggestOkHttpClientModifier$apiimpl_release(
      SoltetraApiModule instance,
      ApiConfig apiConfig) {
    return Preconditions.checkNotNullFromProvides(instance.placeSuggestOkHttpClientModifier(apiConfig));
  }
}
