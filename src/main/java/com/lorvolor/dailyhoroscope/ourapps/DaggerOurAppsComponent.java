/*
 * Assembles OurAppsPresenter instances from an AppComponent and an OurAppsCoreModule. The Builder
 * collects both, supplies a default module when none is given, and requires the AppComponent. Each
 * presenter request builds a fresh repository and badge checker through the module. The realm
 * template, events, app state repository and event bus come from the AppComponent, and a null from
 * any of them fails fast with a NullPointerException.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import com.lorvolor.dailyhoroscope.AppComponent;
import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.appusage.AppStatRepository;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class DaggerOurAppsComponent implements OurAppsComponent {
  private final AppComponent appComponent;

  private final OurAppsCoreModule ourAppsCoreModule;

  private DaggerOurAppsComponent(OurAppsCoreModule ourAppsCoreModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    this.ourAppsCoreModule = ourAppsCoreModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Built anew on every call; no instance is kept between calls.
   */
  private OurAppsRepository getOurAppsRepository() {
    return OurAppsCoreModule_OurAppsRepositoryFactory.proxyOurAppsRepository(ourAppsCoreModule,  Preconditions.checkNotNull(appComponent.realmTemplate(), "Cannot return null from a non-@Nullable component method"),  Preconditions.checkNotNull(appComponent.events(), "Cannot return null from a non-@Nullable component method"));
  }

  private OurAppsBadgeChecker getOurAppsBadgeChecker() {
    return OurAppsCoreModule_OurAppsBadgeCheckerFactory.proxyOurAppsBadgeChecker(ourAppsCoreModule,  Preconditions.checkNotNull(appComponent.appStateRepo(), "Cannot return null from a non-@Nullable component method"),  getOurAppsRepository());
  }

  @Override
  public OurAppsPresenter ourAppsPresenter() {
    // getOurAppsRepository runs here and again inside getOurAppsBadgeChecker, so the module's
    // repository method is invoked twice for each presenter.
    return new OurAppsPresenter(  getOurAppsRepository(),  getOurAppsBadgeChecker(),  Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private OurAppsCoreModule ourAppsCoreModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder ourAppsCoreModule(OurAppsCoreModule ourAppsCoreModule) {
      this.ourAppsCoreModule = Preconditions.checkNotNull(ourAppsCoreModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is replaced by a default one, but a missing AppComponent makes
     * checkBuilderRequirement throw, since nothing else can supply the app-level dependencies.
     */
    public OurAppsComponent build() {
      if (ourAppsCoreModule == null) {
        this.ourAppsCoreModule = new OurAppsCoreModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerOurAppsComponent(ourAppsCoreModule, appComponent);
    }
  }
}
