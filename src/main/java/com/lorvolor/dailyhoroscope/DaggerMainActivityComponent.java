/*
 * Dagger component that injects MainActivity from three inputs: an ActivityModule, an
 * AppRateShowerModule and the parent AppComponent. The Builder checks the inputs, the constructor
 * wires the providers once in initialize, and inject fills BaseActivity's fields first and
 * MainActivity's after. Objects from the activity module and the app-rate module are wrapped in
 * DoubleCheck, so each component instance builds them at most once. The nested Provider classes
 * instead ask the AppComponent again on every get() and throw NullPointerException on a null
 * answer.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Activity;
import android.app.Application;

import com.lorvolor.dailyhoroscope.apprate.AppRateManager;
import com.lorvolor.dailyhoroscope.apprate.AppRateShower;
import com.lorvolor.dailyhoroscope.apprate.AppRateShowerModule;
import com.lorvolor.dailyhoroscope.apprate.AppRateShowerModule_AppShowerFactory;
import com.lorvolor.dailyhoroscope.appusage.AppStatRepository;
import com.lorvolor.dailyhoroscope.customer.CustomerRepository;
import com.lorvolor.dailyhoroscope.server.SoltetraApi;
import com.lorvolor.dailyhoroscope.utils.DeviceInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  private Provider<EventBus> eventBusProvider;

  private Provider<AppRateManager> appRateManagerProvider;

  private Provider<AppStatRepository> appStateRepoProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<Activity> getActivityProvider;

  private Provider<Application> applicationProvider;

  private Provider<SoltetraApi> soltetraApiProvider;

  private Provider<SnackBarFactory> snackBarControllerProvider;

  private Provider<SyncErrorIndicator> syncErrorIndicatorProvider;

  private Provider<AppRateShower> appShowerProvider;

  /**
   * Kept alongside the providers because injectMainActivity calls the AppComponent directly for
   * most fields instead of going through a provider.
   */
  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the required
   * inputs.
   */
  private DaggerMainActivityComponent(AppRateShowerModule appRateShowerModuleParam, ActivityModule activityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(appRateShowerModuleParam, activityModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppRateShowerModule appRateShowerModuleParam,
      final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
    // Order matters: each create() call receives the provider fields' current values, so a factory
    // created before its input provider was assigned would receive null. DoubleCheck caches the
    // first Activity returned, so the module is asked only once.
    this.getActivityProvider = DoubleCheck.provider(ActivityModule_GetActivityFactory.create(activityModuleParam));
    // These wrappers are not cached, so each get() calls the AppComponent again; whether the same
    // EventBus, repository or DeviceInfo comes back depends on the AppComponent.
    this.eventBusProvider = new EventBusProvider(appComponentParam);
    this.appStateRepoProvider = new AppStateRepoProvider(appComponentParam);
    this.appRateManagerProvider = new AppRateManagerProvider(appComponentParam);
    this.deviceInfoProvider = new DeviceInfoProvider(appComponentParam);
    // The app-rate shower takes the cached Activity plus four app-level providers and is cached
    // itself, so every injection through this component gets the same AppRateShower.
    this.appShowerProvider = DoubleCheck.provider(AppRateShowerModule_AppShowerFactory.create(appRateShowerModuleParam, getActivityProvider, eventBusProvider, appStateRepoProvider, appRateManagerProvider, deviceInfoProvider));
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.soltetraApiProvider = new SoltetraApiProvider(appComponentParam);
    this.snackBarControllerProvider = DoubleCheck.provider(ActivityModule_SnackBarControllerFactory.create(activityModuleParam));
    // Built last because it consumes the application, API and snack-bar providers assigned just
    // above; the snack-bar provider it receives is the DoubleCheck one, so repeated gets reuse one
    // SnackBarFactory.
    this.syncErrorIndicatorProvider = DoubleCheck.provider(ActivityModule_SyncErrorIndicatorFactory.create(activityModuleParam, applicationProvider, soltetraApiProvider, snackBarControllerProvider));
  }

  @Override
  public void inject(MainActivity target) {
    injectMainActivity(target);
  }

  /**
   * App-level objects come straight from the AppComponent with a null check. The app-rate shower
   * and the sync error indicator come from the cached providers, so injecting twice with this
   * component reuses those two.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectSoltetraApi(instance, Preconditions.checkNotNull(appComponent.soltetraApi(), "Cannot return null from a non-@Nullable component method"));
    // eventBus() is called twice, here for BaseActivity.bus and again at the end for
    // MainActivity's own field; both hold the same object only if the AppComponent returns the
    // same one each time.
    BaseActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectDeviceInfo(instance, Preconditions.checkNotNull(appComponent.deviceInfo(), "Cannot return null from a non-@Nullable component method"));
    // badgeController() comes from CommonAppComponent and is not redeclared in AppComponent; a
    // null result throws here.
    MainActivity_MembersInjector.injectBadgeController(instance, Preconditions.checkNotNull(appComponent.badgeController(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectCustomerRepository(instance, Preconditions.checkNotNull(appComponent.customerRepo(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectAppRateShower(instance, this.appShowerProvider.get());
    MainActivity_MembersInjector.injectSyncErrorIndicator(instance, this.syncErrorIndicatorProvider.get());
    MainActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the three inputs: each setter rejects null at once with NullPointerException, and a
   * repeated call replaces the earlier value.
   */
  public static final class Builder {
    private AppRateShowerModule appRateShowerModule;

    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appRateShowerModule(AppRateShowerModule appRateShowerModule) {
      this.appRateShowerModule = Preconditions.checkNotNull(appRateShowerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainActivityComponent build() {
      // The app-rate module is optional: if its setter was never called, a new AppRateShowerModule
      // is made with its no-argument constructor.
      if (this.appRateShowerModule == null) {
        this.appRateShowerModule = new AppRateShowerModule();
      }
      // The activity module and the AppComponent are required; if either setter was never called,
      // checkBuilderRequirement throws IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainActivityComponent(appRateShowerModule, activityModule, appComponent);
    }
  }

  /**
   * Each nested Provider adapts one AppComponent getter to the Provider interface so it can be
   * handed to factories, and holds no state beyond the component.
   */
  private static class EventBusProvider implements Provider<EventBus> {
    private final AppComponent appComponent;

    EventBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EventBus get() {
      return Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppStateRepoProvider implements Provider<AppStatRepository> {
    private final AppComponent appComponent;

    AppStateRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppStatRepository get() {
      return Preconditions.checkNotNull(appComponent.appStateRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppRateManagerProvider implements Provider<AppRateManager> {
    private final AppComponent appComponent;

    AppRateManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppRateManager get() {
      return Preconditions.checkNotNull(appComponent.appRateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DeviceInfoProvider implements Provider<DeviceInfo> {
    private final AppComponent appComponent;

    DeviceInfoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(appComponent.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the sync error indicator factory; MainActivity's soltetraApi field is set by a
   * direct AppComponent call instead.
   */
  private static class SoltetraApiProvider implements Provider<SoltetraApi> {
    private final AppComponent appComponent;

    SoltetraApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SoltetraApi get() {
      return Preconditions.checkNotNull(appComponent.soltetraApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
