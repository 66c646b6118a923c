/*
 * Sets OurAppsFragment's presenter field for Dagger. The field is resolved from its provider only
 * when injectMembers is called, not when the injector is built.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OurAppsFragment_MembersInjector implements MembersInjector<OurAppsFragment> {
  // Resolved once per injectMembers call.
  private final Provider<MvpBasePresenter<OurAppsView>> ourAppsPresenterProvider;

  public OurAppsFragment_MembersInjector(
      Provider<MvpBasePresenter<OurAppsView>> ourAppsPresenterProvider) {
    this.ourAppsPresenterProvider = ourAppsPresenterProvider;
  }

  public static MembersInjector<OurAppsFragment> create(
      Provider<MvpBasePresenter<OurAppsView>> ourAppsPresenterProvider) {
    return new OurAppsFragment_MembersInjector(ourAppsPresenterProvider);
  }

  @Override
  public void injectMembers(OurAppsFragment instance) {
    // Each injection asks the provider again, so whether two fragments share a presenter depends
    // on the provider.
    injectOurAppsPresenter(instance, ourAppsPresenterProvider.get());
  }

  // Writes the package-private field directly; it is also usable without an injector instance.
  public static void injectOurAppsPresenter(OurAppsFragment instance,
      MvpBasePresenter<OurAppsView> ourAppsPresenter) {
    instance.ourAppsPresenter = ourAppsPresenter;
  }
}
