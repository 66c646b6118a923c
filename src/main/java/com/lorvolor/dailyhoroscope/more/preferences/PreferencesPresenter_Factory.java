/*
 * Dagger factory that builds a new PreferencesPresenter on every get(). It resolves the repository
 * and SoltetraApi providers at the moment get() runs.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.lorvolor.dailyhoroscope.server.SoltetraApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesPresenter_Factory implements Factory<PreferencesPresenter> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<SoltetraApi> soltetraApiProvider;

  public PreferencesPresenter_Factory(Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<SoltetraApi> soltetraApiProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.soltetraApiProvider = soltetraApiProvider;
  }

  @Override
  public PreferencesPresenter get() {
    return new PreferencesPresenter(preferencesRepositoryProvider.get(), soltetraApiProvider.get());
  }

  public static PreferencesPresenter_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<SoltetraApi> soltetraApiProvider) {
    return new PreferencesPresenter_Factory(preferencesRepositoryProvider, soltetraApiProvider);
  }

  /**
   * Builds from ready instances without providers; the presenter's own checks still reject null
   * arguments.
   */
  public static PreferencesPresenter newPreferencesPresenter(
      PreferencesRepository preferencesRepository, SoltetraApi soltetraApi) {
    return new PreferencesPresenter(preferencesRepository, soltetraApi);
  }
}
