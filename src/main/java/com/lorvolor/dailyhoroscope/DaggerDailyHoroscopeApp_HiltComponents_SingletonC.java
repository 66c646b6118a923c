/*
 * Builds and holds the application-wide object graph. Builder.build() supplies each module
 * instance and creates a default for any optional module left unset. The constructor stores the
 * modules, then initialize() creates one provider per binding and builds nothing else. Each
 * provider is a SwitchingProvider keyed by an integer id, and its get() constructs the object from
 * module factory methods and other providers. DoubleCheck or SingleCheck wrappers decide which
 * objects are shared. Child components for retained activities, activities, fragments, views, view
 * models and services keep a reference to this singleton and reach shared objects through its
 * fields, so the first get() on any provider builds the whole chain behind it.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import app.soltetra.android.yodhapickers.CountryLocaleHelper;
import app.soltetra.android.yodhaplacesuggester.AppStateProvider;
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestNetApi;
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestOkHttpClientModifier;
import app.soltetra.android.yodhaplacesuggester.PlaceSuggester;
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestionModule;
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestionModule_PlaceSuggestNetApiFactory;
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestionModule_PlaceSuggesterFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.bravovel.soltetra.birthchart.BirthChartDao;
import com.bravovel.soltetra.birthchart.BirthChartInfoProvider;
import com.bravovel.soltetra.birthchart.BirthChartModule;
import com.bravovel.soltetra.birthchart.BirthChartModule_ProvideBirthChartInfoProviderFactory;
import com.bravovel.soltetra.birthchart.BirthChartModule_ProvideBirthChartNetworkJobSource$app_prodGoogleReleaseFactory;
import com.bravovel.soltetra.birthchart.BirthChartModule_ProvideBirthChartPrefs$app_prodGoogleReleaseFactory;
import com.bravovel.soltetra.birthchart.BirthChartModule_ProvideBirthChartReceiver$app_prodGoogleReleaseFactory;
import com.bravovel.soltetra.birthchart.BirthChartModule_ProvideBirthChartService$app_prodGoogleReleaseFactory;
import com.bravovel.soltetra.birthchart.BirthChartModule_ProvideOnProfileDeleteListenerForHoroscopeFactory;
import com.bravovel.soltetra.birthchart.BirthChartModule_ViewModelFactory$app_prodGoogleReleaseFactory;
import com.bravovel.soltetra.birthchart.BirthChartPrefs;
import com.bravovel.soltetra.birthchart.BirthChartService;
import com.bravovel.soltetra.birthchart.BirthChartState;
import com.bravovel.soltetra.birthchart.BirthChartViewModel;
import com.bravovel.soltetra.core.AppScope;
import com.bravovel.soltetra.core.TransactionService;
import com.bravovel.soltetra.customersupport.CustomerSupportDao;
import com.bravovel.soltetra.customersupport.CustomerSupportFragment;
import com.bravovel.soltetra.customersupport.CustomerSupportInfoProvider;
import com.bravovel.soltetra.customersupport.CustomerSupportModule;
import com.bravovel.soltetra.customersupport.CustomerSupportModule_CustomerSupportService$customersupport_releaseFactory;
import com.bravovel.soltetra.customersupport.CustomerSupportModule_ProvideEmailDomainSuggestionFactory;
import com.bravovel.soltetra.customersupport.CustomerSupportModule_ViewModelFactoryFactory;
import com.bravovel.soltetra.customersupport.CustomerSupportService;
import com.bravovel.soltetra.customersupport.CustomerSupportState;
import com.bravovel.soltetra.customersupport.CustomerSupportViewModel;
import com.bravovel.soltetra.customersupport.EmailDomainSuggestion;
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener;
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener;
import com.bravovel.soltetra.freecontent.CommonContentModule;
import com.bravovel.soltetra.freecontent.CommonContentModule_DetailsNetworkJobSourceFactory;
import com.bravovel.soltetra.freecontent.CommonContentModule_SharingContentService$commoncontent_releaseFactory;
import com.bravovel.soltetra.freecontent.SharingDao;
import com.bravovel.soltetra.freecontent.SharingService;
import com.bravovel.soltetra.ideas.HiltWrapper_IdeasWhatToAskModule;
import com.bravovel.soltetra.ideas.IdeaWhatToAskState;
import com.bravovel.soltetra.ideas.IdeaWhatToAskViewModel;
import com.bravovel.soltetra.ideas.IdeasWhatToAskConfig;
import com.bravovel.soltetra.ideas.IdeasWhatToAskFragment;
import com.bravovel.soltetra.ideas.IdeasWhatToAskFragment_MembersInjector;
import com.bravovel.soltetra.ideas.IdeasWhatToAskModule;
import com.bravovel.soltetra.ideas.IdeasWhatToAskModule_ProvideServiceFactory;
import com.bravovel.soltetra.ideas.IdeasWhatToAskModule_ViewModelFactoryFactory;
import com.bravovel.soltetra.ideas.IdeasWhatToAskService;
import com.bravovel.soltetra.ideas.IdeasWhatToAskServiceImpl;
import com.bravovel.soltetra.logging.LogProvider;
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;
import com.bravovel.soltetra.server.ApiConfig;
import com.bravovel.soltetra.server.ApiRepository;
import com.bravovel.soltetra.server.ChangesListener;
import com.bravovel.soltetra.server.ChangesReceiver;
import com.bravovel.soltetra.server.DataRefresher;
import com.bravovel.soltetra.server.DeviceMetadata;
import com.bravovel.soltetra.server.FailedNetworkJobRepeater;
import com.bravovel.soltetra.server.NetworkJobActivation;
import com.bravovel.soltetra.server.NetworkJobActivationStatusProvider;
import com.bravovel.soltetra.server.NetworkJobActivationStatusPublisher;
import com.bravovel.soltetra.server.NetworkJobExecutor;
import com.bravovel.soltetra.server.NetworkJobModule;
import com.bravovel.soltetra.server.NetworkJobModule_NetworkJobExecutor$apiimpl_releaseFactory;
import com.bravovel.soltetra.server.NetworkJobModule_ProvideFailedNetworkJobRepeater$apiimpl_releaseFactory;
import com.bravovel.soltetra.server.NetworkJobModule_ProvideNetworkJobActivation$apiimpl_releaseFactory;
import com.bravovel.soltetra.server.NetworkJobModule_ProvideNetworkJobActivationStatusProviderFactory;
import com.bravovel.soltetra.server.NetworkJobModule_ProvideNetworkJobActivationStatusPublisherFactory;
import com.bravovel.soltetra.server.NetworkJobModule_ProvideNetworkJobExecutor$apiimpl_releaseFactory;
import com.bravovel.soltetra.server.NetworkJobSource;
import com.bravovel.soltetra.server.NetworkStatus;
import com.bravovel.soltetra.server.NetworkStatusWatcher;
import com.bravovel.soltetra.server.ServerTime;
import com.bravovel.soltetra.server.ServiceUnavailableModule;
import com.bravovel.soltetra.server.ServiceUnavailableModule_ProvideLifecycleObserverFactory;
import com.bravovel.soltetra.server.ServiceUnavailableModule_ProvideServiceUnavailableHandlerFactory;
import com.bravovel.soltetra.server.ServiceUnavailableStatusProvider;
import com.bravovel.soltetra.server.SuspendableNetworkJobSource;
import com.bravovel.soltetra.server.SoltetraApi;
import com.bravovel.soltetra.server.SoltetraApiModule;
import com.bravovel.soltetra.server.SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory;
import com.bravovel.soltetra.server.SoltetraApiModule_PlaceSuggestOkHttpClientModifier$apiimpl_releaseFactory;
import com.bravovel.soltetra.server.SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory;
import com.bravovel.soltetra.server.SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.lorvolor.dailyhoroscope.apprate.AppRateCoreModule;
import com.lorvolor.dailyhoroscope.apprate.AppRateCoreModule_ProvideAppRateManagerFactory;
import com.lorvolor.dailyhoroscope.apprate.AppRateDao;
import com.lorvolor.dailyhoroscope.apprate.AppRateManager;
import com.lorvolor.dailyhoroscope.apprate.AppRateModule;
import com.lorvolor.dailyhoroscope.apprate.AppRateModule_ProvideAppRateDaoFactory;
import com.lorvolor.dailyhoroscope.apprate.AppRateModule_ProvideAppRateMigrationFactory;
import com.lorvolor.dailyhoroscope.apprate.AppRateModule_ProvideAppRateServiceFactory;
import com.lorvolor.dailyhoroscope.apprate.AppRateModule_ProvideNetworkJobSourceFactory;
import com.lorvolor.dailyhoroscope.apprate.AppRateService;
import com.lorvolor.dailyhoroscope.apprate.AppRateShower;
import com.lorvolor.dailyhoroscope.apprate.AppRateShowerModule_AppShowerFactory;
import com.lorvolor.dailyhoroscope.appusage.AppStatCoreModule;
import com.lorvolor.dailyhoroscope.appusage.AppStatCoreModule_AppUsageCollectorFactory;
import com.lorvolor.dailyhoroscope.banner.BannerController;
import com.lorvolor.dailyhoroscope.banner.BannerControllerImpl;
import com.lorvolor.dailyhoroscope.banner.BannerDao;
import com.lorvolor.dailyhoroscope.banner.BannerModule;
import com.lorvolor.dailyhoroscope.banner.BannerModule_ProvideBannerDaoFactory;
import com.lorvolor.dailyhoroscope.banner.BannerModule_ProvideBannerServiceFactory;
import com.lorvolor.dailyhoroscope.banner.BannerModule_ProvideChangeListenerFactory;
import com.lorvolor.dailyhoroscope.banner.BannerModule_ProvideNetworkJobSourceFactory;
import com.lorvolor.dailyhoroscope.banner.BannerService;
import com.lorvolor.dailyhoroscope.birthchart.BirthChartCoreModule;
import com.lorvolor.dailyhoroscope.birthchart.BirthChartCoreModule_AppPartProviderFactory;
import com.lorvolor.dailyhoroscope.birthchart.BirthChartCoreModule_ViewModelFactoryFactory;
import com.lorvolor.dailyhoroscope.birthchart.DhBirthChartFragment;
import com.lorvolor.dailyhoroscope.birthchart.DhBirthChartState;
import com.lorvolor.dailyhoroscope.birthchart.DhBirthChartViewModel;
import com.lorvolor.dailyhoroscope.customer.CustomerModule;
import com.lorvolor.dailyhoroscope.customer.CustomerModule_CustomerDaoFactory;
import com.lorvolor.dailyhoroscope.customer.CustomerModule_CustomerService$app_prodGoogleReleaseFactory;
import com.lorvolor.dailyhoroscope.customer.CustomerModule_DbCreateListener$app_prodGoogleReleaseFactory;
import com.lorvolor.dailyhoroscope.customer.CustomerModule_ProfileNetworkJobSourceFactory;
import com.lorvolor.dailyhoroscope.customer.CustomerModule_ProvideProfileReceiver$app_prodGoogleReleaseFactory;
import com.lorvolor.dailyhoroscope.customer.CustomerModule_ViewModelFactoryFactory;
import com.lorvolor.dailyhoroscope.customer.CustomerProfileDao;
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService;
import com.lorvolor.dailyhoroscope.customer.CustomerProfileWasDeletedErrorHandler;
import com.lorvolor.dailyhoroscope.customer.CustomerProfileWasDeletedErrorHandlerModule;
import com.lorvolor.dailyhoroscope.customer.CustomerProfileWasDeletedErrorHandlerModule_ProvideCustomerProfileWasDeletedErrorHandlerFactory;
import com.lorvolor.dailyhoroscope.customer.CustomerProfileWasDeletedErrorHandlerModule_ProvideLifecycleObserverFactory;
import com.lorvolor.dailyhoroscope.customer.DeleteProfileHelperModule;
import com.lorvolor.dailyhoroscope.customer.DeleteProfileHelperModule_DeleteProfileHelper$app_prodGoogleReleaseFactory;
import com.lorvolor.dailyhoroscope.customer.DeleteProfileHelperModule_ProvideOnProfileDeleteCompleteListener$app_prodGoogleReleaseFactory;
import com.lorvolor.dailyhoroscope.customer.DeleteProfileHelperModule_ProvideOnProfileDeleteListener$app_prodGoogleReleaseFactory;
import com.lorvolor.dailyhoroscope.customer.OnDeleteProfileHelper;
import com.lorvolor.dailyhoroscope.customer.ProfileFragment;
import com.lorvolor.dailyhoroscope.customer.ProfileState;
import com.lorvolor.dailyhoroscope.customer.ProfileViewModel;
import com.lorvolor.dailyhoroscope.customersupport.DhCustomerSupportModule;
import com.lorvolor.dailyhoroscope.customersupport.DhCustomerSupportModule_CustomerDaoFactory;
import com.lorvolor.dailyhoroscope.customersupport.DhCustomerSupportModule_InitialMigration$app_prodGoogleReleaseFactory;
import com.lorvolor.dailyhoroscope.customersupport.DhCustomerSupportModule_LogProviderFactory;
import com.lorvolor.dailyhoroscope.customersupport.DhCustomerSupportModule_ProvideCustomerSupportInfoProviderFactory;
import com.lorvolor.dailyhoroscope.device.DeviceModule;
import com.lorvolor.dailyhoroscope.device.DeviceModule_DeviceMetadataFactory;
import com.lorvolor.dailyhoroscope.device.DeviceModule_DeviceRepoFactory;
import com.lorvolor.dailyhoroscope.device.DeviceModule_DeviceSyncJobFactory;
import com.lorvolor.dailyhoroscope.device.DeviceModule_LifecycleObserverFactory;
import com.lorvolor.dailyhoroscope.device.DeviceModule_TokenListenerFactory;
import com.lorvolor.dailyhoroscope.device.DeviceRepo;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeCoreModule;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeCoreModule_HoroscopeAppPartProviderFactory;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeDao;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeFragment;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeFragment_MembersInjector;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeModule;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeModule_ProvideChangeListenerFactory;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeModule_ProvideHoroscopeDaoFactory;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeModule_ProvideHoroscopeDeleteProfileListenerFactory;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeModule_ProvideHoroscopeServiceFactory;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeModule_ProvideNetworkJobSourceFactory;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeModule_ViewModelFactoryFactory;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeService;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeState;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeViewModel;
import com.lorvolor.dailyhoroscope.inbox.InboxDao;
import com.lorvolor.dailyhoroscope.inbox.InboxFragment;
import com.lorvolor.dailyhoroscope.inbox.InboxModule;
import com.lorvolor.dailyhoroscope.inbox.InboxModule_InboxAppPartProviderFactory;
import com.lorvolor.dailyhoroscope.inbox.InboxModule_InboxDaoFactory;
import com.lorvolor.dailyhoroscope.inbox.InboxModule_InboxServiceFactory;
import com.lorvolor.dailyhoroscope.inbox.InboxModule_ProvideInboxDeleteProfileListenerFactory;
import com.lorvolor.dailyhoroscope.inbox.InboxModule_ProvideInboxListenerFactory;
import com.lorvolor.dailyhoroscope.inbox.InboxModule_ProvideNetworkJobSourceFactory;
import com.lorvolor.dailyhoroscope.inbox.InboxModule_ViewModelFactoryFactory;
import com.lorvolor.dailyhoroscope.inbox.InboxService;
import com.lorvolor.dailyhoroscope.inbox.InboxState;
import com.lorvolor.dailyhoroscope.inbox.InboxViewModel;
import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceModule;
import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceModule_MigrationFactory;
import com.lorvolor.dailyhoroscope.messaging.FcmListeningService;
import com.lorvolor.dailyhoroscope.messaging.FcmListeningService_MembersInjector;
import com.lorvolor.dailyhoroscope.messaging.MessagingModule;
import com.lorvolor.dailyhoroscope.messaging.MessagingModule_MessagingInitFactory;
import com.lorvolor.dailyhoroscope.more.MoreFragment;
import com.lorvolor.dailyhoroscope.more.MoreModule;
import com.lorvolor.dailyhoroscope.more.MoreModule_ProvideMoreAppPartProviderFactory;
import com.lorvolor.dailyhoroscope.more.MoreModule_ProvideWhatToAskConfigFactory;
import com.lorvolor.dailyhoroscope.more.MoreModule_TermsViewModelFactoryFactory;
import com.lorvolor.dailyhoroscope.more.MoreModule_ViewModelFactoryFactory;
import com.lorvolor.dailyhoroscope.more.MoreState;
import com.lorvolor.dailyhoroscope.more.MoreViewModel;
import com.lorvolor.dailyhoroscope.more.TermsFragment;
import com.lorvolor.dailyhoroscope.more.TermsViewModel;
import com.lorvolor.dailyhoroscope.more.TermsViewState;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologerDao;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologerService;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologerViewModel;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologersFragment;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologersModule;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologersModule_AstrologersService$app_prodGoogleReleaseFactory;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologersModule_ViewModelFactoryFactory;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologersState;
import com.lorvolor.dailyhoroscope.more.preferences.PreferencesFragment;
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesModule;
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesModule_ChangesListenerFactory;
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesModule_DbCreateListener$app_prodGoogleReleaseFactory;
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesModule_NetworkJobSourceFactory;
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesModule_UserPrefsService$app_prodGoogleReleaseFactory;
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesModule_ViewModelFactoryFactory;
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesService;
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesState;
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesViewModel;
import com.lorvolor.dailyhoroscope.notification.NotificationModule;
import com.lorvolor.dailyhoroscope.notification.NotificationModule_NotificationServiceFactory;
import com.lorvolor.dailyhoroscope.notification.NotificationService;
import com.lorvolor.dailyhoroscope.notification.NotificationTokenListener;
import com.lorvolor.dailyhoroscope.ourapps.OurAppsCoreModule;
import com.lorvolor.dailyhoroscope.ourapps.OurAppsCoreModule_InboxAppPartProviderFactory;
import com.lorvolor.dailyhoroscope.ourapps.OurAppsCoreModule_OurAppsBadgeCheckerFactory;
import com.lorvolor.dailyhoroscope.ourapps.OurAppsCoreModule_OurAppsRepositoryFactory;
import com.lorvolor.dailyhoroscope.ourapps.OurAppsFragment;
import com.lorvolor.dailyhoroscope.ourapps.OurAppsFragment_MembersInjector;
import com.lorvolor.dailyhoroscope.ourapps.OurAppsModule;
import com.lorvolor.dailyhoroscope.ourapps.OurAppsModule_ProvidePresenterFactory;
import com.lorvolor.dailyhoroscope.ourapps.OurAppsPresenter_Factory;
import com.lorvolor.dailyhoroscope.realm.RealmModule;
import com.lorvolor.dailyhoroscope.realm.RealmModule_CommonMigrationFactory;
import com.lorvolor.dailyhoroscope.realm.RealmModule_ProvideConfigurationFactory;
import com.lorvolor.dailyhoroscope.realm.RealmModule_ProvideRealmTemplateFactory;
import com.lorvolor.dailyhoroscope.realm.RealmModule_ProvideRealmUnitOfWorkFactory;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;
import com.lorvolor.dailyhoroscope.room.DbCreateListener;
import com.lorvolor.dailyhoroscope.room.DhDatabase;
import com.lorvolor.dailyhoroscope.room.RoomModule;
import com.lorvolor.dailyhoroscope.room.RoomModule_DbCreateListener$app_prodGoogleReleaseFactory;
import com.lorvolor.dailyhoroscope.room.RoomModule_DefaultCallbacks$app_prodGoogleReleaseFactory;
import com.lorvolor.dailyhoroscope.room.RoomModule_ProvideAstrologersDaoFactory;
import com.lorvolor.dailyhoroscope.room.RoomModule_ProvideBirthChartDaoFactory;
import com.lorvolor.dailyhoroscope.room.RoomModule_ProvideTransactionServiceFactory;
import com.lorvolor.dailyhoroscope.room.RoomModule_ProvideSoltetraDatabaseFactory;
import com.lorvolor.dailyhoroscope.room.RoomModule_SharingDaoFactory;
import com.lorvolor.dailyhoroscope.server.NetworkModule;
import com.lorvolor.dailyhoroscope.server.NetworkModule_ProvideApiConfigFactory;
import com.lorvolor.dailyhoroscope.splash.SplashDialogFragment;
import com.lorvolor.dailyhoroscope.splash.SplashModule;
import com.lorvolor.dailyhoroscope.splash.SplashModule_ViewModelFactoryFactory;
import com.lorvolor.dailyhoroscope.splash.SplashState;
import com.lorvolor.dailyhoroscope.splash.SplashViewModel;
import com.lorvolor.dailyhoroscope.visualstatus.AstrologerVisualStatus;
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusManager;
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusModule;
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusModule_ApiStatusPublisherFactory;
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusModule_NetworkStatusPublisherFactory;
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusModule_ServiceUnavailableStatusPublisherFactory;
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusModule_StatusManagerFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The unchecked and rawtypes warnings come from the (T) casts in every SwitchingProvider.get() and
 * from the raw Provider cast that exposes the banner controller provider under its interface type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDailyHoroscopeApp_HiltComponents_SingletonC extends DailyHoroscopeApp_HiltComponents.SingletonC {
  // Module instances arrive from Builder.build() and stay fixed for the component's life.
  // Factories that take a module receive one of these fields, so a module handed to the Builder
  // with custom state affects every binding it supplies. Only ApplicationContextModule must be
  // supplied; the Builder creates the others with no-argument constructors when they are absent.
  private final ApplicationContextModule applicationContextModule;

  private final RealmModule realmModule;

  private final ApplicationModule applicationModule;

  private final HoroscopeCoreModule horoscopeCoreModule;

  private final OurAppsCoreModule ourAppsCoreModule;

  private final AppRateModule appRateModule;

  private final AppStatCoreModule appStatCoreModule;

  private final SoltetraApiModule soltetraApiModule;

  private final PlaceSuggestionModule placeSuggestionModule;

  private final BannerModule bannerModule;

  private final SplashModule splashModule;

  private final BirthChartModule birthChartModule;

  private final DhCustomerSupportModule dhCustomerSupportModule;

  private final HoroscopeModule horoscopeModule;

  private final InboxModule inboxModule;

  private final MoreModule moreModule;

  private final MessagingModule messagingModule;

  private final NetworkModule networkModule;

  private final RoomModule roomModule;

  // Passed to every SwitchingProvider and child-component builder. Code that runs later, inside
  // get() or a child component, reaches this component's private helpers and provider fields
  // through it.
  private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC = this;

  // Every DAO and the transaction service read the database through this provider. DoubleCheck
  // makes the first get() open the one DhDatabase with its migrations and callbacks, and every
  // later caller shares that instance.
  private Provider<DhDatabase> provideSoltetraDatabaseProvider;

  private Provider<AppConfigSource> provideChatReceiver$app_prodGoogleReleaseProvider;

  private Provider<ChangesReceiver> provideFakeChangesReceiverProvider;

  // Not wrapped, so each get() assembles a new two-element set. Both receivers inside it still
  // come from memoized providers.
  private Provider<Set<ChangesReceiver>> setOfChangesReceiverProvider;

  // SingleCheck caches the first result without locking. Two threads making the first get() at the
  // same moment may each build an AppRateDao; after that, one cached value is returned. Every
  // SingleCheck field below behaves the same way.
  private Provider<AppRateDao> provideAppRateDaoProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<ApiRepository> apiRepositoryProvider;

  private Provider<AppScope> applicationCoroutineScopeProvider;

  private Provider<DeviceRepo> deviceRepoProvider;

  private Provider<AppRateManager> provideAppRateManagerProvider;

  private Provider<HoroscopeDao> provideHoroscopeDaoProvider;

  private Provider<VisualStatusManager<AstrologerVisualStatus>> statusManagerProvider;

  private Provider<HoroscopeService> provideHoroscopeServiceProvider;

  private Provider<SharingDao> sharingDaoProvider;

  private Provider<SharingService> sharingContentService$commoncontent_releaseProvider;

  private Provider<CustomerProfileDao> customerDaoProvider;

  private Provider<CountryLocaleHelper> provideCountryLocaleHelperProvider;

  // One DataRefresher serves as a profile-delete listener, a changes listener and a suspendable
  // network-job source. All three adapters read this provider.
  private Provider<DataRefresher> dataRefresherProvider;

  private Provider<NetworkJobActivation> provideNetworkJobActivation$apiimpl_releaseProvider;

  private Provider<OnProfileDeleteListener> provideOnProfileDeleteListener$app_prodGoogleReleaseProvider;

  private Provider<NetworkJobActivationStatusPublisher> provideNetworkJobActivationStatusPublisherProvider;

  private Provider<OnDeleteProfileHelper> deleteProfileHelper$app_prodGoogleReleaseProvider;

  private Provider<InboxDao> inboxDaoProvider;

  // Handed to CustomerProfileService as a Provider, not as a set. The listener set is assembled
  // whenever that service calls get(), not when the service itself is built.
  private Provider<Set<OnProfileDeleteListener>> setOfOnProfileDeleteListenerProvider;

  private Provider<OnProfileDeleteCompleteListener> provideOnProfileDeleteCompleteListener$app_prodGoogleReleaseProvider;

  private Provider<Set<OnProfileDeleteCompleteListener>> setOfOnProfileDeleteCompleteListenerProvider;

  private Provider<CustomerProfileService> customerService$app_prodGoogleReleaseProvider;

  // One HoroscopeAppRater is both a changes listener and an application lifecycle observer,
  // because both adapters read this DoubleCheck provider.
  private Provider<HoroscopeAppRater> appRaterProvider;

  private Provider<BannerDao> provideBannerDaoProvider;

  private Provider<BannerService> provideBannerServiceProvider;

  private Provider<BirthChartPrefs> provideBirthChartPrefs$birthchart_releaseProvider;

  private Provider<BirthChartService> provideBirthChartService$birthchart_releaseProvider;

  private Provider<InboxService> inboxServiceProvider;

  private Provider<UserPreferencesService> userPrefsService$app_prodGoogleReleaseProvider;

  private Provider<Set<ChangesListener>> setOfChangesListenerProvider;

  // The one NetworkStatusWatcher feeds the HTTP client, the job executor, the status flow given to
  // AstrologerService, the network status publisher, its own lifecycle adapter and every
  // SplashViewModel.
  private Provider<NetworkStatusWatcher> networkWatcherProvider;

  private Provider<ApiConfig> provideApiConfigProvider;

  private Provider<ServerTime> provideServerTimeProvider;

  // Left unscoped; the interceptor case explains why it is passed on as a provider.
  private Provider<DeviceMetadata> deviceMetadataProvider;

  private Provider<Interceptor> provideSoltetraAuthenticatorInterceptorProvider;

  private Provider<OkHttpClient> okHttpClient$apiimpl_releaseProvider;

  private Provider<SoltetraApi> soltetraApi$apiimpl_releaseProvider;

  private Provider<AstrologerService> astrologersService$app_prodGoogleReleaseProvider;

  private Provider<Events> eventsProvider;

  private Provider<AstrologerViewModel.Factory> astrologerViewModelFactoryProvider;

  private Provider<AppStateProvider> appStateProvider;

  private Provider<PlaceSuggestOkHttpClientModifier> placeSuggestOkHttpClientModifier$apiimpl_releaseProvider;

  private Provider<PlaceSuggestNetApi> placeSuggestNetApiProvider;

  private Provider<DhBirthChartViewModel.Factory> dhBirthChartViewModelFactoryProvider;

  private Provider<BirthChartViewModel.Factory> birthChartViewModelFactoryProvider;

  private Provider<ProfileViewModel.Factory> profileViewModelFactoryProvider;

  private Provider<CustomerSupportDao> customerSupportDaoProvider;

  private Provider<LogProvider> logProvider;

  private Provider<CustomerSupportInfoProvider> provideCustomerSupportInfoProvider;

  private Provider<CustomerSupportService> customerSupportService$customersupport_releaseProvider;

  private Provider<EmailDomainSuggestion> provideEmailDomainSuggestionProvider;

  private Provider<CustomerSupportViewModel.Factory> customerSupportViewModelFactoryProvider;

  private Provider<IdeasWhatToAskService> provideServiceProvider;

  private Provider<IdeaWhatToAskViewModel.Factory> ideaWhatToAskViewModelFactoryProvider;

  private Provider<AnalyticsEventLogger> analyticsEventLoggerProvider;

  private Provider<HoroscopeViewModel.Factory> horoscopeViewModelFactoryProvider;

  private Provider<InboxViewModel.Factory> inboxViewModelFactoryProvider;

  private Provider<MoreViewModel.Factory> moreViewModelFactoryProvider;

  private Provider<TermsViewModel.Factory> termsViewModelFactoryProvider;

  private Provider<SplashViewModel.Factory> splashViewModelFactoryProvider;

  private Provider<UserPreferencesViewModel.Factory> userPreferencesViewModelFactoryProvider;

  private Provider<CustomerProfileWasDeletedErrorHandler> provideCustomerProfileWasDeletedErrorHandlerProvider;

  private Provider<LifecycleObserver> provideLifecycleObserverProvider;

  private Provider<NotificationService> notificationServiceProvider;

  // Both job-source set providers are unscoped and reach the executor as providers. Their member
  // sources are rebuilt on each get() the executor makes, while the services behind them stay
  // shared because those providers are memoized.
  private Provider<Set<NetworkJobSource>> setOfNetworkJobSourceProvider;

  private Provider<AppRateService> provideAppRateServiceProvider;

  private Provider<Set<SuspendableNetworkJobSource>> setOfSuspendableNetworkJobSourceProvider;

  private Provider<NetworkJobActivationStatusProvider> provideNetworkJobActivationStatusProvider;

  private Provider<NetworkJobExecutor> provideNetworkJobExecutor$apiimpl_releaseProvider;

  // Despite its name, this holds the LifecycleObserver that wraps the executor, not the
  // NetworkJobExecutor itself.
  private Provider<LifecycleObserver> networkJobExecutor$apiimpl_releaseProvider;

  private Provider<ServiceUnavailableStatusProvider> provideServiceUnavailableHandlerProvider;

  private Provider<LifecycleObserver> provideServiceUnavailableLifecycleObserverProvider;

  // Unscoped set of application lifecycle observers. The application receives this provider and
  // decides when the set is built.
  private Provider<Set<LifecycleObserver>> setOfLifecycleObserverProvider;

  private Provider<FailedNetworkJobRepeater> provideFailedNetworkJobRepeater$apiimpl_releaseProvider;

  private Provider<BirthChartInfoProvider> provideBirthChartInfoProvider;

  // The Realm chain runs from configuration to unit of work (with its listener set) to
  // RealmTemplate. Events and the unit-of-work listener are both built on one shared
  // UoWAwareEvents.
  private Provider<RealmConfiguration> provideConfigurationProvider;

  private Provider<RealmTemplate> provideRealmTemplateProvider;

  private Provider<UnitOfWork> provideRealmUnitOfWorkProvider;

  private Provider<UoWAwareEvents> uoWAwareEventsProvider;

  private Provider<UnitOfWork.Listener> uowListenersProvider;

  private Provider<IdeasWhatToAskConfig> provideWhatToAskConfigProvider;

  // Reached only from Builder.build(), which has already checked or defaulted every module, so
  // none of these parameters is null.
  private DaggerDailyHoroscopeApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      RealmModule realmModuleParam, ApplicationModule applicationModuleParam,
      HoroscopeCoreModule horoscopeCoreModuleParam, OurAppsCoreModule ourAppsCoreModuleParam,
      AppRateModule appRateModuleParam, AppStatCoreModule appStatCoreModuleParam,
      SoltetraApiModule soltetraApiModuleParam, PlaceSuggestionModule placeSuggestionModuleParam,
      BannerModule bannerModuleParam, SplashModule splashModuleParam,
      BirthChartModule birthChartModuleParam, DhCustomerSupportModule dhCustomerSupportModuleParam,
      HoroscopeModule horoscopeModuleParam, InboxModule inboxModuleParam, MoreModule moreModuleParam,
      MessagingModule messagingModuleParam, NetworkModule networkModuleParam,
      RoomModule roomModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.realmModule = realmModuleParam;
    this.applicationModule = applicationModuleParam;
    this.horoscopeCoreModule = horoscopeCoreModuleParam;
    this.ourAppsCoreModule = ourAppsCoreModuleParam;
    this.appRateModule = appRateModuleParam;
    this.appStatCoreModule = appStatCoreModuleParam;
    this.soltetraApiModule = soltetraApiModuleParam;
    this.placeSuggestionModule = placeSuggestionModuleParam;
    this.bannerModule = bannerModuleParam;
    this.splashModule = splashModuleParam;
    this.birthChartModule = birthChartModuleParam;
    this.dhCustomerSupportModule = dhCustomerSupportModuleParam;
    this.horoscopeModule = horoscopeModuleParam;
    this.inboxModule = inboxModuleParam;
    this.moreModule = moreModuleParam;
    this.messagingModule = messagingModuleParam;
    this.networkModule = networkModuleParam;
    this.roomModule = roomModuleParam;


    // initialize() only creates provider objects; no binding is built until the first get(). The
    // module fields are assigned first so that every later get() finds them set.
    initialize(applicationContextModuleParam, realmModuleParam, applicationModuleParam, horoscopeCoreModuleParam, ourAppsCoreModuleParam, appRateModuleParam, appStatCoreModuleParam, soltetraApiModuleParam, placeSuggestionModuleParam, bannerModuleParam, splashModuleParam, birthChartModuleParam, dhCustomerSupportModuleParam, horoscopeModuleParam, inboxModuleParam, moreModuleParam, messagingModuleParam, networkModuleParam, roomModuleParam);

  }

  // Entry point for assembling the component. Callers must set applicationContextModule before
  // build(), or build() throws.
  public static Builder builder() {
    return new Builder();
  }

  // Builds a new two-element set of Room migrations on each call. Its only caller is the database
  // case, which is memoized, so in practice it runs once. ImmutableSet.of throws
  // NullPointerException if either factory returns null.
  private Set<Migration> setOfMigration() {
    return ImmutableSet.<Migration>of(AppRateModule_ProvideAppRateMigrationFactory.provideAppRateMigration(appRateModule), DhCustomerSupportModule_InitialMigration$app_prodGoogleReleaseFactory.initialMigration$app_prodGoogleRelease(dhCustomerSupportModule));
  }

  // The expected size of three is only a capacity hint, because the default callbacks from
  // RoomModule are added in bulk and may add any number. Elements keep insertion order, with the
  // customer listener first and the user-preferences listener last. Equal elements are kept once.
  private Set<DbCreateListener> setOfDbCreateListener() {
    return ImmutableSet.<DbCreateListener>builderWithExpectedSize(3).add(CustomerModule_DbCreateListener$app_prodGoogleReleaseFactory.dbCreateListener$app_prodGoogleRelease()).addAll(RoomModule_DefaultCallbacks$app_prodGoogleReleaseFactory.defaultCallbacks$app_prodGoogleRelease(roomModule)).add(UserPreferencesModule_DbCreateListener$app_prodGoogleReleaseFactory.dbCreateListener$app_prodGoogleRelease()).build();
  }

  // Folds the whole DbCreateListener set into the single RoomDatabase.Callback that
  // setOfCallback() hands to the database factory.
  private RoomDatabase.Callback dbCreateListener$app_prodGoogleRelease() {
    return RoomModule_DbCreateListener$app_prodGoogleReleaseFactory.dbCreateListener$app_prodGoogleRelease(roomModule, setOfDbCreateListener());
  }

  // One-element set; the database factory takes its callbacks as a set even though only this one
  // is contributed.
  private Set<RoomDatabase.Callback> setOfCallback() {
    return ImmutableSet.<RoomDatabase.Callback>of(dbCreateListener$app_prodGoogleRelease());
  }

  // Unscoped: each call asks RoomModule for the astrologer DAO again from the shared database.
  // Only the AstrologerService case calls it, and that case is memoized.
  private AstrologerDao astrologerDao() {
    return RoomModule_ProvideAstrologersDaoFactory.provideAstrologersDao(roomModule, provideSoltetraDatabaseProvider.get());
  }

  // Adapts the shared AppConfigSource into the ChangesReceiver form used by the receiver set. The
  // same AppConfigSource also goes directly to several view models and AppRateShower.
  private ChangesReceiver provideAppConfigReceiver$app_prodGoogleRelease() {
    return AppConfigModule_ProvideAppConfigReceiver$app_prodGoogleReleaseFactory.provideAppConfigReceiver$app_prodGoogleRelease(provideChatReceiver$app_prodGoogleReleaseProvider.get());
  }

  // This helper and the next five build the members of the profile-delete listener set. Each is
  // called anew whenever that set is assembled, over dependencies whose providers are memoized.
  private OnProfileDeleteListener provideOnProfileDeleteListener() {
    return ApplicationModule_ProvideOnProfileDeleteListenerFactory.provideOnProfileDeleteListener(applicationModule, apiRepositoryProvider.get());
  }

  private OnProfileDeleteListener dataRefresherOnProfileDeleteListener() {
    return ApplicationModule_DataRefresherOnProfileDeleteListenerFactory.dataRefresherOnProfileDeleteListener(applicationModule, dataRefresherProvider.get());
  }

  // Unscoped DAO lookup used by the birth-chart delete listener, the birth-chart service and the
  // birth-chart info provider. Each of them gets the DAO from its own call.
  private BirthChartDao birthChartDao() {
    return RoomModule_ProvideBirthChartDaoFactory.provideBirthChartDao(roomModule, provideSoltetraDatabaseProvider.get());
  }

  private OnProfileDeleteListener provideOnProfileDeleteListenerForHoroscope() {
    return BirthChartModule_ProvideOnProfileDeleteListenerForHoroscopeFactory.provideOnProfileDeleteListenerForHoroscope(birthChartModule, birthChartDao());
  }

  private OnProfileDeleteListener provideHoroscopeDeleteProfileListener() {
    return HoroscopeModule_ProvideHoroscopeDeleteProfileListenerFactory.provideHoroscopeDeleteProfileListener(horoscopeModule, provideHoroscopeDaoProvider.get());
  }

  private OnProfileDeleteListener provideInboxDeleteProfileListener() {
    return InboxModule_ProvideInboxDeleteProfileListenerFactory.provideInboxDeleteProfileListener(inboxModule, inboxDaoProvider.get());
  }

  // This helper and the next seven produce the changes-listener set in the order case 7 lists
  // them. Each wraps a memoized service, so rebuilding the set calls the adapter factories again
  // around the same services.
  private ChangesListener provideAppRaterChangeListener() {
    return ApplicationModule_ProvideAppRaterChangeListenerFactory.provideAppRaterChangeListener(applicationModule, appRaterProvider.get());
  }

  private ChangesListener dataRefresherChangesReceiver() {
    return ApplicationModule_DataRefresherChangesReceiverFactory.dataRefresherChangesReceiver(applicationModule, dataRefresherProvider.get());
  }

  private ChangesListener provideBannerChangeListener() {
    return BannerModule_ProvideChangeListenerFactory.provideChangeListener(bannerModule, provideBannerServiceProvider.get());
  }

  private ChangesListener provideBirthChartReceiver$birthchart_release() {
    return BirthChartModule_ProvideBirthChartReceiver$app_prodGoogleReleaseFactory.provideBirthChartReceiver$app_prodGoogleRelease(birthChartModule, provideBirthChartService$birthchart_releaseProvider.get());
  }

  private ChangesListener provideProfileReceiver$app_prodGoogleRelease() {
    return CustomerModule_ProvideProfileReceiver$app_prodGoogleReleaseFactory.provideProfileReceiver$app_prodGoogleRelease(customerService$app_prodGoogleReleaseProvider.get());
  }

  private ChangesListener provideHoroscopeChangeListener() {
    return HoroscopeModule_ProvideChangeListenerFactory.provideChangeListener(horoscopeModule, provideHoroscopeServiceProvider.get());
  }

  private ChangesListener provideInboxListener() {
    return InboxModule_ProvideInboxListenerFactory.provideInboxListener(inboxModule, inboxServiceProvider.get());
  }

  private ChangesListener changesListener() {
    return UserPreferencesModule_ChangesListenerFactory.changesListener(userPrefsService$app_prodGoogleReleaseProvider.get());
  }

  // Used only while SoltetraApi is built, which happens once behind DoubleCheck, so a single
  // TransactionService ends up inside SoltetraApi.
  private TransactionService transactionService() {
    return RoomModule_ProvideTransactionServiceFactory.provideTransactionService(roomModule, provideSoltetraDatabaseProvider.get());
  }

  // Calls the flow factory afresh each time, always over the same NetworkStatusWatcher. Only the
  // AstrologerService case uses it.
  private Flow<NetworkStatus> flowOfNetworkStatus() {
    return ApplicationModule_NetworkStatusFlowFactory.networkStatusFlow(applicationModule, networkWatcherProvider.get());
  }

  // This helper and the eleven after it wrap each view model's typed factory in an
  // AssistedViewModelFactory for the map that getViewModelFactories() returns. Some pass a module
  // instance and some do not.
  private AssistedViewModelFactory<?, ?> astrologerViewModelFactory() {
    return AstrologersModule_ViewModelFactoryFactory.viewModelFactory(astrologerViewModelFactoryProvider.get());
  }

  private AssistedViewModelFactory<?, ?> dhBirthChartViewModelFactory() {
    return BirthChartCoreModule_ViewModelFactoryFactory.viewModelFactory(dhBirthChartViewModelFactoryProvider.get());
  }

  private AssistedViewModelFactory<?, ?> viewModelFactory$birthchart_release() {
    return BirthChartModule_ViewModelFactory$app_prodGoogleReleaseFactory.viewModelFactory$app_prodGoogleRelease(birthChartModule, birthChartViewModelFactoryProvider.get());
  }

  // Unscoped: each ProfileViewModel gets its own PlaceSuggester, built over the application, the
  // shared AppStateProvider and the shared PlaceSuggestNetApi.
  private PlaceSuggester placeSuggester() {
    return PlaceSuggestionModule_PlaceSuggesterFactory.placeSuggester(placeSuggestionModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), appStateProvider.get(), placeSuggestNetApiProvider.get());
  }

  private AssistedViewModelFactory<?, ?> profileViewModelFactory() {
    return CustomerModule_ViewModelFactoryFactory.viewModelFactory(profileViewModelFactoryProvider.get());
  }

  private AssistedViewModelFactory<?, ?> customerSupportViewModelFactory() {
    return CustomerSupportModule_ViewModelFactoryFactory.viewModelFactory(customerSupportViewModelFactoryProvider.get());
  }

  private AssistedViewModelFactory<?, ?> ideaWhatToAskViewModelFactory() {
    return IdeasWhatToAskModule_ViewModelFactoryFactory.viewModelFactory(ideaWhatToAskViewModelFactoryProvider.get());
  }

  private AssistedViewModelFactory<?, ?> horoscopeViewModelFactory() {
    return HoroscopeModule_ViewModelFactoryFactory.viewModelFactory(horoscopeModule, horoscopeViewModelFactoryProvider.get());
  }

  private AssistedViewModelFactory<?, ?> inboxViewModelFactory() {
    return InboxModule_ViewModelFactoryFactory.viewModelFactory(inboxModule, inboxViewModelFactoryProvider.get());
  }

  private AssistedViewModelFactory<?, ?> moreViewModelFactory() {
    return MoreModule_ViewModelFactoryFactory.viewModelFactory(moreModule, moreViewModelFactoryProvider.get());
  }

  private AssistedViewModelFactory<?, ?> termsViewModelFactory() {
    return MoreModule_TermsViewModelFactoryFactory.termsViewModelFactory(moreModule, termsViewModelFactoryProvider.get());
  }

  private AssistedViewModelFactory<?, ?> splashViewModelFactory() {
    return SplashModule_ViewModelFactoryFactory.viewModelFactory(splashModule, splashViewModelFactoryProvider.get());
  }

  private AssistedViewModelFactory<?, ?> userPreferencesViewModelFactory() {
    return UserPreferencesModule_ViewModelFactoryFactory.viewModelFactory(userPreferencesViewModelFactoryProvider.get());
  }

  // This helper and the next four build lifecycle observers for the application observer set.
  // Three of them read the one DeviceRepo, so the first build of that set also builds DeviceRepo
  // and, through it, SoltetraApi.
  private LifecycleObserver appUsageCollector() {
    return AppStatCoreModule_AppUsageCollectorFactory.appUsageCollector(appStatCoreModule, deviceRepoProvider.get());
  }

  private LifecycleObserver provideAppRaterLifecycle() {
    return ApplicationModule_ProvideAppRaterLifecycleFactory.provideAppRaterLifecycle(applicationModule, appRaterProvider.get());
  }

  private LifecycleObserver networkWatcherLifecycle() {
    return ApplicationModule_NetworkWatcherLifecycleFactory.networkWatcherLifecycle(applicationModule, networkWatcherProvider.get());
  }

  private LifecycleObserver crashlyticsInitializer() {
    return ApplicationModule_CrashlyticsInitializerFactory.crashlyticsInitializer(applicationModule, deviceRepoProvider.get());
  }

  private LifecycleObserver lifecycleObserver() {
    return DeviceModule_LifecycleObserverFactory.lifecycleObserver(deviceRepoProvider.get());
  }

  // Wraps DeviceRepo as a NotificationTokenListener. NotificationService is therefore built over a
  // listener backed by the same DeviceRepo the rest of the graph uses.
  private NotificationTokenListener notificationTokenListener() {
    return DeviceModule_TokenListenerFactory.tokenListener(deviceRepoProvider.get());
  }

  // Takes NotificationService from its SingleCheck provider, so once that value is cached, this
  // observer and FcmListeningService hold the same service.
  private LifecycleObserver messagingInit() {
    return MessagingModule_MessagingInitFactory.messagingInit(messagingModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), notificationServiceProvider.get());
  }

  // Not scoped: a new cuid sync job is made each time the job-source set is built, over the shared
  // SoltetraApi and ApiRepository.
  private NetworkJobSource cuidSyncJob() {
    return ApplicationModule_CuidSyncJobFactory.cuidSyncJob(applicationModule, soltetraApi$apiimpl_releaseProvider.get(), apiRepositoryProvider.get());
  }

  // Plain job sources for the NetworkJobSource set. Case 71 calls this helper and its neighbours
  // each time the set is built.
  private NetworkJobSource deviceSyncJob() {
    return DeviceModule_DeviceSyncJobFactory.deviceSyncJob(deviceRepoProvider.get());
  }

  private NetworkJobSource networkJobSource() {
    return UserPreferencesModule_NetworkJobSourceFactory.networkJobSource(userPrefsService$app_prodGoogleReleaseProvider.get());
  }

  // This helper and the next seven build the suspendable job sources in the order case 72 lists
  // them. Each wraps a service whose provider is memoized.
  private SuspendableNetworkJobSource provideNetworkJobSource() {
    return AppRateModule_ProvideNetworkJobSourceFactory.provideNetworkJobSource(appRateModule, provideAppRateServiceProvider.get());
  }

  private SuspendableNetworkJobSource dataRefresherNetworkJobSource() {
    return ApplicationModule_DataRefresherNetworkJobSourceFactory.dataRefresherNetworkJobSource(applicationModule, dataRefresherProvider.get());
  }

  private SuspendableNetworkJobSource bannerNetworkJobSource() {
    return BannerModule_ProvideNetworkJobSourceFactory.provideNetworkJobSource(bannerModule, provideBannerServiceProvider.get());
  }

  private SuspendableNetworkJobSource provideBirthChartNetworkJobSource$birthchart_release() {
    return BirthChartModule_ProvideBirthChartNetworkJobSource$app_prodGoogleReleaseFactory.provideBirthChartNetworkJobSource$app_prodGoogleRelease(birthChartModule, provideBirthChartService$birthchart_releaseProvider.get());
  }

  private SuspendableNetworkJobSource detailsNetworkJobSource() {
    return CommonContentModule_DetailsNetworkJobSourceFactory.detailsNetworkJobSource(sharingContentService$commoncontent_releaseProvider.get());
  }

  private SuspendableNetworkJobSource profileNetworkJobSource() {
    return CustomerModule_ProfileNetworkJobSourceFactory.profileNetworkJobSource(customerService$app_prodGoogleReleaseProvider.get());
  }

  private SuspendableNetworkJobSource horoscopeNetworkJobSource() {
    return HoroscopeModule_ProvideNetworkJobSourceFactory.provideNetworkJobSource(horoscopeModule, provideHoroscopeServiceProvider.get());
  }

  private SuspendableNetworkJobSource inboxNetworkJobSource() {
    return InboxModule_ProvideNetworkJobSourceFactory.provideNetworkJobSource(inboxModule, inboxServiceProvider.get());
  }

  // The three status publishers all receive the one VisualStatusManager that HoroscopeService,
  // MainActivity and the sync error indicator also receive.
  private LifecycleObserver apiStatusPublisher() {
    return VisualStatusModule_ApiStatusPublisherFactory.apiStatusPublisher(soltetraApi$apiimpl_releaseProvider.get(), statusManagerProvider.get());
  }

  private LifecycleObserver networkStatusPublisher() {
    return VisualStatusModule_NetworkStatusPublisherFactory.networkStatusPublisher(networkWatcherProvider.get(), statusManagerProvider.get());
  }

  private LifecycleObserver serviceUnavailableStatusPublisher() {
    return VisualStatusModule_ServiceUnavailableStatusPublisherFactory.serviceUnavailableStatusPublisher(applicationCoroutineScopeProvider.get(), provideServiceUnavailableHandlerProvider.get(), statusManagerProvider.get());
  }

  // App-part providers for MainActivity. ActivityCImpl.setOfAppPartProvider() calls these each
  // time it injects a MainActivity.
  private AppPartProvider appPartProvider() {
    return BirthChartCoreModule_AppPartProviderFactory.appPartProvider(provideBirthChartInfoProvider.get(), provideBirthChartService$birthchart_releaseProvider.get());
  }

  private AppPartProvider horoscopeAppPartProvider() {
    return HoroscopeCoreModule_HoroscopeAppPartProviderFactory.horoscopeAppPartProvider(horoscopeCoreModule, provideHoroscopeServiceProvider.get());
  }

  private AppPartProvider inboxAppPartProvider() {
    return InboxModule_InboxAppPartProviderFactory.inboxAppPartProvider(inboxModule, inboxServiceProvider.get());
  }

  // Realm migration built over DeviceRepo; the configuration case describes the chain this starts.
  private RealmMigration commonMigration() {
    return RealmModule_CommonMigrationFactory.commonMigration(realmModule, deviceRepoProvider.get());
  }

  // Two Realm migrations, the local-device one first. The set is built once in practice because
  // the configuration provider is memoized.
  private Set<RealmMigration> setOfRealmMigration() {
    return ImmutableSet.<RealmMigration>of(LocalDeviceModule_MigrationFactory.migration(), commonMigration());
  }

  // One-element listener set. The listener comes from a DoubleCheck provider, so the unit of work
  // gets the same listener on any rebuild.
  private Set<UnitOfWork.Listener> setOfListener() {
    return ImmutableSet.<UnitOfWork.Listener>of(uowListenersProvider.get());
  }

  // Returned as Object; callers only pass it on to other factories. Each call runs the
  // OurAppsCoreModule factory again over the shared RealmTemplate and Events.
  private Object ourAppsRepository() {
    return OurAppsCoreModule_OurAppsRepositoryFactory.ourAppsRepository(ourAppsCoreModule, provideRealmTemplateProvider.get(), eventsProvider.get());
  }

  // Calls ourAppsRepository() itself, so the badge checker's repository comes from a separate
  // factory call from any repository the caller already holds, as happens in ourAppsPresenter().
  private Object ourAppsBadgeChecker() {
    return OurAppsCoreModule_OurAppsBadgeCheckerFactory.ourAppsBadgeChecker(ourAppsCoreModule, ourAppsRepository());
  }

  // Builds a badge checker, and with it a repository, on each call. MainActivity uses the result
  // as its fifth app part.
  private AppPartProvider ourAppsInboxAppPartProvider() {
    return OurAppsCoreModule_InboxAppPartProviderFactory.inboxAppPartProvider(ourAppsCoreModule, ourAppsBadgeChecker());
  }

  // Creates every provider field and nothing else. Each SwitchingProvider holds only the component
  // and an id, so the order of these assignments does not matter as long as all of them finish
  // before the first get(); that is why the constructor calls this last. The wrapper chosen per
  // field sets the scope: DoubleCheck locks and builds once, SingleCheck caches without locking,
  // and a bare SwitchingProvider builds anew on every get().
  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final RealmModule realmModuleParam, final ApplicationModule applicationModuleParam,
      final HoroscopeCoreModule horoscopeCoreModuleParam,
      final OurAppsCoreModule ourAppsCoreModuleParam, final AppRateModule appRateModuleParam,
      final AppStatCoreModule appStatCoreModuleParam, final SoltetraApiModule soltetraApiModuleParam,
      final PlaceSuggestionModule placeSuggestionModuleParam, final BannerModule bannerModuleParam,
      final SplashModule splashModuleParam, final BirthChartModule birthChartModuleParam,
      final DhCustomerSupportModule dhCustomerSupportModuleParam,
      final HoroscopeModule horoscopeModuleParam, final InboxModule inboxModuleParam,
      final MoreModule moreModuleParam, final MessagingModule messagingModuleParam,
      final NetworkModule networkModuleParam, final RoomModule roomModuleParam) {
    this.provideSoltetraDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<DhDatabase>(singletonC, 2));
    this.provideChatReceiver$app_prodGoogleReleaseProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigSource>(singletonC, 5));
    this.provideFakeChangesReceiverProvider = DoubleCheck.provider(new SwitchingProvider<ChangesReceiver>(singletonC, 6));
    // Bare, so each get() rebuilds the two-element receiver set; SoltetraApi reads it through a
    // memoizing Lazy.
    this.setOfChangesReceiverProvider = new SwitchingProvider<Set<ChangesReceiver>>(singletonC, 4);
    this.provideAppRateDaoProvider = SingleCheck.provider(new SwitchingProvider<AppRateDao>(singletonC, 10));
    this.eventBusProvider = DoubleCheck.provider(new SwitchingProvider<EventBus>(singletonC, 11));
    this.apiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ApiRepository>(singletonC, 13));
    this.applicationCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<AppScope>(singletonC, 14));
    this.deviceRepoProvider = DoubleCheck.provider(new SwitchingProvider<DeviceRepo>(singletonC, 12));
    this.provideAppRateManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppRateManager>(singletonC, 9));
    this.provideHoroscopeDaoProvider = SingleCheck.provider(new SwitchingProvider<HoroscopeDao>(singletonC, 16));
    this.statusManagerProvider = DoubleCheck.provider(new SwitchingProvider<VisualStatusManager<AstrologerVisualStatus>>(singletonC, 17));
    this.provideHoroscopeServiceProvider = SingleCheck.provider(new SwitchingProvider<HoroscopeService>(singletonC, 15));
    this.sharingDaoProvider = SingleCheck.provider(new SwitchingProvider<SharingDao>(singletonC, 19));
    this.sharingContentService$commoncontent_releaseProvider = DoubleCheck.provider(new SwitchingProvider<SharingService>(singletonC, 18));
    this.customerDaoProvider = SingleCheck.provider(new SwitchingProvider<CustomerProfileDao>(singletonC, 21));
    this.provideCountryLocaleHelperProvider = DoubleCheck.provider(new SwitchingProvider<CountryLocaleHelper>(singletonC, 22));
    this.dataRefresherProvider = DoubleCheck.provider(new SwitchingProvider<DataRefresher>(singletonC, 24));
    this.provideNetworkJobActivation$apiimpl_releaseProvider = SingleCheck.provider(new SwitchingProvider<NetworkJobActivation>(singletonC, 28));
    this.provideNetworkJobActivationStatusPublisherProvider = DoubleCheck.provider(new SwitchingProvider<NetworkJobActivationStatusPublisher>(singletonC, 27));
    this.deleteProfileHelper$app_prodGoogleReleaseProvider = DoubleCheck.provider(new SwitchingProvider<OnDeleteProfileHelper>(singletonC, 26));
    this.provideOnProfileDeleteListener$app_prodGoogleReleaseProvider = DoubleCheck.provider(new SwitchingProvider<OnProfileDeleteListener>(singletonC, 25));
    this.inboxDaoProvider = SingleCheck.provider(new SwitchingProvider<InboxDao>(singletonC, 29));
    // Bare; CustomerProfileService receives this provider, not the set, and each get() it makes
    // calls all six listener helpers again.
    this.setOfOnProfileDeleteListenerProvider = new SwitchingProvider<Set<OnProfileDeleteListener>>(singletonC, 23);
    this.provideOnProfileDeleteCompleteListener$app_prodGoogleReleaseProvider = DoubleCheck.provider(new SwitchingProvider<OnProfileDeleteCompleteListener>(singletonC, 31));
    this.setOfOnProfileDeleteCompleteListenerProvider = new SwitchingProvider<Set<OnProfileDeleteCompleteListener>>(singletonC, 30);
    this.customerService$app_prodGoogleReleaseProvider = SingleCheck.provider(new SwitchingProvider<CustomerProfileService>(singletonC, 20));
    this.appRaterProvider = DoubleCheck.provider(new SwitchingProvider<HoroscopeAppRater>(singletonC, 8));
    this.provideBannerDaoProvider = SingleCheck.provider(new SwitchingProvider<BannerDao>(singletonC, 33));
    this.provideBannerServiceProvider = SingleCheck.provider(new SwitchingProvider<BannerService>(singletonC, 32));
    this.provideBirthChartPrefs$birthchart_releaseProvider = DoubleCheck.provider(new SwitchingProvider<BirthChartPrefs>(singletonC, 35));
    this.provideBirthChartService$birthchart_releaseProvider = DoubleCheck.provider(new SwitchingProvider<BirthChartService>(singletonC, 34));
    this.inboxServiceProvider = SingleCheck.provider(new SwitchingProvider<InboxService>(singletonC, 36));
    this.userPrefsService$app_prodGoogleReleaseProvider = DoubleCheck.provider(new SwitchingProvider<UserPreferencesService>(singletonC, 37));
    // Unscoped, but SoltetraApi reads it only through DoubleCheck.lazy, so SoltetraApi's copy is built
    // once.
    this.setOfChangesListenerProvider = new SwitchingProvider<Set<ChangesListener>>(singletonC, 7);
    this.networkWatcherProvider = DoubleCheck.provider(new SwitchingProvider<NetworkStatusWatcher>(singletonC, 39));
    this.provideApiConfigProvider = DoubleCheck.provider(new SwitchingProvider<ApiConfig>(singletonC, 40));
    this.provideServerTimeProvider = DoubleCheck.provider(new SwitchingProvider<ServerTime>(singletonC, 41));
    this.deviceMetadataProvider = new SwitchingProvider<DeviceMetadata>(singletonC, 43);
    this.provideSoltetraAuthenticatorInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Interceptor>(singletonC, 42));
    this.okHttpClient$apiimpl_releaseProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonC, 38));
    this.soltetraApi$apiimpl_releaseProvider = DoubleCheck.provider(new SwitchingProvider<SoltetraApi>(singletonC, 3));
    this.astrologersService$app_prodGoogleReleaseProvider = DoubleCheck.provider(new SwitchingProvider<AstrologerService>(singletonC, 1));
    // The view-model factories use SingleCheck. Each factory holds only the component and reads
    // services inside create(), so an extra instance built in a first-call race behaves the same
    // as the cached one.
    this.astrologerViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<AstrologerViewModel.Factory>(singletonC, 0));
    this.dhBirthChartViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<DhBirthChartViewModel.Factory>(singletonC, 44));
    this.birthChartViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<BirthChartViewModel.Factory>(singletonC, 45));
    this.appStateProvider = DoubleCheck.provider(new SwitchingProvider<AppStateProvider>(singletonC, 47));
    this.placeSuggestOkHttpClientModifier$apiimpl_releaseProvider = DoubleCheck.provider(new SwitchingProvider<PlaceSuggestOkHttpClientModifier>(singletonC, 49));
    this.placeSuggestNetApiProvider = DoubleCheck.provider(new SwitchingProvider<PlaceSuggestNetApi>(singletonC, 48));
    this.profileViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<ProfileViewModel.Factory>(singletonC, 46));
    this.customerSupportDaoProvider = SingleCheck.provider(new SwitchingProvider<CustomerSupportDao>(singletonC, 52));
    this.logProvider = DoubleCheck.provider(new SwitchingProvider<LogProvider>(singletonC, 53));
    this.provideCustomerSupportInfoProvider = DoubleCheck.provider(new SwitchingProvider<CustomerSupportInfoProvider>(singletonC, 54));
    this.customerSupportService$customersupport_releaseProvider = DoubleCheck.provider(new SwitchingProvider<CustomerSupportService>(singletonC, 51));
    this.provideEmailDomainSuggestionProvider = DoubleCheck.provider(new SwitchingProvider<EmailDomainSuggestion>(singletonC, 55));
    this.customerSupportViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<CustomerSupportViewModel.Factory>(singletonC, 50));
    this.provideServiceProvider = DoubleCheck.provider(new SwitchingProvider<IdeasWhatToAskService>(singletonC, 57));
    this.ideaWhatToAskViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<IdeaWhatToAskViewModel.Factory>(singletonC, 56));
    this.analyticsEventLoggerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsEventLogger>(singletonC, 59));
    this.horoscopeViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<HoroscopeViewModel.Factory>(singletonC, 58));
    this.inboxViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<InboxViewModel.Factory>(singletonC, 60));
    this.moreViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<MoreViewModel.Factory>(singletonC, 61));
    this.termsViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<TermsViewModel.Factory>(singletonC, 62));
    this.splashViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<SplashViewModel.Factory>(singletonC, 63));
    this.userPreferencesViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<UserPreferencesViewModel.Factory>(singletonC, 64));
    this.provideCustomerProfileWasDeletedErrorHandlerProvider = DoubleCheck.provider(new SwitchingProvider<CustomerProfileWasDeletedErrorHandler>(singletonC, 67));
    this.provideLifecycleObserverProvider = DoubleCheck.provider(new SwitchingProvider<LifecycleObserver>(singletonC, 66));
    this.notificationServiceProvider = SingleCheck.provider(new SwitchingProvider<NotificationService>(singletonC, 68));
    // Bare; the executor pulls a fresh set of plain job sources on each get().
    this.setOfNetworkJobSourceProvider = new SwitchingProvider<Set<NetworkJobSource>>(singletonC, 71);
    this.provideAppRateServiceProvider = SingleCheck.provider(new SwitchingProvider<AppRateService>(singletonC, 73));
    this.setOfSuspendableNetworkJobSourceProvider = new SwitchingProvider<Set<SuspendableNetworkJobSource>>(singletonC, 72);
    this.provideNetworkJobActivationStatusProvider = DoubleCheck.provider(new SwitchingProvider<NetworkJobActivationStatusProvider>(singletonC, 74));
    this.provideNetworkJobExecutor$apiimpl_releaseProvider = SingleCheck.provider(new SwitchingProvider<NetworkJobExecutor>(singletonC, 70));
    this.networkJobExecutor$apiimpl_releaseProvider = DoubleCheck.provider(new SwitchingProvider<LifecycleObserver>(singletonC, 69));
    this.provideServiceUnavailableHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ServiceUnavailableStatusProvider>(singletonC, 76));
    this.provideServiceUnavailableLifecycleObserverProvider = DoubleCheck.provider(new SwitchingProvider<LifecycleObserver>(singletonC, 75));
    // Bare; injectDailyHoroscopeApp2 hands this provider to the application rather than a built
    // set.
    this.setOfLifecycleObserverProvider = new SwitchingProvider<Set<LifecycleObserver>>(singletonC, 65);
    this.provideFailedNetworkJobRepeater$apiimpl_releaseProvider = DoubleCheck.provider(new SwitchingProvider<FailedNetworkJobRepeater>(singletonC, 77));
    this.provideBirthChartInfoProvider = DoubleCheck.provider(new SwitchingProvider<BirthChartInfoProvider>(singletonC, 78));
    // The Realm chain is assigned bottom-up here, but that order has no effect: RealmTemplate
    // reaches the unit of work only when its get() runs.
    this.provideConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<RealmConfiguration>(singletonC, 81));
    this.uoWAwareEventsProvider = DoubleCheck.provider(new SwitchingProvider<UoWAwareEvents>(singletonC, 83));
    this.uowListenersProvider = DoubleCheck.provider(new SwitchingProvider<UnitOfWork.Listener>(singletonC, 82));
    this.provideRealmUnitOfWorkProvider = DoubleCheck.provider(new SwitchingProvider<UnitOfWork>(singletonC, 80));
    this.provideRealmTemplateProvider = DoubleCheck.provider(new SwitchingProvider<RealmTemplate>(singletonC, 79));
    this.eventsProvider = DoubleCheck.provider(new SwitchingProvider<Events>(singletonC, 84));
    this.provideWhatToAskConfigProvider = DoubleCheck.provider(new SwitchingProvider<IdeasWhatToAskConfig>(singletonC, 85));
  }

  // The application instance is injected through the helper below, which sets its
  // lifecycle-observer provider.
  @Override
  public void injectDailyHoroscopeApp(DailyHoroscopeApp dailyHoroscopeApp) {
    injectDailyHoroscopeApp2(dailyHoroscopeApp);
  }

  // Builds a new map on each call, visiting the twelve view-model adapters in order. Each adapter
  // reads its typed factory from a SingleCheck provider, so the factories themselves are reused
  // across calls. Guava's builder throws IllegalArgumentException at build() if two entries share
  // a key, so each view-model class can be registered only once.
  @Override
  public Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> getViewModelFactories(
      ) {
    return ImmutableMap.<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>>builderWithExpectedSize(12).put(AstrologerViewModel.class, astrologerViewModelFactory()).put(DhBirthChartViewModel.class, dhBirthChartViewModelFactory()).put(BirthChartViewModel.class, viewModelFactory$birthchart_release()).put(ProfileViewModel.class, profileViewModelFactory()).put(CustomerSupportViewModel.class, customerSupportViewModelFactory()).put(IdeaWhatToAskViewModel.class, ideaWhatToAskViewModelFactory()).put(HoroscopeViewModel.class, horoscopeViewModelFactory()).put(InboxViewModel.class, inboxViewModelFactory()).put(MoreViewModel.class, moreViewModelFactory()).put(TermsViewModel.class, termsViewModelFactory()).put(SplashViewModel.class, splashViewModelFactory()).put(UserPreferencesViewModel.class, userPreferencesViewModelFactory()).build();
  }

  // Exposes the one shared ApiRepository to code that reaches this component through its public
  // interface.
  @Override
  public ApiRepository apiRepository() {
    return apiRepositoryProvider.get();
  }

  // Empty set: no binding contributes a value here.
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.<Boolean>of();
  }

  // Each call makes a new builder, and every retained component built from it shares this
  // singleton.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  // Each Android service gets its own builder and component, all resting on this singleton.
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  // Passes the provider rather than the built set. The twelve observers, and everything they
  // depend on, are built only when the application calls get().
  private DailyHoroscopeApp injectDailyHoroscopeApp2(DailyHoroscopeApp instance) {
    DailyHoroscopeApp_MembersInjector.injectAppLifecycleObservers(instance, setOfLifecycleObserverProvider);
    return instance;
  }

  // One Provider class serves every binding: the id picks a case in get(), which builds the object
  // from module factories and other providers. The (T) cast relies on each field's type argument
  // matching the case its id selects; a mismatch would surface as ClassCastException where the
  // value is used. Scope comes from the wrapper around it, not from this class.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    /**
     * Key into the switch in get(). Ids 0 through 85 are handled; any other id fails with
     * AssertionError.
     */
    private final int id;

    SwitchingProvider(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        // Returns a factory, not a view model. Each create() makes a new AstrologerViewModel from
        // the given initial state and reads the service at that moment, so the service is built on
        // the first create(), not when the factory is built.
        case 0: // com.lorvolor.dailyhoroscope.more.astrologers.AstrologerViewModel.Factory 
        return (T) new AstrologerViewModel.Factory() {
          @Override
          public AstrologerViewModel create(AstrologersState initialState) {
            return new AstrologerViewModel(initialState, singletonC.astrologersService$app_prodGoogleReleaseProvider.get());
          }
        };

        case 1: // com.lorvolor.dailyhoroscope.more.astrologers.AstrologerService 
        // Needs the astrologer DAO, SoltetraApi, the network-status flow and the app scope.
        // DoubleCheck around it means only one service is built.
        return (T) AstrologersModule_AstrologersService$app_prodGoogleReleaseFactory.astrologersService$app_prodGoogleRelease(singletonC.astrologerDao(), singletonC.soltetraApi$apiimpl_releaseProvider.get(), singletonC.flowOfNetworkStatus(), singletonC.applicationCoroutineScopeProvider.get());

        case 2: // com.lorvolor.dailyhoroscope.room.DhDatabase 
        // Opens the database over the application context with the two Room migrations and the
        // single create callback. This is the first object built when any DAO is requested.
        return (T) RoomModule_ProvideSoltetraDatabaseFactory.provideSoltetraDatabase(singletonC.roomModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.setOfMigration(), singletonC.setOfCallback());

        case 3: // com.bravovel.soltetra.server.SoltetraApi 
        // SoltetraApi receives the changes-receiver and changes-listener sets as Lazy, not as built
        // sets, because the listener set loops back to SoltetraApi. Case 7 builds
        // provideHoroscopeChangeListener, which needs HoroscopeService (case 15), which needs
        // SoltetraApi again. If that set were built here, constructing SoltetraApi would re-enter its
        // own provider and never finish. DoubleCheck.lazy memoizes, so each set is assembled at
        // most once, on the first Lazy.get() after SoltetraApi exists. Any new listener that depends
        // on SoltetraApi must stay behind this Lazy.
        return (T) SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory.soltetraApi$apiimpl_release(singletonC.soltetraApiModule, DoubleCheck.lazy(singletonC.setOfChangesReceiverProvider), DoubleCheck.lazy(singletonC.setOfChangesListenerProvider), singletonC.transactionService(), singletonC.apiRepositoryProvider.get(), singletonC.okHttpClient$apiimpl_releaseProvider.get(), singletonC.applicationCoroutineScopeProvider.get(), singletonC.provideApiConfigProvider.get(), singletonC.provideSoltetraAuthenticatorInterceptorProvider.get());

        case 4: // java.util.Set<com.bravovel.soltetra.server.ChangesReceiver> 
        // Two receivers in order: the AppConfigSource adapter first, then the receiver from
        // provideFakeChangesReceiver. Both come from shared instances, so every rebuilt set holds
        // the same two receivers.
        return (T) ImmutableSet.<ChangesReceiver>of(singletonC.provideAppConfigReceiver$app_prodGoogleRelease(), singletonC.provideFakeChangesReceiverProvider.get());

        case 5: // com.lorvolor.dailyhoroscope.AppConfigSource 
        // Builds the AppConfigSource from the application alone. Its DoubleCheck provider makes it
        // the one instance shared by the receiver set, AppStateProvider, AppRateShower and the
        // Profile, Horoscope, More and UserPreferences view models.
        return (T) AppConfigModule_ProvideChatReceiver$app_prodGoogleReleaseFactory.provideChatReceiver$app_prodGoogleRelease(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

        case 6: // com.bravovel.soltetra.server.ChangesReceiver 
        // Needs only ApplicationModule; it is memoized, so every receiver set holds the same
        // instance.
        return (T) ApplicationModule_ProvideFakeChangesReceiverFactory.provideFakeChangesReceiver(singletonC.applicationModule);

        case 7: // java.util.Set<com.bravovel.soltetra.server.ChangesListener> 
        // Eight listeners in this order. Several of them pull in services that depend on SoltetraApi,
        // which is why case 3 receives this set only lazily.
        return (T) ImmutableSet.<ChangesListener>of(singletonC.provideAppRaterChangeListener(), singletonC.dataRefresherChangesReceiver(), singletonC.provideBannerChangeListener(), singletonC.provideBirthChartReceiver$birthchart_release(), singletonC.provideProfileReceiver$app_prodGoogleRelease(), singletonC.provideHoroscopeChangeListener(), singletonC.provideInboxListener(), singletonC.changesListener());

        case 8: // com.lorvolor.dailyhoroscope.HoroscopeAppRater 
        // HoroscopeAppRater depends on AppRateManager, HoroscopeService, SharingService and
        // CustomerProfileService. Building it therefore also builds the database, DeviceRepo and
        // SoltetraApi.
        return (T) ApplicationModule_AppRaterFactory.appRater(singletonC.applicationModule, singletonC.provideAppRateManagerProvider.get(), singletonC.provideHoroscopeServiceProvider.get(), singletonC.sharingContentService$commoncontent_releaseProvider.get(), singletonC.customerService$app_prodGoogleReleaseProvider.get(), singletonC.applicationCoroutineScopeProvider.get());

        case 9: // com.lorvolor.dailyhoroscope.apprate.AppRateManager 
        // AppRateManager reads the rate DAO, the EventBus and DeviceRepo. Each activity's
        // AppRateShower receives this same manager.
        return (T) AppRateCoreModule_ProvideAppRateManagerFactory.provideAppRateManager(singletonC.provideAppRateDaoProvider.get(), singletonC.eventBusProvider.get(), singletonC.deviceRepoProvider.get());

        case 10: // com.lorvolor.dailyhoroscope.apprate.AppRateDao 
        // DAO from the shared database. SingleCheck means AppRateManager and AppRateService
        // normally receive the same DAO.
        return (T) AppRateModule_ProvideAppRateDaoFactory.provideAppRateDao(singletonC.appRateModule, singletonC.provideSoltetraDatabaseProvider.get());

        case 11: // org.greenrobot.eventbus.EventBus 
        // One EventBus is shared by AppRateManager, UoWAwareEvents, MainActivity, AppRateShower
        // and the OurApps presenter.
        return (T) ApplicationModule_EventBusFactory.eventBus(singletonC.applicationModule);

        case 12: // com.lorvolor.dailyhoroscope.device.DeviceRepo 
        // DeviceRepo needs SoltetraApi, so anything that requests DeviceRepo first also builds
        // SoltetraApi and its HTTP client.
        return (T) DeviceModule_DeviceRepoFactory.deviceRepo(singletonC.soltetraApi$apiimpl_releaseProvider.get(), singletonC.apiRepositoryProvider.get(), singletonC.applicationCoroutineScopeProvider.get());

        case 13: // com.bravovel.soltetra.server.ApiRepository 
        // ApiRepository needs only ApplicationModule, so it can be built before SoltetraApi
        // exists. The interceptor, DeviceRepo, SoltetraApi and the delete listener all take this
        // one instance.
        return (T) ApplicationModule_ApiRepositoryFactory.apiRepository(singletonC.applicationModule);

        case 14: // com.bravovel.soltetra.core.AppScope 
        // The application coroutine scope has no dependencies and is shared by every service,
        // publisher and view model that asks for AppScope.
        return (T) ApplicationModule_ApplicationCoroutineScopeFactory.applicationCoroutineScope(singletonC.applicationModule);

        case 15: // com.lorvolor.dailyhoroscope.horoscope.HoroscopeService 
        // Needs the horoscope DAO, the status manager and SoltetraApi. SingleCheck keeps one
        // service for the change listener, job source, app part, rater and view models.
        return (T) HoroscopeModule_ProvideHoroscopeServiceFactory.provideHoroscopeService(singletonC.horoscopeModule, singletonC.provideHoroscopeDaoProvider.get(), singletonC.statusManagerProvider.get(), singletonC.soltetraApi$apiimpl_releaseProvider.get());

        case 16: // com.lorvolor.dailyhoroscope.horoscope.HoroscopeDao 
        return (T) HoroscopeModule_ProvideHoroscopeDaoFactory.provideHoroscopeDao(singletonC.horoscopeModule, singletonC.provideSoltetraDatabaseProvider.get());

        case 17: // com.lorvolor.dailyhoroscope.visualstatus.VisualStatusManager<com.lorvolor.dailyhoroscope.visualstatus.AstrologerVisualStatus> 
        // The status manager has no dependencies; DoubleCheck makes it the single instance that
        // the publishers and the UI share.
        return (T) VisualStatusModule_StatusManagerFactory.statusManager();

        case 18: // com.bravovel.soltetra.freecontent.SharingService 
        // SharingService is built over its DAO and SoltetraApi. One instance serves the rater, the
        // details job source and HoroscopeViewModel.
        return (T) CommonContentModule_SharingContentService$commoncontent_releaseFactory.sharingContentService$commoncontent_release(singletonC.sharingDaoProvider.get(), singletonC.soltetraApi$apiimpl_releaseProvider.get());

        case 19: // com.bravovel.soltetra.freecontent.SharingDao 
        return (T) RoomModule_SharingDaoFactory.sharingDao(singletonC.roomModule, singletonC.provideSoltetraDatabaseProvider.get());

        case 20: // com.lorvolor.dailyhoroscope.customer.CustomerProfileService 
        // Takes the two listener-set providers rather than built sets. Both sets are assembled
        // only when the service calls get() on them, and afresh on each call.
        return (T) CustomerModule_CustomerService$app_prodGoogleReleaseFactory.customerService$app_prodGoogleRelease(singletonC.customerDaoProvider.get(), singletonC.soltetraApi$apiimpl_releaseProvider.get(), singletonC.provideCountryLocaleHelperProvider.get(), singletonC.applicationCoroutineScopeProvider.get(), singletonC.setOfOnProfileDeleteListenerProvider, singletonC.setOfOnProfileDeleteCompleteListenerProvider);

        case 21: // com.lorvolor.dailyhoroscope.customer.CustomerProfileDao 
        // DAO lookup from the shared database; this factory takes no module instance.
        return (T) CustomerModule_CustomerDaoFactory.customerDao(singletonC.provideSoltetraDatabaseProvider.get());

        case 22: // app.soltetra.android.yodhapickers.CountryLocaleHelper 
        // Built from the application. One instance is shared by CustomerProfileService and every
        // ProfileViewModel.
        return (T) ApplicationModule_ProvideCountryLocaleHelperFactory.provideCountryLocaleHelper(singletonC.applicationModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

        case 23: // java.util.Set<com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener> 
        // Uses the six-arguments-plus-varargs form of ImmutableSet.of; the trailing empty array
        // adds nothing, so the set holds exactly six listeners, in order: ApiRepository,
        // DataRefresher, birth-chart DAO, delete-profile helper, horoscope DAO and inbox DAO.
        // Equal elements would be kept once.
        return (T) ImmutableSet.<OnProfileDeleteListener>of(singletonC.provideOnProfileDeleteListener(), singletonC.dataRefresherOnProfileDeleteListener(), singletonC.provideOnProfileDeleteListenerForHoroscope(), singletonC.provideOnProfileDeleteListener$app_prodGoogleReleaseProvider.get(), singletonC.provideHoroscopeDeleteProfileListener(), singletonC.provideInboxDeleteProfileListener(), new OnProfileDeleteListener[0]);

        case 24: // com.bravovel.soltetra.server.DataRefresher 
        // DataRefresher is built over SoltetraApi and the app scope. DoubleCheck means its three
        // roles share one refresher.
        return (T) ApplicationModule_DataRefresherFactory.dataRefresher(singletonC.applicationModule, singletonC.soltetraApi$apiimpl_releaseProvider.get(), singletonC.applicationCoroutineScopeProvider.get());

        case 25: // com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener 
        // Adapts the OnDeleteProfileHelper into a delete listener. Case 31 adapts the same
        // memoized helper, so one helper backs both the delete listener and the delete-complete
        // listener.
        return (T) DeleteProfileHelperModule_ProvideOnProfileDeleteListener$app_prodGoogleReleaseFactory.provideOnProfileDeleteListener$app_prodGoogleRelease(singletonC.deleteProfileHelper$app_prodGoogleReleaseProvider.get());

        case 26: // com.lorvolor.dailyhoroscope.customer.OnDeleteProfileHelper 
        // The helper takes the NetworkJobActivationStatusPublisher, the same one the
        // service-unavailable handler receives.
        return (T) DeleteProfileHelperModule_DeleteProfileHelper$app_prodGoogleReleaseFactory.deleteProfileHelper$app_prodGoogleRelease(singletonC.provideNetworkJobActivationStatusPublisherProvider.get());

        case 27: // com.bravovel.soltetra.server.NetworkJobActivationStatusPublisher 
        // The publisher here and the status provider handed to the executor are both built over
        // the same NetworkJobActivation object.
        return (T) NetworkJobModule_ProvideNetworkJobActivationStatusPublisherFactory.provideNetworkJobActivationStatusPublisher(singletonC.provideNetworkJobActivation$apiimpl_releaseProvider.get());

        case 28: // com.bravovel.soltetra.server.NetworkJobActivation 
        // Needs only the app scope. Because of SingleCheck, if two threads race on the first
        // get(), each may build one; the publisher and status provider then keep whichever value
        // their own call received.
        return (T) NetworkJobModule_ProvideNetworkJobActivation$apiimpl_releaseFactory.provideNetworkJobActivation$apiimpl_release(singletonC.applicationCoroutineScopeProvider.get());

        case 29: // com.lorvolor.dailyhoroscope.inbox.InboxDao 
        return (T) InboxModule_InboxDaoFactory.inboxDao(singletonC.inboxModule, singletonC.provideSoltetraDatabaseProvider.get());

        case 30: // java.util.Set<com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener> 
        // One-element set holding the delete-complete adapter over the shared helper.
        return (T) ImmutableSet.<OnProfileDeleteCompleteListener>of(singletonC.provideOnProfileDeleteCompleteListener$app_prodGoogleReleaseProvider.get());

        case 31: // com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener 
        return (T) DeleteProfileHelperModule_ProvideOnProfileDeleteCompleteListener$app_prodGoogleReleaseFactory.provideOnProfileDeleteCompleteListener$app_prodGoogleRelease(singletonC.deleteProfileHelper$app_prodGoogleReleaseProvider.get());

        case 32: // com.lorvolor.dailyhoroscope.banner.BannerService 
        // BannerService is built over its DAO and SoltetraApi. It is shared by the banner change
        // listener, the banner job source and every BannerControllerImpl.
        return (T) BannerModule_ProvideBannerServiceFactory.provideBannerService(singletonC.bannerModule, singletonC.provideBannerDaoProvider.get(), singletonC.soltetraApi$apiimpl_releaseProvider.get());

        case 33: // com.lorvolor.dailyhoroscope.banner.BannerDao 
        return (T) BannerModule_ProvideBannerDaoFactory.provideBannerDao(singletonC.bannerModule, singletonC.provideSoltetraDatabaseProvider.get());

        case 34: // com.bravovel.soltetra.birthchart.BirthChartService 
        // Birth-chart service over a fresh DAO lookup, SoltetraApi, the prefs and the app scope.
        // DoubleCheck keeps one instance for the receiver, job source, app part and each
        // BirthChartViewModel.
        return (T) BirthChartModule_ProvideBirthChartService$app_prodGoogleReleaseFactory.provideBirthChartService$app_prodGoogleRelease(singletonC.birthChartModule, singletonC.birthChartDao(), singletonC.soltetraApi$apiimpl_releaseProvider.get(), singletonC.provideBirthChartPrefs$birthchart_releaseProvider.get(), singletonC.applicationCoroutineScopeProvider.get());

        case 35: // com.bravovel.soltetra.birthchart.BirthChartPrefs 
        // Prefs come from BirthChartModule alone. BirthChartViewModel receives this same instance
        // alongside the service.
        return (T) BirthChartModule_ProvideBirthChartPrefs$app_prodGoogleReleaseFactory.provideBirthChartPrefs$app_prodGoogleRelease(singletonC.birthChartModule);

        case 36: // com.lorvolor.dailyhoroscope.inbox.InboxService 
        // InboxService is built over SoltetraApi and the inbox DAO. It serves the change listener,
        // the job source, the app part and InboxViewModel.
        return (T) InboxModule_InboxServiceFactory.inboxService(singletonC.inboxModule, singletonC.soltetraApi$apiimpl_releaseProvider.get(), singletonC.inboxDaoProvider.get());

        case 37: // com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesService 
        // Takes the database directly rather than a DAO. This one service is the changes listener,
        // the plain job source and the backing service of two view models.
        return (T) UserPreferencesModule_UserPrefsService$app_prodGoogleReleaseFactory.userPrefsService$app_prodGoogleRelease(singletonC.soltetraApi$apiimpl_releaseProvider.get(), singletonC.provideSoltetraDatabaseProvider.get());

        case 38: // okhttp3.OkHttpClient 
        // The interceptor is requested both here and directly by SoltetraApi. Both get the same
        // object because its provider is DoubleCheck.
        return (T) SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory.okHttpClient$apiimpl_release(singletonC.soltetraApiModule, singletonC.networkWatcherProvider.get(), singletonC.provideApiConfigProvider.get(), singletonC.provideServerTimeProvider.get(), singletonC.provideSoltetraAuthenticatorInterceptorProvider.get());

        case 39: // com.bravovel.soltetra.server.NetworkStatusWatcher 
        // Watcher over the application and the app scope. Its one instance is also turned into a
        // lifecycle observer and a status flow.
        return (T) ApplicationModule_NetworkWatcherFactory.networkWatcher(singletonC.applicationModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.applicationCoroutineScopeProvider.get());

        case 40: // com.bravovel.soltetra.server.ApiConfig 
        // ApiConfig comes from NetworkModule alone. The HTTP client, the interceptor, SoltetraApi
        // and the place-suggest modifier all read it.
        return (T) NetworkModule_ProvideApiConfigFactory.provideApiConfig(singletonC.networkModule);

        case 41: // com.bravovel.soltetra.server.ServerTime 
        // ServerTime comes from ApplicationModule; only the HTTP client receives it.
        return (T) ApplicationModule_ProvideServerTimeFactory.provideServerTime(singletonC.applicationModule);

        case 42: // okhttp3.Interceptor 
        // The interceptor takes deviceMetadataProvider itself and does not call get() on it.
        // DeviceMetadata needs DeviceRepo (case 12), DeviceRepo needs SoltetraApi (case 3), and
        // SoltetraApi needs this interceptor. Calling get() here would close that loop while SoltetraApi
        // is still being built. deviceMetadataProvider is not scoped, so every get() the
        // interceptor makes runs the DeviceModule factory again, over the one shared DeviceRepo.
        return (T) SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory.provideSoltetraAuthenticatorInterceptor(singletonC.soltetraApiModule, singletonC.apiRepositoryProvider.get(), singletonC.deviceMetadataProvider, singletonC.provideApiConfigProvider.get());

        case 43: // com.bravovel.soltetra.server.DeviceMetadata 
        return (T) DeviceModule_DeviceMetadataFactory.deviceMetadata(singletonC.deviceRepoProvider.get());

        case 44: // com.lorvolor.dailyhoroscope.birthchart.DhBirthChartViewModel.Factory 
        // Each DhBirthChartViewModel gets its initial state plus CustomerProfileService. Unlike
        // BirthChartViewModel, it does not receive BirthChartService.
        return (T) new DhBirthChartViewModel.Factory() {
          @Override
          public DhBirthChartViewModel create(DhBirthChartState initialState) {
            return new DhBirthChartViewModel(initialState, singletonC.customerService$app_prodGoogleReleaseProvider.get());
          }
        };

        case 45: // com.bravovel.soltetra.birthchart.BirthChartViewModel.Factory 
        // Each new BirthChartViewModel reads both the birth-chart service and the prefs from their
        // memoized providers.
        return (T) new BirthChartViewModel.Factory() {
          @Override
          public BirthChartViewModel create(BirthChartState initialState) {
            return new BirthChartViewModel(initialState, singletonC.provideBirthChartService$birthchart_releaseProvider.get(), singletonC.provideBirthChartPrefs$birthchart_releaseProvider.get());
          }
        };

        case 46: // com.lorvolor.dailyhoroscope.customer.ProfileViewModel.Factory 
        // Each ProfileViewModel gets the shared AppConfigSource, locale helper and profile
        // service, plus a new PlaceSuggester from placeSuggester().
        return (T) new ProfileViewModel.Factory() {
          @Override
          public ProfileViewModel create(ProfileState initialState) {
            return new ProfileViewModel(initialState, singletonC.provideChatReceiver$app_prodGoogleReleaseProvider.get(), singletonC.placeSuggester(), singletonC.provideCountryLocaleHelperProvider.get(), singletonC.customerService$app_prodGoogleReleaseProvider.get());
          }
        };

        case 47: // app.soltetra.android.yodhaplacesuggester.AppStateProvider 
        // AppStateProvider is built over ApiRepository, DeviceRepo and AppConfigSource. Building
        // it builds DeviceRepo and, through it, SoltetraApi.
        return (T) ApplicationModule_AppStateProviderFactory.appStateProvider(singletonC.applicationModule, singletonC.apiRepositoryProvider.get(), singletonC.deviceRepoProvider.get(), singletonC.provideChatReceiver$app_prodGoogleReleaseProvider.get());

        case 48: // app.soltetra.android.yodhaplacesuggester.PlaceSuggestNetApi 
        // Shares AppStateProvider with placeSuggester(). The HTTP modifier is built only from
        // ApiConfig, not from the SoltetraApi client.
        return (T) PlaceSuggestionModule_PlaceSuggestNetApiFactory.placeSuggestNetApi(singletonC.placeSuggestionModule, singletonC.appStateProvider.get(), singletonC.placeSuggestOkHttpClientModifier$apiimpl_releaseProvider.get());

        case 49: // app.soltetra.android.yodhaplacesuggester.PlaceSuggestOkHttpClientModifier 
        return (T) SoltetraApiModule_PlaceSuggestOkHttpClientModifier$apiimpl_releaseFactory.placeSuggestOkHttpClientModifier$apiimpl_release(singletonC.soltetraApiModule, singletonC.provideApiConfigProvider.get());

        case 50: // com.bravovel.soltetra.customersupport.CustomerSupportViewModel.Factory 
        // Each CustomerSupportViewModel gets the shared support service, info provider and
        // email-domain suggestion.
        return (T) new CustomerSupportViewModel.Factory() {
          @Override
          public CustomerSupportViewModel create(CustomerSupportState initialState) {
            return new CustomerSupportViewModel(initialState, singletonC.customerSupportService$customersupport_releaseProvider.get(), singletonC.provideCustomerSupportInfoProvider.get(), singletonC.provideEmailDomainSuggestionProvider.get());
          }
        };

        case 51: // com.bravovel.soltetra.customersupport.CustomerSupportService 
        // Support service over its DAO, SoltetraApi, a log provider and the info provider. It
        // holds the same info provider the view model receives.
        return (T) CustomerSupportModule_CustomerSupportService$customersupport_releaseFactory.customerSupportService$customersupport_release(singletonC.customerSupportDaoProvider.get(), singletonC.soltetraApi$apiimpl_releaseProvider.get(), singletonC.logProvider.get(), singletonC.provideCustomerSupportInfoProvider.get());

        case 52: // com.bravovel.soltetra.customersupport.CustomerSupportDao 
        // The support DAO comes from DhCustomerSupportModule over the shared DhDatabase, whose
        // migration set includes this module's initial migration.
        return (T) DhCustomerSupportModule_CustomerDaoFactory.customerDao(singletonC.dhCustomerSupportModule, singletonC.provideSoltetraDatabaseProvider.get());

        case 53: // com.bravovel.soltetra.logging.LogProvider 
        return (T) DhCustomerSupportModule_LogProviderFactory.logProvider(singletonC.dhCustomerSupportModule);

        case 54: // com.bravovel.soltetra.customersupport.CustomerSupportInfoProvider 
        // The info provider needs CustomerProfileService and DeviceRepo, so the first support
        // screen builds both.
        return (T) DhCustomerSupportModule_ProvideCustomerSupportInfoProviderFactory.provideCustomerSupportInfoProvider(singletonC.dhCustomerSupportModule, singletonC.customerService$app_prodGoogleReleaseProvider.get(), singletonC.deviceRepoProvider.get());

        case 55: // com.bravovel.soltetra.customersupport.EmailDomainSuggestion 
        return (T) CustomerSupportModule_ProvideEmailDomainSuggestionFactory.provideEmailDomainSuggestion();

        case 56: // com.bravovel.soltetra.ideas.IdeaWhatToAskViewModel.Factory 
        // Each new IdeaWhatToAskViewModel reads the one IdeasWhatToAskService.
        return (T) new IdeaWhatToAskViewModel.Factory() {
          @Override
          public IdeaWhatToAskViewModel create(IdeaWhatToAskState initialState) {
            return new IdeaWhatToAskViewModel(initialState, singletonC.provideServiceProvider.get());
          }
        };

        case 57: // com.bravovel.soltetra.ideas.IdeasWhatToAskService 
        // A new IdeasWhatToAskServiceImpl is created here and passed through the module.
        // DoubleCheck keeps that first instance, and MoreViewModel receives the same service.
        return (T) IdeasWhatToAskModule_ProvideServiceFactory.provideService(new IdeasWhatToAskServiceImpl());

        case 58: // com.lorvolor.dailyhoroscope.horoscope.HoroscopeViewModel.Factory 
        // HoroscopeViewModel takes seven shared objects: the horoscope, sharing, profile and
        // user-preferences services, AppConfigSource, SoltetraApi and the analytics logger. The
        // first one created can therefore build most of the graph.
        return (T) new HoroscopeViewModel.Factory() {
          @Override
          public HoroscopeViewModel create(HoroscopeState initialState) {
            return new HoroscopeViewModel(initialState, singletonC.provideHoroscopeServiceProvider.get(), singletonC.sharingContentService$commoncontent_releaseProvider.get(), singletonC.provideChatReceiver$app_prodGoogleReleaseProvider.get(), singletonC.customerService$app_prodGoogleReleaseProvider.get(), singletonC.soltetraApi$apiimpl_releaseProvider.get(), singletonC.userPrefsService$app_prodGoogleReleaseProvider.get(), singletonC.analyticsEventLoggerProvider.get());
          }
        };

        case 59: // com.lorvolor.dailyhoroscope.AnalyticsEventLogger 
        // Analytics logger from the application. It is shared by HoroscopeViewModel, every
        // BannerControllerImpl and the OurApps presenter.
        return (T) ApplicationModule_AnalyticsEventLoggerFactory.analyticsEventLogger(singletonC.applicationModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

        case 60: // com.lorvolor.dailyhoroscope.inbox.InboxViewModel.Factory 
        // Each new InboxViewModel gets the one InboxService.
        return (T) new InboxViewModel.Factory() {
          @Override
          public InboxViewModel create(InboxState initialState) {
            return new InboxViewModel(initialState, singletonC.inboxServiceProvider.get());
          }
        };

        case 61: // com.lorvolor.dailyhoroscope.more.MoreViewModel.Factory 
        // MoreViewModel gets AppConfigSource and the ideas service, both shared.
        return (T) new MoreViewModel.Factory() {
          @Override
          public MoreViewModel create(MoreState initialState) {
            return new MoreViewModel(initialState, singletonC.provideChatReceiver$app_prodGoogleReleaseProvider.get(), singletonC.provideServiceProvider.get());
          }
        };

        case 62: // com.lorvolor.dailyhoroscope.more.TermsViewModel.Factory 
        // TermsViewModel gets the profile service, ApiRepository and DeviceRepo, all shared.
        return (T) new TermsViewModel.Factory() {
          @Override
          public TermsViewModel create(TermsViewState initialState) {
            return new TermsViewModel(initialState, singletonC.customerService$app_prodGoogleReleaseProvider.get(), singletonC.apiRepositoryProvider.get(), singletonC.deviceRepoProvider.get());
          }
        };

        case 63: // com.lorvolor.dailyhoroscope.splash.SplashViewModel.Factory 
        // SplashViewModel gets SoltetraApi, DeviceRepo and the network watcher. Creating the first
        // one builds all three if they do not exist yet.
        return (T) new SplashViewModel.Factory() {
          @Override
          public SplashViewModel create(SplashState initialState) {
            return new SplashViewModel(initialState, singletonC.soltetraApi$apiimpl_releaseProvider.get(), singletonC.deviceRepoProvider.get(), singletonC.networkWatcherProvider.get());
          }
        };

        case 64: // com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesViewModel.Factory 
        // UserPreferencesViewModel gets the preferences service, AppConfigSource, the profile
        // service and the app scope.
        return (T) new UserPreferencesViewModel.Factory() {
          @Override
          public UserPreferencesViewModel create(UserPreferencesState initialState) {
            return new UserPreferencesViewModel(initialState, singletonC.userPrefsService$app_prodGoogleReleaseProvider.get(), singletonC.provideChatReceiver$app_prodGoogleReleaseProvider.get(), singletonC.customerService$app_prodGoogleReleaseProvider.get(), singletonC.applicationCoroutineScopeProvider.get());
          }
        };

        case 65: // java.util.Set<androidx.lifecycle.LifecycleObserver> 
        // Twelve observers in this order; ImmutableSet keeps insertion order, so iterating the set
        // visits them in this sequence. Building it builds DeviceRepo, SoltetraApi,
        // NotificationService, the job executor with its sources and the service-unavailable
        // handler. A null from any factory makes ImmutableSet.of throw NullPointerException.
        return (T) ImmutableSet.<LifecycleObserver>of(singletonC.appUsageCollector(), singletonC.provideAppRaterLifecycle(), singletonC.networkWatcherLifecycle(), singletonC.crashlyticsInitializer(), singletonC.provideLifecycleObserverProvider.get(), singletonC.lifecycleObserver(), singletonC.messagingInit(), singletonC.networkJobExecutor$apiimpl_releaseProvider.get(), singletonC.provideServiceUnavailableLifecycleObserverProvider.get(), singletonC.apiStatusPublisher(), singletonC.networkStatusPublisher(), singletonC.serviceUnavailableStatusPublisher());

        case 66: // androidx.lifecycle.LifecycleObserver 
        // Wraps the profile-deleted error handler as a lifecycle observer; DoubleCheck keeps a
        // single wrapper.
        return (T) CustomerProfileWasDeletedErrorHandlerModule_ProvideLifecycleObserverFactory.provideLifecycleObserver(singletonC.provideCustomerProfileWasDeletedErrorHandlerProvider.get());

        case 67: // com.lorvolor.dailyhoroscope.customer.CustomerProfileWasDeletedErrorHandler 
        // The handler needs SoltetraApi, the app scope and CustomerProfileService.
        return (T) CustomerProfileWasDeletedErrorHandlerModule_ProvideCustomerProfileWasDeletedErrorHandlerFactory.provideCustomerProfileWasDeletedErrorHandler(singletonC.soltetraApi$apiimpl_releaseProvider.get(), singletonC.applicationCoroutineScopeProvider.get(), singletonC.customerService$app_prodGoogleReleaseProvider.get());

        case 68: // com.lorvolor.dailyhoroscope.notification.NotificationService 
        // NotificationService takes the application, the lifecycle from ApplicationModule,
        // SoltetraApi, the app scope and the DeviceRepo-backed token listener.
        return (T) NotificationModule_NotificationServiceFactory.notificationService(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), ApplicationModule_GetLifecycleFactory.getLifecycle(singletonC.applicationModule), singletonC.soltetraApi$apiimpl_releaseProvider.get(), singletonC.applicationCoroutineScopeProvider.get(), singletonC.notificationTokenListener());

        case 69: // androidx.lifecycle.LifecycleObserver 
        // Lifecycle observer around the same executor that FailedNetworkJobRepeater also wraps.
        return (T) NetworkJobModule_NetworkJobExecutor$apiimpl_releaseFactory.networkJobExecutor$apiimpl_release(singletonC.provideNetworkJobExecutor$apiimpl_releaseProvider.get());

        case 70: // com.bravovel.soltetra.server.NetworkJobExecutor 
        // Receives both job-source sets as providers, so the executor decides when sources are
        // built. The network watcher and the activation status provider arrive already built.
        return (T) NetworkJobModule_ProvideNetworkJobExecutor$apiimpl_releaseFactory.provideNetworkJobExecutor$apiimpl_release(singletonC.setOfNetworkJobSourceProvider, singletonC.setOfSuspendableNetworkJobSourceProvider, singletonC.applicationCoroutineScopeProvider.get(), singletonC.networkWatcherProvider.get(), singletonC.provideNetworkJobActivationStatusProvider.get());

        case 71: // java.util.Set<com.bravovel.soltetra.server.NetworkJobSource> 
        // Three plain sources in order: cuid sync, device sync and user preferences.
        return (T) ImmutableSet.<NetworkJobSource>of(singletonC.cuidSyncJob(), singletonC.deviceSyncJob(), singletonC.networkJobSource());

        case 72: // java.util.Set<com.bravovel.soltetra.server.SuspendableNetworkJobSource> 
        // Eight suspendable sources in order: app rate, data refresher, banner, birth chart,
        // shared details, profile, horoscope and inbox. Each get() calls the eight adapter
        // factories again over the shared services.
        return (T) ImmutableSet.<SuspendableNetworkJobSource>of(singletonC.provideNetworkJobSource(), singletonC.dataRefresherNetworkJobSource(), singletonC.bannerNetworkJobSource(), singletonC.provideBirthChartNetworkJobSource$birthchart_release(), singletonC.detailsNetworkJobSource(), singletonC.profileNetworkJobSource(), singletonC.horoscopeNetworkJobSource(), singletonC.inboxNetworkJobSource());

        case 73: // com.lorvolor.dailyhoroscope.apprate.AppRateService 
        // AppRateService is built over the rate DAO and SoltetraApi. It is used by the app-rate
        // job source and by each AppRateShower.
        return (T) AppRateModule_ProvideAppRateServiceFactory.provideAppRateService(singletonC.appRateModule, singletonC.provideAppRateDaoProvider.get(), singletonC.soltetraApi$apiimpl_releaseProvider.get());

        case 74: // com.bravovel.soltetra.server.NetworkJobActivationStatusProvider 
        // Read side of the shared NetworkJobActivation, handed to the executor.
        return (T) NetworkJobModule_ProvideNetworkJobActivationStatusProviderFactory.provideNetworkJobActivationStatusProvider(singletonC.provideNetworkJobActivation$apiimpl_releaseProvider.get());

        case 75: // androidx.lifecycle.LifecycleObserver 
        // Wraps the service-unavailable handler as a lifecycle observer. The service-unavailable
        // status publisher reads the same handler.
        return (T) ServiceUnavailableModule_ProvideLifecycleObserverFactory.provideLifecycleObserver(singletonC.provideServiceUnavailableHandlerProvider.get());

        case 76: // com.bravovel.soltetra.server.ServiceUnavailableStatusProvider 
        // The handler needs the activation status publisher, SoltetraApi and the app scope.
        return (T) ServiceUnavailableModule_ProvideServiceUnavailableHandlerFactory.provideServiceUnavailableHandler(singletonC.provideNetworkJobActivationStatusPublisherProvider.get(), singletonC.soltetraApi$apiimpl_releaseProvider.get(), singletonC.applicationCoroutineScopeProvider.get());

        case 77: // com.bravovel.soltetra.server.FailedNetworkJobRepeater 
        // Repeater over the one executor. Each activity's sync error indicator receives it.
        return (T) NetworkJobModule_ProvideFailedNetworkJobRepeater$apiimpl_releaseFactory.provideFailedNetworkJobRepeater$apiimpl_release(singletonC.provideNetworkJobExecutor$apiimpl_releaseProvider.get());

        case 78: // com.bravovel.soltetra.birthchart.BirthChartInfoProvider 
        // Info provider over its own DAO lookup. The birth-chart app part and each
        // BirthChartViewModel-independent caller share this one instance.
        return (T) BirthChartModule_ProvideBirthChartInfoProviderFactory.provideBirthChartInfoProvider(singletonC.birthChartModule, singletonC.birthChartDao());

        case 79: // com.lorvolor.dailyhoroscope.realm.RealmTemplate 
        // RealmTemplate is built over the one unit of work.
        return (T) RealmModule_ProvideRealmTemplateFactory.provideRealmTemplate(singletonC.realmModule, singletonC.provideRealmUnitOfWorkProvider.get());

        case 80: // com.lorvolor.dailyhoroscope.UnitOfWork 
        // Unit of work over the Realm configuration and the one-element listener set.
        return (T) RealmModule_ProvideRealmUnitOfWorkFactory.provideRealmUnitOfWork(singletonC.realmModule, singletonC.provideConfigurationProvider.get(), singletonC.setOfListener());

        case 81: // io.realm.RealmConfiguration 
        // The Realm configuration depends on commonMigration(), which reads DeviceRepo. Asking for
        // the configuration, or anything built on it (UnitOfWork, RealmTemplate, the OurApps
        // repository), therefore also builds DeviceRepo and, through it, SoltetraApi with its HTTP
        // client.
        return (T) RealmModule_ProvideConfigurationFactory.provideConfiguration(singletonC.realmModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.setOfRealmMigration());

        case 82: // com.lorvolor.dailyhoroscope.UnitOfWork.Listener 
        // The unit-of-work listener is built from the shared UoWAwareEvents.
        return (T) ApplicationModule_UowListenersFactory.uowListeners(singletonC.applicationModule, singletonC.uoWAwareEventsProvider.get());

        case 83: // com.lorvolor.dailyhoroscope.UoWAwareEvents 
        // UoWAwareEvents is built over the shared EventBus.
        return (T) ApplicationModule_UoWAwareEventsFactory.uoWAwareEvents(singletonC.applicationModule, singletonC.eventBusProvider.get());

        case 84: // com.lorvolor.dailyhoroscope.Events 
        // Events is built over the same UoWAwareEvents that the unit-of-work listener uses, and
        // the OurApps repository reads these Events.
        return (T) ApplicationModule_EventsFactory.events(singletonC.applicationModule, singletonC.uoWAwareEventsProvider.get());

        case 85: // com.bravovel.soltetra.ideas.IdeasWhatToAskConfig 
        // The config comes from MoreModule alone and is injected into each ideas-package
        // IdeasWhatToAskFragment.
        return (T) MoreModule_ProvideWhatToAskConfigFactory.provideWhatToAskConfig(singletonC.moreModule);

        // Reached only with an id outside 0 to 85; the bad id travels in the error.
        default: throw new AssertionError(id);
      }
    }
  }

  // The retained-component builder takes no input, so build() always returns a new retained
  // component over this singleton.
  private static final class ActivityRetainedCBuilder implements DailyHoroscopeApp_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public DailyHoroscopeApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Activity builder: activity() must be called with a non-null activity before build().
  private static final class ActivityCBuilder implements DailyHoroscopeApp_HiltComponents.ActivityC.Builder {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // checkNotNull throws NullPointerException right away if the activity is null.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DailyHoroscopeApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A fresh ActivityModule goes into each activity component, so its bindings are not shared
      // across activities.
      return new ActivityCImpl(singletonC, activityRetainedCImpl, new ActivityModule(), activity);
    }
  }

  // Service builder: service() must be called before build().
  private static final class ServiceCBuilder implements DailyHoroscopeApp_HiltComponents.ServiceC.Builder {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public DailyHoroscopeApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  // Ties a view to the fragment, activity and retained components above it; view() is required
  // before build().
  private static final class ViewWithFragmentCBuilder implements DailyHoroscopeApp_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DailyHoroscopeApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Fragment builder: fragment() is required before build().
  private static final class FragmentCBuilder implements DailyHoroscopeApp_HiltComponents.FragmentC.Builder {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public DailyHoroscopeApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // A fresh OurAppsModule goes into each fragment component, alongside a new fragment-scoped
      // presenter provider.
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, new OurAppsModule(), fragment);
    }
  }

  // View builder: view() is required before build().
  private static final class ViewCBuilder implements DailyHoroscopeApp_HiltComponents.ViewC.Builder {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DailyHoroscopeApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // View-model builder: a SavedStateHandle is required before build().
  private static final class ViewModelCBuilder implements DailyHoroscopeApp_HiltComponents.ViewModelC.Builder {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public DailyHoroscopeApp_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException if savedStateHandle() was never called.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  // Retained component: it hands out activity builders and holds one ActivityRetainedLifecycle.
  private static final class ActivityRetainedCImpl extends DailyHoroscopeApp_HiltComponents.ActivityRetainedC {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();

    }

    private void initialize() {
      // DoubleCheck makes getActivityRetainedLifecycle() return the same object for the life of
      // this retained component.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built from here shares this retained component and the singleton.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Same switching pattern as the singleton's, with a single id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds its parent components and has no bindings of its own.
  private static final class ViewCImpl extends DailyHoroscopeApp_HiltComponents.ViewC {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // One per activity. It injects MainActivity from singleton services plus activity-local objects,
  // and creates fragment, view and view-model builders.
  private static final class ActivityCImpl extends DailyHoroscopeApp_HiltComponents.ActivityC {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private final Activity activity;

    private final ActivityModule activityModule;

    private Provider<BannerControllerImpl> bannerControllerImplProvider;

    private Provider<BannerController> provideBannerController$app_prodGoogleReleaseProvider;

    private ActivityCImpl(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityModule activityModuleParam,
        Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      this.activityModule = activityModuleParam;

      initialize(activityModuleParam, activityParam);

    }

    /**
     * Builds a new AppRateShower on each call, around this component's activity plus six shared
     * objects: the EventBus, AppRateManager, DeviceRepo, the app scope, AppRateService and
     * AppConfigSource.
     */
    private AppRateShower appRateShower() {
      return AppRateShowerModule_AppShowerFactory.appShower(activity, singletonC.eventBusProvider.get(), singletonC.provideAppRateManagerProvider.get(), singletonC.deviceRepoProvider.get(), singletonC.applicationCoroutineScopeProvider.get(), singletonC.provideAppRateServiceProvider.get(), singletonC.provideChatReceiver$app_prodGoogleReleaseProvider.get());
    }

    /**
     * Builds a new indicator on each call, over the shared status manager and the failed-job
     * repeater.
     */
    private SyncErrorIndicator syncErrorIndicator() {
      return ActivityModule_SyncErrorIndicatorFactory.syncErrorIndicator(activityModule, singletonC.statusManagerProvider.get(), singletonC.provideFailedNetworkJobRepeater$apiimpl_releaseProvider.get());
    }

    /**
     * Five app parts in order: birth chart, horoscope, inbox, More and OurApps. All five are built
     * anew on each call, including a new OurApps badge checker and repository.
     */
    private Set<AppPartProvider> setOfAppPartProvider() {
      return ImmutableSet.<AppPartProvider>of(singletonC.appPartProvider(), singletonC.horoscopeAppPartProvider(), singletonC.inboxAppPartProvider(), MoreModule_ProvideMoreAppPartProviderFactory.provideMoreAppPartProvider(singletonC.moreModule), singletonC.ourAppsInboxAppPartProvider());
    }

    private void initialize(final ActivityModule activityModuleParam, final Activity activityParam) {
      this.bannerControllerImplProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, activityCImpl, 0);
      // The raw cast exposes the BannerControllerImpl provider as a BannerController provider.
      // DoubleCheck makes one controller per activity component.
      this.provideBannerController$app_prodGoogleReleaseProvider = DoubleCheck.provider((Provider) bannerControllerImplProvider);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Empty key set; together with the empty map in ViewModelCImpl, no Hilt-keyed view model is
     * provided by this component.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Returns a new factory on each call, built over the application, the empty key set and a
      // new ViewModelCBuilder.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    /**
     * Sets seven members. The shower, the indicator and the app parts are built fresh for each
     * injection; the other four are the shared singletons.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectAppRateShower(instance, appRateShower());
      MainActivity_MembersInjector.injectDeviceRepository(instance, singletonC.deviceRepoProvider.get());
      MainActivity_MembersInjector.injectSyncErrorIndicator(instance, syncErrorIndicator());
      MainActivity_MembersInjector.injectAppParts(instance, setOfAppPartProvider());
      MainActivity_MembersInjector.injectBus(instance, singletonC.eventBusProvider.get());
      MainActivity_MembersInjector.injectAppScope(instance, singletonC.applicationCoroutineScopeProvider.get());
      MainActivity_MembersInjector.injectVisualStatusManager(instance, singletonC.statusManagerProvider.get());
      return instance;
    }

    /**
     * Same switching pattern, with the banner controller as its only id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.lorvolor.dailyhoroscope.banner.BannerControllerImpl 
          // A new BannerControllerImpl over the banner service, the app scope and the analytics
          // logger; the DoubleCheck wrapper around this provider keeps one per activity.
          return (T) new BannerControllerImpl(singletonC.provideBannerServiceProvider.get(), singletonC.applicationCoroutineScopeProvider.get(), singletonC.analyticsEventLoggerProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // One per fragment. It owns the fragment-scoped OurApps presenter and shares the activity's
  // view-model factory and banner controller.
  private static final class FragmentCImpl extends DailyHoroscopeApp_HiltComponents.FragmentC {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private final OurAppsModule ourAppsModule;

    private Provider<MvpBasePresenter> providePresenterProvider;

    private FragmentCImpl(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        OurAppsModule ourAppsModuleParam, Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;

      this.ourAppsModule = ourAppsModuleParam;

      initialize(ourAppsModuleParam, fragmentParam);

    }

    /**
     * A new presenter over a repository, a badge checker that holds its own separately built
     * repository, the EventBus and the analytics logger.
     */
    private Object ourAppsPresenter() {
      return OurAppsPresenter_Factory.newInstance(singletonC.ourAppsRepository(), singletonC.ourAppsBadgeChecker(), singletonC.eventBusProvider.get(), singletonC.analyticsEventLoggerProvider.get());
    }

    private void initialize(final OurAppsModule ourAppsModuleParam, final Fragment fragmentParam) {
      // DoubleCheck keeps one presenter per fragment component.
      this.providePresenterProvider = DoubleCheck.provider(new SwitchingProvider<MvpBasePresenter>(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so a fragment and its activity use the same key set and builder
      // setup.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Empty body: nothing is set on this fragment type, and the same holds for each empty inject
     * method below.
     */
    @Override
    public void injectAstrologersFragment(AstrologersFragment astrologersFragment) {
    }

    @Override
    public void injectDhBirthChartFragment(DhBirthChartFragment dhBirthChartFragment) {
    }

    @Override
    public void injectCustomerSupportFragment(CustomerSupportFragment customerSupportFragment) {
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
    }

    /**
     * This overload takes the IdeasWhatToAskFragment from the more package and sets nothing. The
     * overload below takes the ideas-package fragment and injects its config; Java picks between
     * them by the argument's static type.
     */
    @Override
    public void injectIdeasWhatToAskFragment(com.lorvolor.dailyhoroscope.more.IdeasWhatToAskFragment ideasWhatToAskFragment) {
    }

    @Override
    public void injectIdeasWhatToAskFragment(IdeasWhatToAskFragment ideasWhatToAskFragment) {
      injectIdeasWhatToAskFragment2(ideasWhatToAskFragment);
    }

    @Override
    public void injectInboxFragment(InboxFragment inboxFragment) {
    }

    @Override
    public void injectHoroscopeFragment(HoroscopeFragment horoscopeFragment) {
      injectHoroscopeFragment2(horoscopeFragment);
    }

    @Override
    public void injectMoreFragment(MoreFragment moreFragment) {
    }

    @Override
    public void injectTermsFragment(TermsFragment termsFragment) {
    }

    @Override
    public void injectSplashDialogFragment(SplashDialogFragment splashDialogFragment) {
    }

    @Override
    public void injectPreferencesFragment(PreferencesFragment preferencesFragment) {
    }

    @Override
    public void injectOurAppsFragment(OurAppsFragment ourAppsFragment) {
      injectOurAppsFragment2(ourAppsFragment);
    }

    private IdeasWhatToAskFragment injectIdeasWhatToAskFragment2(IdeasWhatToAskFragment instance) {
      IdeasWhatToAskFragment_MembersInjector.injectConfig(instance, singletonC.provideWhatToAskConfigProvider.get());
      return instance;
    }

    /**
     * The controller comes from the activity component, so every HoroscopeFragment in one activity
     * shares it.
     */
    private HoroscopeFragment injectHoroscopeFragment2(HoroscopeFragment instance) {
      HoroscopeFragment_MembersInjector.injectBannerController(instance, activityCImpl.provideBannerController$app_prodGoogleReleaseProvider.get());
      return instance;
    }

    private OurAppsFragment injectOurAppsFragment2(OurAppsFragment instance) {
      // Reads the fragment's DoubleCheck presenter provider, so repeated injection into one
      // fragment component gives the same presenter.
      OurAppsFragment_MembersInjector.injectOurAppsPresenter(instance, providePresenterProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      SwitchingProvider(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.hannesdorfmann.mosby3.mvp.MvpBasePresenter 
          // Passes the fragment's OurAppsModule and a new presenter to the module factory.
          return (T) OurAppsModule_ProvidePresenterFactory.providePresenter(fragmentCImpl.ourAppsModule, fragmentCImpl.ourAppsPresenter());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds its parent components and exposes no Hilt view-model bindings.
  private static final class ViewModelCImpl extends DailyHoroscopeApp_HiltComponents.ViewModelC {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Empty map: no view model is keyed here.
      return ImmutableMap.<String, Provider<ViewModel>>of();
    }
  }

  // Holds the view's parent components and has no bindings of its own.
  private static final class ViewWithFragmentCImpl extends DailyHoroscopeApp_HiltComponents.ViewWithFragmentC {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // One per Android service. It injects FcmListeningService from singleton bindings.
  private static final class ServiceCImpl extends DailyHoroscopeApp_HiltComponents.ServiceC {
    private final DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerDailyHoroscopeApp_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }

    @Override
    public void injectFcmListeningService(FcmListeningService fcmListeningService) {
      injectFcmListeningService2(fcmListeningService);
    }

    private FcmListeningService injectFcmListeningService2(FcmListeningService instance) {
      // Gets NotificationService from its SingleCheck provider, the same cached service the
      // messaging lifecycle observer holds.
      FcmListeningService_MembersInjector.injectNotificationService(instance, singletonC.notificationServiceProvider.get());
      return instance;
    }
  }

  // Collects module instances; build() fills in every optional module that was left unset.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private RealmModule realmModule;

    private ApplicationModule applicationModule;

    private BannerModule bannerModule;

    private BirthChartModule birthChartModule;

    private HoroscopeCoreModule horoscopeCoreModule;

    private OurAppsCoreModule ourAppsCoreModule;

    private AppRateModule appRateModule;

    private AppStatCoreModule appStatCoreModule;

    private SoltetraApiModule soltetraApiModule;

    private PlaceSuggestionModule placeSuggestionModule;

    private SplashModule splashModule;

    private DhCustomerSupportModule dhCustomerSupportModule;

    private HoroscopeModule horoscopeModule;

    private InboxModule inboxModule;

    private MoreModule moreModule;

    private MessagingModule messagingModule;

    private NetworkModule networkModule;

    private RoomModule roomModule;

    private Builder() {
    }

    /**
     * Only null-checks the module and drops it: the bindings this module supplies here go through
     * factory methods that take no module instance. The other setters marked this way follow the
     * same pattern.
     */
    @Deprecated
    public Builder appConfigModule(AppConfigModule appConfigModule) {
      Preconditions.checkNotNull(appConfigModule);
      return this;
    }

    @Deprecated
    public Builder appRateCoreModule(AppRateCoreModule appRateCoreModule) {
      Preconditions.checkNotNull(appRateCoreModule);
      return this;
    }

    /**
     * Stores the module for build() to pass on; a null argument throws NullPointerException at
     * once. The other storing setters work the same way.
     */
    public Builder appRateModule(AppRateModule appRateModule) {
      this.appRateModule = Preconditions.checkNotNull(appRateModule);
      return this;
    }

    public Builder appStatCoreModule(AppStatCoreModule appStatCoreModule) {
      this.appStatCoreModule = Preconditions.checkNotNull(appStatCoreModule);
      return this;
    }

    /**
     * The one module with no default; build() fails if it was never set.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder placeSuggestionModule(PlaceSuggestionModule placeSuggestionModule) {
      this.placeSuggestionModule = Preconditions.checkNotNull(placeSuggestionModule);
      return this;
    }

    @Deprecated
    public Builder astrologersModule(AstrologersModule astrologersModule) {
      Preconditions.checkNotNull(astrologersModule);
      return this;
    }

    public Builder bannerModule(BannerModule bannerModule) {
      this.bannerModule = Preconditions.checkNotNull(bannerModule);
      return this;
    }

    @Deprecated
    public Builder birthChartCoreModule(BirthChartCoreModule birthChartCoreModule) {
      Preconditions.checkNotNull(birthChartCoreModule);
      return this;
    }

    public Builder birthChartModule(BirthChartModule birthChartModule) {
      this.birthChartModule = Preconditions.checkNotNull(birthChartModule);
      return this;
    }

    @Deprecated
    public Builder commonContentModule(CommonContentModule commonContentModule) {
      Preconditions.checkNotNull(commonContentModule);
      return this;
    }

    @Deprecated
    public Builder customerModule(CustomerModule customerModule) {
      Preconditions.checkNotNull(customerModule);
      return this;
    }

    @Deprecated
    public Builder customerProfileWasDeletedErrorHandlerModule(
        CustomerProfileWasDeletedErrorHandlerModule customerProfileWasDeletedErrorHandlerModule) {
      Preconditions.checkNotNull(customerProfileWasDeletedErrorHandlerModule);
      return this;
    }

    @Deprecated
    public Builder customerSupportModule(CustomerSupportModule customerSupportModule) {
      Preconditions.checkNotNull(customerSupportModule);
      return this;
    }

    @Deprecated
    public Builder deleteProfileHelperModule(
        DeleteProfileHelperModule deleteProfileHelperModule) {
      Preconditions.checkNotNull(deleteProfileHelperModule);
      return this;
    }

    @Deprecated
    public Builder deviceModule(DeviceModule deviceModule) {
      Preconditions.checkNotNull(deviceModule);
      return this;
    }

    public Builder dhCustomerSupportModule(DhCustomerSupportModule dhCustomerSupportModule) {
      this.dhCustomerSupportModule = Preconditions.checkNotNull(dhCustomerSupportModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_IdeasWhatToAskModule(
        HiltWrapper_IdeasWhatToAskModule hiltWrapper_IdeasWhatToAskModule) {
      Preconditions.checkNotNull(hiltWrapper_IdeasWhatToAskModule);
      return this;
    }

    @Deprecated
    public Builder ideasWhatToAskModule(IdeasWhatToAskModule ideasWhatToAskModule) {
      Preconditions.checkNotNull(ideasWhatToAskModule);
      return this;
    }

    public Builder horoscopeCoreModule(HoroscopeCoreModule horoscopeCoreModule) {
      this.horoscopeCoreModule = Preconditions.checkNotNull(horoscopeCoreModule);
      return this;
    }

    public Builder horoscopeModule(HoroscopeModule horoscopeModule) {
      this.horoscopeModule = Preconditions.checkNotNull(horoscopeModule);
      return this;
    }

    public Builder inboxModule(InboxModule inboxModule) {
      this.inboxModule = Preconditions.checkNotNull(inboxModule);
      return this;
    }

    @Deprecated
    public Builder localDeviceModule(LocalDeviceModule localDeviceModule) {
      Preconditions.checkNotNull(localDeviceModule);
      return this;
    }

    public Builder messagingModule(MessagingModule messagingModule) {
      this.messagingModule = Preconditions.checkNotNull(messagingModule);
      return this;
    }

    public Builder moreModule(MoreModule moreModule) {
      this.moreModule = Preconditions.checkNotNull(moreModule);
      return this;
    }

    @Deprecated
    public Builder networkJobModule(NetworkJobModule networkJobModule) {
      Preconditions.checkNotNull(networkJobModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Deprecated
    public Builder notificationModule(NotificationModule notificationModule) {
      Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder ourAppsCoreModule(OurAppsCoreModule ourAppsCoreModule) {
      this.ourAppsCoreModule = Preconditions.checkNotNull(ourAppsCoreModule);
      return this;
    }

    public Builder realmModule(RealmModule realmModule) {
      this.realmModule = Preconditions.checkNotNull(realmModule);
      return this;
    }

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    @Deprecated
    public Builder serviceUnavailableModule(
        ServiceUnavailableModule serviceUnavailableModule) {
      Preconditions.checkNotNull(serviceUnavailableModule);
      return this;
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    @Deprecated
    public Builder userPreferencesModule(UserPreferencesModule userPreferencesModule) {
      Preconditions.checkNotNull(userPreferencesModule);
      return this;
    }

    @Deprecated
    public Builder visualStatusModule(VisualStatusModule visualStatusModule) {
      Preconditions.checkNotNull(visualStatusModule);
      return this;
    }

    public Builder soltetraApiModule(SoltetraApiModule soltetraApiModule) {
      this.soltetraApiModule = Preconditions.checkNotNull(soltetraApiModule);
      return this;
    }

    /**
     * Creates a default for each optional module still null, then passes all nineteen modules to
     * the constructor. Calling build() again returns a new component with separate singletons but
     * reuses the same module objects.
     */
    public DailyHoroscopeApp_HiltComponents.SingletonC build() {
      if (appRateModule == null) {
        this.appRateModule = new AppRateModule();
      }
      if (appStatCoreModule == null) {
        this.appStatCoreModule = new AppStatCoreModule();
      }
      // Throws IllegalStateException when applicationContextModule was never set, before any
      // component is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (placeSuggestionModule == null) {
        this.placeSuggestionModule = new PlaceSuggestionModule();
      }
      if (bannerModule == null) {
        this.bannerModule = new BannerModule();
      }
      if (birthChartModule == null) {
        this.birthChartModule = new BirthChartModule();
      }
      if (dhCustomerSupportModule == null) {
        this.dhCustomerSupportModule = new DhCustomerSupportModule();
      }
      if (horoscopeCoreModule == null) {
        this.horoscopeCoreModule = new HoroscopeCoreModule();
      }
      if (horoscopeModule == null) {
        this.horoscopeModule = new HoroscopeModule();
      }
      if (inboxModule == null) {
        this.inboxModule = new InboxModule();
      }
      if (messagingModule == null) {
        this.messagingModule = new MessagingModule();
      }
      if (moreModule == null) {
        this.moreModule = new MoreModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (ourAppsCoreModule == null) {
        this.ourAppsCoreModule = new OurAppsCoreModule();
      }
      if (realmModule == null) {
        this.realmModule = new RealmModule();
      }
      if (roomModule == null) {
        this.roomModule = new RoomModule();
      }
      if (splashModule == null) {
        this.splashModule = new SplashModule();
      }
      if (soltetraApiModule == null) {
        this.soltetraApiModule = new SoltetraApiModule();
      }
      // The argument order must match the constructor's parameter order, because several
      // parameters share no type checks beyond their declared module types.
      return new DaggerDailyHoroscopeApp_HiltComponents_SingletonC(applicationContextModule, realmModule, applicationModule, horoscopeCoreModule, ourAppsCoreModule, appRateModule, appStatCoreModule, soltetraApiModule, placeSuggestionModule, bannerModule, splashModule, birthChartModule, dhCustomerSupportModule, horoscopeModule, inboxModule, moreModule, messagingModule, networkModule, roomModule);
    }
  }
}
