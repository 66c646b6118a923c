/*
 * Wires the splash screen's dependencies from an ActivityModule and an AppComponent. App-wide
 * objects are fetched from the AppComponent each time they are needed, and each fetch is checked
 * for null. The snack bar factory and the sync error indicator are wrapped in DoubleCheck, so one
 * component instance creates each of them once and then reuses it. The builder must receive both
 * inputs before build; inject then fills SplashActivity's fields, and splashPresenter supplies its
 * presenter.
 */
package com.lorvolor.dailyhoroscope.splash;

import android.app.Application;

import com.lorvolor.dailyhoroscope.ActivityModule;
import com.lorvolor.dailyhoroscope.ActivityModule_SnackBarControllerFactory;
import com.lorvolor.dailyhoroscope.ActivityModule_SyncErrorIndicatorFactory;
import com.lorvolor.dailyhoroscope.AppComponent;
import com.lorvolor.dailyhoroscope.SnackBarFactory;
import com.lorvolor.dailyhoroscope.SyncErrorIndicator;
import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceRepository;
import com.lorvolor.dailyhoroscope.server.SoltetraApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerSplashComponent implements SplashComponent {
  /**
   * Adapter that reads the Application from the AppComponent on every get.
   */
  private Provider<Application> applicationProvider;

  private Provider<SoltetraApi> soltetraApiProvider;

  /**
   * Cached per component instance; the same snack bar factory is also handed to the sync error
   * indicator.
   */
  private Provider<SnackBarFactory> snackBarControllerProvider;

  private Provider<SyncErrorIndicator> syncErrorIndicatorProvider;

  /**
   * Kept so presenter creation and event bus injection can query app-wide objects later.
   */
  private final AppComponent appComponent;

  private DaggerSplashComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    // Providers must be set up here, before any inject or splashPresenter call reads them.
    initialize(activityModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the sync error indicator provider is built from the three providers assigned
   * before it.
   */
  private void initialize(final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    this.applicationProvider = new com_lorvolor_dailyhoroscope_AppComponent_application(appComponentParam);
    this.soltetraApiProvider = new com_lorvolor_dailyhoroscope_AppComponent_soltetraApi(appComponentParam);
    this.snackBarControllerProvider = DoubleCheck.provider(ActivityModule_SnackBarControllerFactory.create(activityModuleParam));
    this.syncErrorIndicatorProvider = DoubleCheck.provider(ActivityModule_SyncErrorIndicatorFactory.create(activityModuleParam, applicationProvider, soltetraApiProvider, snackBarControllerProvider));
  }

  @Override
  public SplashPresenter splashPresenter() {
    // Creates a new presenter on every call, with no caching; a null from any of the three
    // AppComponent methods throws with the given message instead of reaching the presenter.
    return new SplashPresenter(Preconditions.checkNotNull(appComponent.soltetraApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localDeviceRepo(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  /**
   * Because the indicator provider is DoubleCheck-wrapped, repeated injections from one component
   * get the same indicator, while the event bus comes from the AppComponent each time.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectSyncErrorIndicator(instance, syncErrorIndicatorProvider.get());
    SplashActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs; each setter rejects null immediately.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws if either input was never set, so a built component always has both.
     */
    public SplashComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSplashComponent(activityModule, appComponent);
    }
  }

  /**
   * Adapter exposing the AppComponent's Application as a Provider, so it can feed the
   * ActivityModule factory.
   */
  private static class com_lorvolor_dailyhoroscope_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_lorvolor_dailyhoroscope_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter exposing the AppComponent's SoltetraApi as a Provider for the sync error indicator
   * factory.
   */
  private static class com_lorvolor_dailyhoroscope_AppComponent_soltetraApi implements Provider<SoltetraApi> {
    private final AppComponent appComponent;

    com_lorvolor_dailyhoroscope_AppComponent_soltetraApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SoltetraApi get() {
      return Preconditions.checkNotNull(appComponent.soltetraApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
