/*
 * Lists the application-level objects that components share, and the inject method that
 * BaseActivity.onCreate uses to fill bus and soltetraApi before onStart registers with the
 * EventBus. Because this interface is package-private, code in other packages reaches these
 * getters through the public AppComponent, which extends it.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Application;

import com.lorvolor.dailyhoroscope.apprate.AppRateManager;
import com.lorvolor.dailyhoroscope.appusage.AppStatRepository;
import com.lorvolor.dailyhoroscope.banner.BannerRepository;
import com.lorvolor.dailyhoroscope.customer.CustomerRepository;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeRepository;
import com.lorvolor.dailyhoroscope.inbox.InboxRepository;
import com.lorvolor.dailyhoroscope.lifecyclemanager.LifecycleManager;
import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceRepository;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologersRepository;
import com.lorvolor.dailyhoroscope.more.preferences.PreferencesRepository;
import com.lorvolor.dailyhoroscope.notification.NotificationService;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;
import com.lorvolor.dailyhoroscope.utils.DeviceInfo;
import com.lorvolor.dailyhoroscope.utils.SharedPreferencesUtil;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Application-wide dependencies shared by the app components.
 */
interface CommonAppComponent {
  // inject methods
  void inject(BaseActivity target);

  Events events();

  /**
   * Inherited by AppComponent without being redeclared; DaggerMainActivityComponent calls it
   * through AppComponent to fill MainActivity's badge controller, and a null result throws there.
   */
  BadgeController badgeController();

  Set<Void> initComponent();

  Application application();

  DeviceInfo deviceInfo();

  EventBus eventBus();

  /**
   * Also inherited unchanged by AppComponent; it feeds the app-rate shower through the
   * AppRateManagerProvider wrapper.
   */
  AppRateManager appRateManager();

  AppStatRepository appStateRepo();

  HoroscopeRepository horRepo();

  AstrologersRepository astroRepo();

  BannerRepository bannerRepo();

  CustomerRepository customerRepo();

  LocalDeviceRepository localDeviceRepo();

  InboxRepository inboxRepo();

  PreferencesRepository prefRepo();

  UnitOfWork uow();

  NotificationService notificationService();

  RealmTemplate realmTemplate();

  LifecycleManager lifecycleManager();

  SharedPreferencesUtil sharedPreferencesUtils();
}
