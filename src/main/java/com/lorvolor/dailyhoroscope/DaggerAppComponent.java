/*
 * Builds and holds the application's object graph. A Builder collects module instances, requires
 * the application and Realm modules, and supplies defaults for the rest. The constructor keeps
 * three modules and calls initialize, which creates the Provider chain in dependency order. The
 * Realm configuration feeds the unit of work, which feeds the template, which feeds every
 * Realm-backed repository; those repositories feed the SoltetraApi, which in turn feeds the rate
 * manager, notification service and network-state receiver. Accessors, inject and initComponent
 * then read from these providers, and providers wrapped in DoubleCheck give one instance per
 * component.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Application;

import androidx.lifecycle.Lifecycle;

import com.google.common.collect.ImmutableSet;
import com.lorvolor.dailyhoroscope.apprate.AppRateManager;
import com.lorvolor.dailyhoroscope.apprate.AppRateManagerImp_Factory;
import com.lorvolor.dailyhoroscope.apprate.AppRateRepository;
import com.lorvolor.dailyhoroscope.apprate.RealmAppRateRepository_Factory;
import com.lorvolor.dailyhoroscope.appusage.AppStatCoreModule;
import com.lorvolor.dailyhoroscope.appusage.AppStatCoreModule_AppUsageCollectorFactory;
import com.lorvolor.dailyhoroscope.appusage.AppStatCoreModule_InitFactory;
import com.lorvolor.dailyhoroscope.appusage.AppStatRepository;
import com.lorvolor.dailyhoroscope.appusage.AppStatRepositoryModule;
import com.lorvolor.dailyhoroscope.appusage.AppStatRepositoryModule_AppStatRepositoryFactory;
import com.lorvolor.dailyhoroscope.banner.BannerRepository;
import com.lorvolor.dailyhoroscope.banner.RealmBannerRepository_Factory;
import com.lorvolor.dailyhoroscope.customer.CustomerRepoModule;
import com.lorvolor.dailyhoroscope.customer.CustomerRepoModule_CustomerRepositoryFactory;
import com.lorvolor.dailyhoroscope.customer.CustomerRepository;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeCoreModule;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeCoreModule_HoroscopeBadgeRefresherFactory;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeRepository;
import com.lorvolor.dailyhoroscope.horoscope.RealmHoroscopeRepository_Factory;
import com.lorvolor.dailyhoroscope.inbox.InboxCoreModule;
import com.lorvolor.dailyhoroscope.inbox.InboxCoreModule_InboxBadgeRefresherFactory;
import com.lorvolor.dailyhoroscope.inbox.InboxRepoModule;
import com.lorvolor.dailyhoroscope.inbox.InboxRepoModule_InboxRepositoryFactory;
import com.lorvolor.dailyhoroscope.inbox.InboxRepository;
import com.lorvolor.dailyhoroscope.lifecyclemanager.LifeCycleModule;
import com.lorvolor.dailyhoroscope.lifecyclemanager.LifeCycleModule_ManagerFactory;
import com.lorvolor.dailyhoroscope.lifecyclemanager.LifecycleManager;
import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceRepoModule;
import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceRepoModule_LocalDeviceRepositoryFactory;
import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceRepository;
import com.lorvolor.dailyhoroscope.messaging.MessagingModule;
import com.lorvolor.dailyhoroscope.messaging.MessagingModule_MessagingInitFactory;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologersRepoModule;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologersRepoModule_AstrologersRepositoryFactory;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologersRepository;
import com.lorvolor.dailyhoroscope.more.preferences.PreferencesRepoModule;
import com.lorvolor.dailyhoroscope.more.preferences.PreferencesRepoModule_PreferencesRepositoryFactory;
import com.lorvolor.dailyhoroscope.more.preferences.PreferencesRepository;
import com.lorvolor.dailyhoroscope.notification.NotificationModule;
import com.lorvolor.dailyhoroscope.notification.NotificationModule_NotificationServiceFactory;
import com.lorvolor.dailyhoroscope.notification.NotificationService;
import com.lorvolor.dailyhoroscope.ourapps.OurAppsCoreModule;
import com.lorvolor.dailyhoroscope.ourapps.OurAppsCoreModule_OurAppsBadgeCheckerFactory;
import com.lorvolor.dailyhoroscope.ourapps.OurAppsCoreModule_OurAppsBadgeRefresherFactory;
import com.lorvolor.dailyhoroscope.ourapps.OurAppsCoreModule_OurAppsRepositoryFactory;
import com.lorvolor.dailyhoroscope.realm.RealmModule;
import com.lorvolor.dailyhoroscope.realm.RealmModule_ProvideConfigurationFactory;
import com.lorvolor.dailyhoroscope.realm.RealmModule_ProvideRealmTemplateFactory;
import com.lorvolor.dailyhoroscope.realm.RealmModule_ProvideRealmUnitOfWorkFactory;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;
import com.lorvolor.dailyhoroscope.server.RealApiModule_InitEagerSinglenotsFactory;
import com.lorvolor.dailyhoroscope.server.RealApiModule_NetStateReceiverFactory;
import com.lorvolor.dailyhoroscope.server.RealApiModule_OkHttpClientFactory;
import com.lorvolor.dailyhoroscope.server.RealApiModule_RetrofitFactory;
import com.lorvolor.dailyhoroscope.server.RealApiModule_SoltetraRestServiceFactory;
import com.lorvolor.dailyhoroscope.server.RetrofitSoltetraApi_Factory;
import com.lorvolor.dailyhoroscope.server.SoltetraApi;
import com.lorvolor.dailyhoroscope.server.SoltetraRestService;
import com.lorvolor.dailyhoroscope.utils.DeviceInfo;
import com.lorvolor.dailyhoroscope.utils.SharedPreferencesUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import io.realm.RealmConfiguration;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<RealmConfiguration> provideConfigurationProvider;

  private Provider<Application> getApplicationProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<Events> eventsProvider;

  private Provider<CustomerRepository> customerRepositoryProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<HoroscopeRepository> provideHoroscopeRepositoryProvider;

  private Provider<AppRateRepository> provideAppRateRepositoryProvider;

  private Provider<PreferencesRepository> preferencesRepositoryProvider;

  private Provider<InboxRepository> inboxRepositoryProvider;

  private Provider<LocalDeviceRepository> localDeviceRepositoryProvider;

  private Provider<Retrofit> retrofitProvider;

  /**
   * Raw, unparameterized Provider for the concrete API object; it is only read when it is wrapped
   * into soltetraApiProvider.
   */
  private Provider retrofitSoltetraApiProvider;

  /**
   * Startup set from ApplicationModule. It is kept apart from initProvider2, which comes from
   * AppStatCoreModule, because both are Set<Void> bindings and need separate fields.
   */
  private Provider<Set<Void>> initProvider;

  private Provider<Set<Void>> initProvider2;

  private Provider<SoltetraApi> soltetraApiProvider;

  private Provider<AppRateManager> provideAppRateManagerProvider;

  private Provider appRateManagerImpProvider;

  private Provider<HoroscopeAppRater> appRaterProvider;

  private Provider<NotificationService> notificationServiceProvider;

  private Provider<Lifecycle> getLifecycleProvider;

  private Provider<LifecycleManager> managerProvider;

  private Provider<BadgeRefresher> horoscopeBadgeRefresherProvider;

  private Provider<BadgeRefresher> inboxBadgeRefresherProvider;

  /**
   * Maps each badge name to its refresher provider; it is consumed only by the badge controller's
   * factory.
   */
  private Provider<Map<String, BadgeRefresher>> mapOfStringAndBadgeRefresherProvider;

  private Provider<AppStatRepository> appStatRepositoryProvider;

  private Provider appUsageCollectorProvider;

  private Provider<AstrologersRepository> astrologersRepositoryProvider;

  private Provider<DailyHoroscopeShortcutBadger> horoscopeShortcutBadgerProvider;

  private Provider<Set<Void>> initEagerSinglenotsProvider;

  private Provider netStateReceiverProvider;

  private Provider ourAppsBadgeCheckerProvider;

  private Provider<BadgeRefresher> ourAppsBadgeRefresherProvider;

  private Provider ourAppsRepositoryProvider;

  private Provider<BadgeController> provideBadgeControllerProvider;

  private Provider<BannerRepository> provideBannerRepositoryProvider;

  private Provider<RealmTemplate> provideRealmTemplateProvider;

  private Provider<UnitOfWork> provideRealmUnitOfWorkProvider;

  private Provider realmAppRateRepositoryProvider;

  private Provider realmBannerRepositoryProvider;

  private Provider realmHoroscopeRepositoryProvider;

  /**
   * One-element set holding the unit-of-work listener, handed to the unit of work when it is
   * created.
   */
  private Provider<Set<UnitOfWork.Listener>> setOfListenerProvider;

  private Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  private Provider<UoWAwareEvents> uoWAwareEventsProvider;

  private Provider<UnitOfWork.Listener> uowListenersProvider;

  private Provider<SoltetraRestService> soltetraRestServiceProvider;

  /**
   * Kept past construction because deviceInfo(), sharedPreferencesUtils() and getMessagingInit()
   * call its module methods directly instead of going through a provider.
   */
  private final ApplicationModule applicationModule;

  /**
   * Only getMessagingInit reads this; the messaging startup set has no provider field and is built
   * on each call.
   */
  private final MessagingModule messagingModule;

  /**
   * inboxRepo() builds its repository straight from this module, so the module must outlive
   * initialize.
   */
  private final InboxRepoModule inboxRepoModule;

  /**
   * Only the three modules that later methods still need are stored. The rest are used once inside
   * initialize and are not kept.
   */
  private DaggerAppComponent(
      ApplicationModule applicationModuleParam,
      RealmModule realmModuleParam,
      CustomerRepoModule customerRepoModuleParam,
      AstrologersRepoModule astrologersRepoModuleParam,
      LocalDeviceRepoModule localDeviceRepoModuleParam,
      InboxRepoModule inboxRepoModuleParam,
      PreferencesRepoModule preferencesRepoModuleParam,
      AppStatRepositoryModule appStatRepositoryModuleParam,
      AppStatCoreModule appStatCoreModuleParam,
      MessagingModule messagingModuleParam,
      LifeCycleModule lifeCycleModuleParam,
      BadgeModule badgeModuleParam,
      HoroscopeCoreModule horoscopeCoreModuleParam,
      InboxCoreModule inboxCoreModuleParam,
      OurAppsCoreModule ourAppsCoreModuleParam) {
    this.applicationModule = applicationModuleParam;
    this.messagingModule = messagingModuleParam;
    this.inboxRepoModule = inboxRepoModuleParam;
    initialize(
        applicationModuleParam,
        realmModuleParam,
        customerRepoModuleParam,
        astrologersRepoModuleParam,
        localDeviceRepoModuleParam,
        inboxRepoModuleParam,
        preferencesRepoModuleParam,
        appStatRepositoryModuleParam,
        appStatCoreModuleParam,
        messagingModuleParam,
        lifeCycleModuleParam,
        badgeModuleParam,
        horoscopeCoreModuleParam,
        inboxCoreModuleParam,
        ourAppsCoreModuleParam);
  }

  /**
   * Entry point for callers; the component can only be created through the Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives provider references when create runs. A provider
   * must therefore be assigned before it is passed to a later factory. Passing a field that is
   * still null would leave that factory holding null, and it would fail on its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ApplicationModule applicationModuleParam,
      final RealmModule realmModuleParam,
      final CustomerRepoModule customerRepoModuleParam,
      final AstrologersRepoModule astrologersRepoModuleParam,
      final LocalDeviceRepoModule localDeviceRepoModuleParam,
      final InboxRepoModule inboxRepoModuleParam,
      final PreferencesRepoModule preferencesRepoModuleParam,
      final AppStatRepositoryModule appStatRepositoryModuleParam,
      final AppStatCoreModule appStatCoreModuleParam,
      final MessagingModule messagingModuleParam,
      final LifeCycleModule lifeCycleModuleParam,
      final BadgeModule badgeModuleParam,
      final HoroscopeCoreModule horoscopeCoreModuleParam,
      final InboxCoreModule inboxCoreModuleParam,
      final OurAppsCoreModule ourAppsCoreModuleParam) {

    // One EventBus per component, shared by the event wrappers, the API, the rate manager, the
    // startup sets and the badge refreshers.
    this.eventBusProvider =
        DoubleCheck.provider(ApplicationModule_EventBusFactory.create(applicationModuleParam));
    this.getApplicationProvider =
        DoubleCheck.provider(ApplicationModule_GetApplicationFactory.create(applicationModuleParam));
    // Not scoped, so each get() asks the module for a fresh DeviceInfo. The Realm configuration
    // below is scoped, so it pulls one only on its first get().
    this.deviceInfoProvider =
        ApplicationModule_DeviceInfoFactory.create(
            applicationModuleParam, getApplicationProvider);
    this.provideConfigurationProvider =
        DoubleCheck.provider(
            RealmModule_ProvideConfigurationFactory.create(
                realmModuleParam, getApplicationProvider, deviceInfoProvider));
    // The bus-backed event wrapper is built once, so the unit-of-work listener and the Events
    // object share the same instance.
    this.uoWAwareEventsProvider =
        DoubleCheck.provider(
            ApplicationModule_UoWAwareEventsFactory.create(applicationModuleParam, eventBusProvider));
    this.uowListenersProvider =
        DoubleCheck.provider(
            ApplicationModule_UowListenersFactory.create(applicationModuleParam, uoWAwareEventsProvider));
    // builder(1, 0) reserves room for one single-element provider and no collection providers.
    // Each get() therefore yields a set with exactly the one listener from uowListenersProvider.
    this.setOfListenerProvider = SetFactory.<UnitOfWork.Listener>builder(1, 0)
            .addProvider(uowListenersProvider)
            .build();
    // One unit of work per component. It is built from the single Realm configuration and the
    // listener set, so changes it reports reach the bus-aware events.
    this.provideRealmUnitOfWorkProvider =
        DoubleCheck.provider(
            RealmModule_ProvideRealmUnitOfWorkFactory.create(
                realmModuleParam, provideConfigurationProvider, setOfListenerProvider));
    // Every Realm repository, the app-stat repository and the our-apps repository receive this one
    // template, which is backed by the single unit of work.
    this.provideRealmTemplateProvider =
        DoubleCheck.provider(
            RealmModule_ProvideRealmTemplateFactory.create(
                realmModuleParam, provideRealmUnitOfWorkProvider));
    // The bare factory would create a new repository on every get(); the DoubleCheck wrapper on
    // the next line makes it one per component.
    this.realmAppRateRepositoryProvider =
        RealmAppRateRepository_Factory.create(provideRealmTemplateProvider);
    this.provideAppRateRepositoryProvider =
        DoubleCheck.provider(realmAppRateRepositoryProvider);
    // Neither the HTTP client nor Retrofit is scoped. Their only consumer here is the REST
    // service, which is read by the once-created SoltetraApi, so they are built when that API is
    // first created.
    this.retrofitProvider =
        RealApiModule_RetrofitFactory.create(RealApiModule_OkHttpClientFactory.create());
    this.soltetraRestServiceProvider =
        RealApiModule_SoltetraRestServiceFactory.create(retrofitProvider);
    // Unscoped: each consumer get() builds a new SharedPreferencesUtil from the application.
    this.sharedPreferencesUtilProvider =
        ApplicationModule_SharedPreferencesUtilFactory.create(
            applicationModuleParam, getApplicationProvider);
    // One Events object per component. It wraps the same UoWAwareEvents instance that the
    // unit-of-work listener uses.
    this.eventsProvider =
        DoubleCheck.provider(
            ApplicationModule_EventsFactory.create(applicationModuleParam, uoWAwareEventsProvider));
    // Each repository here is scoped to the component and shares the one template and Events
    // object.
    this.customerRepositoryProvider =
        DoubleCheck.provider(
            CustomerRepoModule_CustomerRepositoryFactory.create(
                customerRepoModuleParam,
                provideRealmTemplateProvider,
                eventsProvider));
    this.realmHoroscopeRepositoryProvider =
        RealmHoroscopeRepository_Factory.create(provideRealmTemplateProvider, eventsProvider);
    this.provideHoroscopeRepositoryProvider =
        DoubleCheck.provider(realmHoroscopeRepositoryProvider);
    this.astrologersRepositoryProvider =
        DoubleCheck.provider(
            AstrologersRepoModule_AstrologersRepositoryFactory.create(
                astrologersRepoModuleParam, provideRealmTemplateProvider, eventsProvider));
    // The this. prefix points at the same fields as the unprefixed arguments elsewhere; it changes
    // nothing.
    this.localDeviceRepositoryProvider =
        DoubleCheck.provider(
            LocalDeviceRepoModule_LocalDeviceRepositoryFactory.create(
                localDeviceRepoModuleParam, this.provideRealmTemplateProvider, this.eventsProvider));
    this.realmBannerRepositoryProvider =
        RealmBannerRepository_Factory.create(provideRealmTemplateProvider, eventsProvider);
    this.provideBannerRepositoryProvider =
        DoubleCheck.provider(realmBannerRepositoryProvider);
    // Not wrapped in DoubleCheck, so the API, the shortcut badger and the inbox badge refresher
    // each get their own inbox repository instance from this provider.
    this.inboxRepositoryProvider =
        InboxRepoModule_InboxRepositoryFactory.create(
            inboxRepoModuleParam, this.provideRealmTemplateProvider, this.eventsProvider);
    // Unlike the other Realm repositories, this one takes only the template and no Events.
    this.preferencesRepositoryProvider =
        DoubleCheck.provider(
            PreferencesRepoModule_PreferencesRepositoryFactory.create(
                preferencesRepoModuleParam, provideRealmTemplateProvider));
    // Kept as a raw Provider, hence the unchecked cast when it is wrapped into soltetraApiProvider
    // below.
    this.retrofitSoltetraApiProvider =
        RetrofitSoltetraApi_Factory.create(
            eventBusProvider,
            getApplicationProvider,
            provideAppRateRepositoryProvider,
            soltetraRestServiceProvider,
            sharedPreferencesUtilProvider,
            customerRepositoryProvider,
            provideHoroscopeRepositoryProvider,
            astrologersRepositoryProvider,
            localDeviceRepositoryProvider,
            provideBannerRepositoryProvider,
            inboxRepositoryProvider,
            preferencesRepositoryProvider,
            deviceInfoProvider,
            provideRealmUnitOfWorkProvider);
    // One SoltetraApi per component. The unit of work, rate manager, notification service, activities
    // and network receiver all receive this instance.
    this.soltetraApiProvider =
        DoubleCheck.provider((Provider) retrofitSoltetraApiProvider);
    // Scoped app-stat repository, shared by the app rater, the usage collector and the our-apps
    // badge checker.
    this.appStatRepositoryProvider =
        DoubleCheck.provider(
            AppStatRepositoryModule_AppStatRepositoryFactory.create(
                appStatRepositoryModuleParam, provideRealmTemplateProvider));
    // Rate manager implementation that needs the scoped rate repository, the single SoltetraApi
    // and the bus; the next line makes it one per component.
    this.appRateManagerImpProvider =
        AppRateManagerImp_Factory.create(
            provideAppRateRepositoryProvider,
            soltetraApiProvider,
            eventBusProvider);
    this.provideAppRateManagerProvider =
        DoubleCheck.provider(appRateManagerImpProvider);
    // The rater combines usage stats, the rate manager, horoscopes, device info and customer data.
    // Scoping means all five are resolved once, on its first get().
    this.appRaterProvider =
        DoubleCheck.provider(
            ApplicationModule_AppRaterFactory.create(
                applicationModuleParam,
                appStatRepositoryProvider,
                provideAppRateManagerProvider,
                provideHoroscopeRepositoryProvider,
                deviceInfoProvider,
                customerRepositoryProvider));
    // Shortcut badger built once from the application and the horoscope and inbox repositories.
    this.horoscopeShortcutBadgerProvider =
        DoubleCheck.provider(
            ApplicationModule_HoroscopeShortcutBadgerFactory.create(
                applicationModuleParam,
                getApplicationProvider,
                provideHoroscopeRepositoryProvider,
                inboxRepositoryProvider));
    // Getting this set runs the ApplicationModule startup step with the bus, rater and badger.
    // DoubleCheck caches the result, so repeated initComponent calls do not repeat that step.
    this.initProvider =
        DoubleCheck.provider(
            ApplicationModule_InitFactory.create(
                applicationModuleParam, eventBusProvider, appRaterProvider, horoscopeShortcutBadgerProvider));
    // Scoped collector fed by the app-stat repository. It is used only by the app-stat startup set
    // below.
    this.appUsageCollectorProvider =
        DoubleCheck.provider(
            AppStatCoreModule_AppUsageCollectorFactory.create(
                appStatCoreModuleParam, appStatRepositoryProvider));
    // Second startup set. Caching it keeps the collector's setup to one run per component.
    this.initProvider2 =
        DoubleCheck.provider(
            AppStatCoreModule_InitFactory.create(
                appStatCoreModuleParam, this.eventBusProvider, appUsageCollectorProvider));
    // Unscoped: each get() asks the module for the lifecycle again.
    this.getLifecycleProvider =
        ApplicationModule_GetLifecycleFactory.create(applicationModuleParam);
    // SingleCheck caches the first result without locking. If threads race on the first get() each
    // may build a service, and later gets return the stored one.
    this.notificationServiceProvider =
        SingleCheck.provider(
            NotificationModule_NotificationServiceFactory.create(
                getApplicationProvider,
                getLifecycleProvider,
                soltetraApiProvider,
                localDeviceRepositoryProvider));
    // One network-state receiver per component, built with the application and the single
    // SoltetraApi.
    this.netStateReceiverProvider =
        DoubleCheck.provider(
            RealApiModule_NetStateReceiverFactory.create(getApplicationProvider, soltetraApiProvider));
    // Fourth startup set. Its creation takes the bus and the receiver, so the receiver is built
    // when initComponent reads this set.
    this.initEagerSinglenotsProvider =
        DoubleCheck.provider(
            RealApiModule_InitEagerSinglenotsFactory.create(eventBusProvider, netStateReceiverProvider));
    // Lifecycle manager built once from the application and the shared Events.
    this.managerProvider =
        DoubleCheck.provider(
            LifeCycleModule_ManagerFactory.create(
                lifeCycleModuleParam, getApplicationProvider, eventsProvider));
    // The three badge refreshers are unscoped; each map get() creates new ones.
    this.horoscopeBadgeRefresherProvider =
        HoroscopeCoreModule_HoroscopeBadgeRefresherFactory.create(
            horoscopeCoreModuleParam, provideHoroscopeRepositoryProvider, eventBusProvider);
    this.inboxBadgeRefresherProvider =
        InboxCoreModule_InboxBadgeRefresherFactory.create(inboxCoreModuleParam, inboxRepositoryProvider, eventBusProvider);
    this.ourAppsRepositoryProvider =
        OurAppsCoreModule_OurAppsRepositoryFactory.create(
            ourAppsCoreModuleParam, provideRealmTemplateProvider, eventsProvider);
    // The checker reads both the app-stat repository and the our-apps repository, and neither
    // provider for those two is wrapped in DoubleCheck here.
    this.ourAppsBadgeCheckerProvider =
        OurAppsCoreModule_OurAppsBadgeCheckerFactory.create(
            ourAppsCoreModuleParam, appStatRepositoryProvider, ourAppsRepositoryProvider);
    this.ourAppsBadgeRefresherProvider =
        OurAppsCoreModule_OurAppsBadgeRefresherFactory.create(
            ourAppsCoreModuleParam, ourAppsBadgeCheckerProvider);
    // builder(3) sizes the map for its three entries. MapFactory calls each provider's get() when
    // the map itself is requested, so refreshers are created when the badge controller is built.
    this.mapOfStringAndBadgeRefresherProvider = MapFactory.<String, BadgeRefresher>builder(3)
            .put("Horoscope", horoscopeBadgeRefresherProvider)
            .put("Inbox", inboxBadgeRefresherProvider)
            .put("OurApps", ourAppsBadgeRefresherProvider)
            .build();
    // The controller is scoped, so the map, and with it the three refreshers, is built once on its
    // first get().
    this.provideBadgeControllerProvider =
        DoubleCheck.provider(
            BadgeModule_ProvideBadgeControllerFactory.create(
                badgeModuleParam, mapOfStringAndBadgeRefresherProvider));
  }

  /**
   * Only member injection offered; it sets the activity's API and bus fields.
   */
  @Override
  public void inject(BaseActivity myBaseActivity) {
    injectBaseActivity(myBaseActivity);
  }

  /**
   * Nothing caches this set, so each call runs the messaging module's init again. The lifecycle is
   * read straight from the application module instead of through getLifecycleProvider; the
   * notification service is the SingleCheck instance.
   */
  private Set<Void> getMessagingInit() {
    return MessagingModule_MessagingInitFactory.proxyMessagingInit(messagingModule, getApplicationProvider.get(), ApplicationModule_GetLifecycleFactory.proxyGetLifecycle(applicationModule), notificationServiceProvider.get());
  }

  /**
   * Merges the four startup sets in order: application, app stats, messaging, then network.
   * ImmutableSet rejects null elements and Void has no other value, so every set must be empty and
   * so is the result; the work is done by building them. The size 4 is only a capacity hint.
   */
  @Override
  public Set<Void> initComponent() {
    return ImmutableSet.<Void>builderWithExpectedSize(4)
        .addAll(initProvider.get())
        .addAll(initProvider2.get())
        .addAll(getMessagingInit())
        .addAll(initEagerSinglenotsProvider.get())
        .build();
  }

  @Override
  public Application application() {
    return getApplicationProvider.get();
  }

  @Override
  public LifecycleManager lifecycleManager() {
    return managerProvider.get();
  }

  @Override
  public CustomerRepository customerRepo() {
    return customerRepositoryProvider.get();
  }

  @Override
  public HoroscopeRepository horRepo() {
    return provideHoroscopeRepositoryProvider.get();
  }

  @Override
  public AstrologersRepository astroRepo() {
    return astrologersRepositoryProvider.get();
  }

  @Override
  public PreferencesRepository prefRepo() {
    return preferencesRepositoryProvider.get();
  }

  @Override
  public LocalDeviceRepository localDeviceRepo() { return localDeviceRepositoryProvider.get(); }

  @Override
  public AppStatRepository appStateRepo() {
    return appStatRepositoryProvider.get();
  }

  @Override
  public BannerRepository bannerRepo() {
    return provideBannerRepositoryProvider.get();
  }

  @Override
  public InboxRepository inboxRepo() {
    // Calls the module directly on each call, so every call returns a new repository. It shares
    // the single template and Events object but is not the instance that other consumers hold.
    return InboxRepoModule_InboxRepositoryFactory.proxyInboxRepository(inboxRepoModule, provideRealmTemplateProvider.get(), eventsProvider.get());
  }

  @Override
  public UnitOfWork uow() {
    // The same unit of work that backs the template and every Realm repository.
    return provideRealmUnitOfWorkProvider.get();
  }

  @Override
  public DeviceInfo deviceInfo() {
    // A new DeviceInfo per call, built directly from the module.
    return ApplicationModule_DeviceInfoFactory.proxyDeviceInfo(applicationModule, getApplicationProvider.get());
  }

  @Override
  public Events events() {
    return eventsProvider.get();
  }

  @Override
  public EventBus eventBus() {
    return eventBusProvider.get();
  }

  @Override
  public NotificationService notificationService() {
    // Returns the instance cached by SingleCheck, the same one the messaging startup set receives.
    return notificationServiceProvider.get();
  }

  @Override
  public BadgeController badgeController() {
    // The first call builds the badge map and all three refreshers.
    return provideBadgeControllerProvider.get();
  }

  @Override
  public SharedPreferencesUtil sharedPreferencesUtils() {
    // Module method called per call, so each call gets a new SharedPreferencesUtil.
    return ApplicationModule_SharedPreferencesUtilFactory.proxySharedPreferencesUtil(applicationModule, getApplicationProvider.get());
  }

  @Override
  public AppRateManager appRateManager() {
    return provideAppRateManagerProvider.get();
  }

  @Override
  public RealmTemplate realmTemplate() {
    return provideRealmTemplateProvider.get();
  }

  @Override
  public SoltetraApi soltetraApi() {
    // The one scoped API instance; soltetraApiProvider is the only provider that BaseActivity
    // injection reads for it.
    return soltetraApiProvider.get();
  }

  /**
   * Fields are set after construction. The activity must call inject() before it touches its
   * SoltetraApi or bus. Both are component-wide singletons.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    // A later inject call on the same activity overwrites both fields with the same scoped
    // instances.
    BaseActivity_MembersInjector.injectSoltetraApi(instance, soltetraApiProvider.get());
    BaseActivity_MembersInjector.injectBus(instance, eventBusProvider.get());
    return instance;
  }

  /**
   * Collects module instances before the component exists; each setter rejects null immediately.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private RealmModule realmModule;

    private CustomerRepoModule customerRepoModule;

    private AstrologersRepoModule astrologersRepoModule;

    private LocalDeviceRepoModule localDeviceRepoModule;

    private InboxRepoModule inboxRepoModule;

    private PreferencesRepoModule preferencesRepoModule;

    private AppStatRepositoryModule appStatRepositoryModule;

    private AppStatCoreModule appStatCoreModule;

    private MessagingModule messagingModule;

    private LifeCycleModule lifeCycleModule;

    private BadgeModule badgeModule;

    private HoroscopeCoreModule horoscopeCoreModule;

    private InboxCoreModule inboxCoreModule;

    private OurAppsCoreModule ourAppsCoreModule;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {}

    /**
     * checkNotNull throws at once on null, so a missing module shows up here and not later in
     * build.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder realmModule(RealmModule realmModule) {
      this.realmModule = Preconditions.checkNotNull(realmModule);
      return this;
    }

    public Builder customerRepoModule(CustomerRepoModule customerRepoModule) {
      this.customerRepoModule = Preconditions.checkNotNull(customerRepoModule);
      return this;
    }

    public Builder astrologersRepoModule(AstrologersRepoModule astrologersRepoModule) {
      this.astrologersRepoModule = Preconditions.checkNotNull(astrologersRepoModule);
      return this;
    }

    public Builder localDeviceRepoModule(LocalDeviceRepoModule localDeviceRepoModule) {
      this.localDeviceRepoModule = Preconditions.checkNotNull(localDeviceRepoModule);
      return this;
    }

    public Builder inboxRepoModule(InboxRepoModule inboxRepoModule) {
      this.inboxRepoModule = Preconditions.checkNotNull(inboxRepoModule);
      return this;
    }

    public Builder preferencesRepoModule(PreferencesRepoModule preferencesRepoModule) {
      this.preferencesRepoModule = Preconditions.checkNotNull(preferencesRepoModule);
      return this;
    }

    public Builder appStatRepositoryModule(AppStatRepositoryModule appStatRepositoryModule) {
      this.appStatRepositoryModule = Preconditions.checkNotNull(appStatRepositoryModule);
      return this;
    }

    public Builder appStatCoreModule(AppStatCoreModule appStatCoreModule) {
      this.appStatCoreModule = Preconditions.checkNotNull(appStatCoreModule);
      return this;
    }

    /**
     * The argument is checked and then dropped. The notification service factory at the top of
     * initialize is created without a module instance, so there is nothing to store.
     */
    @Deprecated
    public Builder notificationModule(NotificationModule notificationModule) {
      Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder messagingModule(MessagingModule messagingModule) {
      this.messagingModule = Preconditions.checkNotNull(messagingModule);
      return this;
    }

    public Builder lifeCycleModule(LifeCycleModule lifeCycleModule) {
      this.lifeCycleModule = Preconditions.checkNotNull(lifeCycleModule);
      return this;
    }

    public Builder badgeModule(BadgeModule badgeModule) {
      this.badgeModule = Preconditions.checkNotNull(badgeModule);
      return this;
    }

    public Builder horoscopeCoreModule(HoroscopeCoreModule horoscopeCoreModule) {
      this.horoscopeCoreModule = Preconditions.checkNotNull(horoscopeCoreModule);
      return this;
    }

    public Builder inboxCoreModule(InboxCoreModule inboxCoreModule) {
      this.inboxCoreModule = Preconditions.checkNotNull(inboxCoreModule);
      return this;
    }

    public Builder ourAppsCoreModule(OurAppsCoreModule ourAppsCoreModule) {
      this.ourAppsCoreModule = Preconditions.checkNotNull(ourAppsCoreModule);
      return this;
    }

    /**
     * The application and Realm modules have no default and must be set; the other thirteen fall
     * back to no-argument instances.
     */
    public AppComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName()
            + " must be set");
      }
      if (realmModule == null) {
        throw new IllegalStateException(RealmModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are written back into the builder. A second build() therefore reuses these module
      // objects, although it creates new providers and new scoped instances.
      if (customerRepoModule == null) {
        this.customerRepoModule = new CustomerRepoModule();
      }
      if (astrologersRepoModule == null) {
        this.astrologersRepoModule = new AstrologersRepoModule();
      }
      if (localDeviceRepoModule == null) {
        this.localDeviceRepoModule = new LocalDeviceRepoModule();
      }
      if (inboxRepoModule == null) {
        this.inboxRepoModule = new InboxRepoModule();
      }
      if (preferencesRepoModule == null) {
        this.preferencesRepoModule = new PreferencesRepoModule();
      }
      if (appStatRepositoryModule == null) {
        this.appStatRepositoryModule = new AppStatRepositoryModule();
      }
      if (appStatCoreModule == null) {
        this.appStatCoreModule = new AppStatCoreModule();
      }
      if (messagingModule == null) {
        this.messagingModule = new MessagingModule();
      }
      if (lifeCycleModule == null) {
        this.lifeCycleModule = new LifeCycleModule();
      }
      if (badgeModule == null) {
        this.badgeModule = new BadgeModule();
      }
      if (horoscopeCoreModule == null) {
        this.horoscopeCoreModule = new HoroscopeCoreModule();
      }
      if (inboxCoreModule == null) {
        this.inboxCoreModule = new InboxCoreModule();
      }
      if (ourAppsCoreModule == null) {
        this.ourAppsCoreModule = new OurAppsCoreModule();
      }
      // Every module is non-null at this point, so initialize never receives a null module.
      return new DaggerAppComponent(
          applicationModule,
          realmModule,
          customerRepoModule,
          astrologersRepoModule,
          localDeviceRepoModule,
          inboxRepoModule,
          preferencesRepoModule,
          appStatRepositoryModule,
          appStatCoreModule,
          messagingModule,
          lifeCycleModule,
          badgeModule,
          horoscopeCoreModule,
          inboxCoreModule,
          ourAppsCoreModule);
    }
  }
}
