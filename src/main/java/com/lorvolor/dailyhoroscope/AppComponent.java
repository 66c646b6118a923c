/*
 * Every method here is a no-argument getter, and DaggerMainActivityComponent null-checks each
 * result it uses, so an implementation must never return null from any of them. Several of the
 * getters are wrapped in small Provider classes there and called again on every get().
 */
package com.lorvolor.dailyhoroscope;

import android.app.Application;

import com.lorvolor.dailyhoroscope.appusage.AppStatRepository;
import com.lorvolor.dailyhoroscope.banner.BannerRepository;
import com.lorvolor.dailyhoroscope.customer.CustomerRepository;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeRepository;
import com.lorvolor.dailyhoroscope.inbox.InboxRepository;
import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceRepository;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologersRepository;
import com.lorvolor.dailyhoroscope.more.preferences.PreferencesRepository;
import com.lorvolor.dailyhoroscope.notification.NotificationService;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;
import com.lorvolor.dailyhoroscope.server.SoltetraApi;
import com.lorvolor.dailyhoroscope.utils.DeviceInfo;
import com.lorvolor.dailyhoroscope.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Redeclares the shared methods and adds soltetraApi(). DaggerMainActivityComponent reads its
 * app-level dependencies only through this interface.
 */
public interface AppComponent extends CommonAppComponent{
  /**
   * Only some CommonAppComponent methods are redeclared; inject, badgeController, appRateManager,
   * initComponent and lifecycleManager are inherited unchanged, and DaggerMainActivityComponent
   * still calls badgeController() and appRateManager() through this interface.
   */
  @Override
  AppStatRepository appStateRepo();

  @Override
  Application application();

  @Override
  AstrologersRepository astroRepo();

  @Override
  BannerRepository bannerRepo();

  @Override
  CustomerRepository customerRepo();

  @Override
  DeviceInfo deviceInfo();

  @Override
  EventBus eventBus();

  @Override
  Events events();

  @Override
  HoroscopeRepository horRepo();

  @Override
  InboxRepository inboxRepo();

  @Override
  LocalDeviceRepository localDeviceRepo();

  @Override
  NotificationService notificationService();

  @Override
  PreferencesRepository prefRepo();

  @Override
  RealmTemplate realmTemplate();

  @Override
  SharedPreferencesUtil sharedPreferencesUtils();

  @Override
  UnitOfWork uow();

  /**
   * Not declared in CommonAppComponent. MainActivity injection and the sync error indicator get
   * SoltetraApi only from here.
   */
  SoltetraApi soltetraApi();
}
