/*
 * Keeps the local database and a remote REST service in step: local changes are pushed, and the
 * change sets the server returns are stored back into the repositories. sync runs doSync on one
 * dedicated thread. doSync authorizes if no token is held, then pushes device, profile,
 * horoscopes, messages, preferences, shares, app rates and banners, and pulls a change set only
 * when nothing was pushed. Every request goes through executeRequest, which retries and
 * re-authorizes on 401, and every response goes through saveChangeSetToDB inside a unit of work.
 * The auth token is shared mutable state, kept in a volatile field and persisted to shared
 * preferences.
 */
package com.lorvolor.dailyhoroscope.server;

import android.annotation.SuppressLint;
import android.app.Application;

import com.google.common.base.CharMatcher;
import com.google.common.base.Optional;
import com.lorvolor.dailyhoroscope.BirthDateInfo;
import com.lorvolor.dailyhoroscope.UnitOfWork;
import com.lorvolor.dailyhoroscope.apprate.AppRateLog;
import com.lorvolor.dailyhoroscope.apprate.AppRateRepository;
import com.lorvolor.dailyhoroscope.banner.Banner;
import com.lorvolor.dailyhoroscope.banner.BannerRepository;
import com.lorvolor.dailyhoroscope.customer.AppProfileStatus;
import com.lorvolor.dailyhoroscope.customer.Customer;
import com.lorvolor.dailyhoroscope.customer.CustomerProfile;
import com.lorvolor.dailyhoroscope.customer.CustomerRepository;
import com.lorvolor.dailyhoroscope.customer.Gender;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeContainer;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeRepository;
import com.lorvolor.dailyhoroscope.horoscope.LikeDislike;
import com.lorvolor.dailyhoroscope.horoscope.ShareInfo;
import com.lorvolor.dailyhoroscope.inbox.InboxItem;
import com.lorvolor.dailyhoroscope.inbox.InboxRepository;
import com.lorvolor.dailyhoroscope.localdevice.LocalDevice;
import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceRepository;
import com.lorvolor.dailyhoroscope.more.astrologers.Astrologer;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologersRepository;
import com.lorvolor.dailyhoroscope.more.preferences.Preferences;
import com.lorvolor.dailyhoroscope.more.preferences.PreferencesRepository;
import com.lorvolor.dailyhoroscope.utils.Convertors;
import com.lorvolor.dailyhoroscope.utils.DateTimeUtil;
import com.lorvolor.dailyhoroscope.utils.DeviceInfo;
import com.lorvolor.dailyhoroscope.utils.SharedPreferencesUtil;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * SoltetraApi implementation that builds JSON bodies by hand, sends them through
 * SoltetraRestService, and announces sync start and completion on the EventBus.
 */
final class RetrofitSoltetraApi implements SoltetraApi {

    /**
     * Log format with three arguments, filled in order with the call, the current attempt number
     * and MAX_ATTEMPTS.
     */
    private final static String EXECUTE_CALL_AND_ATTEMPTS = "Execute call %s. Attempt: %s from %s.";

    /**
     * Prefix for the exception raised when retries run out; the failed call's toString is appended
     * to it.
     */
    private final static String MESSAGE_ALL_ATTEMPTS_LEFT = "Request error. All attempts sending request are left. Request: ";
    /**
     * HTTP status for an unauthorized request; executeRequest answers it by fetching a new token
     * before retrying.
     */
    private final static int NEED_AUTH_CODE = 401;

    private final static String FIELD_BIRTH_DATE = "birthDate";
    /**
     * Attempts are counted from 0 and a retry happens while attempt < 3. A failing call therefore
     * runs at most four times (attempts 0, 1, 2 and 3) before the retry loop gives up.
     */
    private final static int MAX_ATTEMPTS = 3;

    /**
     * JSON keys and the content type value shared by the horoscope rate, consume and share
     * requests.
     */
    private static final String JSON_ID = "id";
    private static final String CONTENT_TYPE = "type";
    private static final String HOROSCOPE = "Horoscope";

    private final EventBus bus;
    private final Application application;
    private final AppRateRepository appRateRepository;
    private final SoltetraRestService soltetraRestService;
    private final SharedPreferencesUtil sPrefs;
    private final CustomerRepository customerRepo;
    private final HoroscopeRepository horoscopeRepo;
    private final AstrologersRepository astrologersRepo;
    private final LocalDeviceRepository deviceRepo;
    private final BannerRepository bannerRepository;
    private final InboxRepository inboxRepo;
    private final PreferencesRepository preferencesRepo;
    private final DeviceInfo deviceInfo;
    private final UnitOfWork uow;

    /**
     * Current auth token, passed as the first argument of every service call. It is read on the
     * sync thread and replaced by authorization(). While it is null, doSync authorizes before
     * sending anything.
     */
    private volatile String authToken;

    /**
     * A single-thread executor, so sync runs are serialized: a second sync waits until the
     * previous doSync has finished on the same thread.
     */
    private final Scheduler syncScheduler = Schedulers.from(Executors.newSingleThreadScheduledExecutor());

    RetrofitSoltetraApi(
            EventBus bus,
            Application application,
            AppRateRepository appRateRepository,
            SoltetraRestService soltetraRestService,
            SharedPreferencesUtil sPrefs,
            CustomerRepository customerRepo,
            HoroscopeRepository horoscopeRepo,
            AstrologersRepository astrologersRepo,
            LocalDeviceRepository deviceRepo,
            BannerRepository bannerRepository,
            InboxRepository inboxRepo,
            PreferencesRepository preferencesRepo,
            DeviceInfo deviceInfo,
            UnitOfWork uow) {
        this.bus = checkNotNull(bus, "eventBus is mandatory");
        this.application = checkNotNull(application, "application is mandatory");
        this.appRateRepository = checkNotNull(appRateRepository, "appRateRepository is mandatory");
        this.soltetraRestService = checkNotNull(soltetraRestService, "soltetraRestService is mandatory");
        this.sPrefs = checkNotNull(sPrefs, "sPrefs is mandatory");
        this.customerRepo = checkNotNull(customerRepo, "customerRepo is mandatory");
        this.horoscopeRepo = checkNotNull(horoscopeRepo, "horoscopeRepo is mandatory");
        this.astrologersRepo = checkNotNull(astrologersRepo, "astrologersRepo is mandatory");
        this.deviceRepo = checkNotNull(deviceRepo, "deviceRepo is mandatory");
        this.bannerRepository = checkNotNull(bannerRepository, "bannerRepository is mandatory");
        this.inboxRepo = checkNotNull(inboxRepo, "inboxRepo is mandatory");
        this.preferencesRepo = checkNotNull(preferencesRepo, "preferencesRepo is mandatory");
        this.deviceInfo = checkNotNull(deviceInfo, "deviceInfo is mandatory");
        this.uow = checkNotNull(uow, "uow is mandatory");

        // Restores the token persisted by an earlier authorization. If none is stored, orNull
        // leaves the field null, which forces authorization on the first sync.
        this.authToken = sPrefs.getCompatibilityAuthToken(deviceRepo).orNull();
    }

    @Override
    public void pushLocalChanges() {
        sync(Collections.emptyMap(), true);
    }

    @Override
    public Single<SyncResult> sync(Map<String, ? extends Serializable> syncContext) {
        return sync(syncContext, false);
    }

    @SuppressLint("RxSubscribeOnError")
    private Single<SyncResult> sync(Map<String, ? extends Serializable> syncContext, boolean pushLocalChangesOnly) {
        if (pushLocalChangesOnly) {
            Timber.d("Local changes push requested.");
        } else {
            Timber.d("Sync requested with context: %s .", syncContext);
        }

        // The BirthDateInfo travels in the context map under its class name. If the key is absent,
        // the value is null and syncProfile sends only customer data. If a different type is
        // stored under that key, the cast throws ClassCastException here, on the caller's thread.
        final BirthDateInfo birthDateInfo = (BirthDateInfo) syncContext.get(BirthDateInfo.class.getName());

        final Single<SyncResult> syncResultSingle =
                Single.fromCallable(() -> {
                            // Posted inside the callable, so the sticky start event appears only
                            // once work really begins on the sync thread. Subscribers registering
                            // later still see that a sync is running.
                            bus.postSticky(new SyncStartEvent(pushLocalChangesOnly));
                            doSync(pushLocalChangesOnly, birthDateInfo);
                            return SyncResult.OK;
                        })
                        .subscribeOn(syncScheduler)
                        .onErrorReturn(throwable -> {
                            final SyncResult result;
                            if (throwable instanceof ServerUnreachableException) {
                                Timber.w(throwable, "Server is unreachable.");
                                result = SyncResult.NO_INET;
                            } else {
                                Timber.e(throwable, "Unknown error during server sync.");
                                result = SyncResult.ERROR;
                            }
                            return result;
                        })
                        .doOnSuccess(result -> {
                            Timber.d("Sync result: %s .", result);
                            bus.removeStickyEvent(SyncStartEvent.class);
                            bus.post(new SyncCompleteEvent(result, pushLocalChangesOnly));
                        })
                        .cache();

        // Subscribing here starts the sync right away, even if the caller never subscribes.
        // Disposing only drops this throwaway observer; cache keeps its own upstream subscription,
        // so the work continues and later subscribers receive the stored result.
        syncResultSingle.subscribe().dispose();

        return syncResultSingle;
    }

    /**
     * Entry point for retried requests; the count starts at attempt 0.
     */
    private JSONObject executeRequest(Call<JSONObject> call) throws JSONException {
        return executeRequest(call, 0);
    }

    /**
     * Recursive retry. A non-successful response, or an IOException other than a connectivity
     * failure, re-runs a clone of the call with attempt + 1. A Retrofit Call can execute only
     * once, which is why a clone is needed. Once attempt reaches MAX_ATTEMPTS, RequestAttemptsLeft
     * is thrown. A successful response returns its JSON body.
     */
    private JSONObject executeRequest(Call<JSONObject> call, int attempt) throws JSONException {
        JSONObject jsonResponse;
        try {
            final Response<JSONObject> response = call.execute();
            if (!response.isSuccessful()) {
                // A 401 triggers a full authorization() before the retry, which also counts as one
                // attempt. Authorization can itself throw, which ends this request.
                if (response.code() == NEED_AUTH_CODE) {
                    Timber.i("No authorization token. Request it from server.");
                    authorization();
                }
                if (attempt < MAX_ATTEMPTS) {
                    Timber.d(EXECUTE_CALL_AND_ATTEMPTS, call, attempt, MAX_ATTEMPTS);
                    jsonResponse = executeRequest(call.clone(), attempt + 1);
                } else {
                    throw new RequestAttemptsLeft(MESSAGE_ALL_ATTEMPTS_LEFT + call);
                }
            } else {
                jsonResponse = response.body();
            }
        } catch (UnknownHostException | NoRouteToHostException | PortUnreachableException | ConnectException e) {
            throw new ServerUnreachableException(e);
        } catch (IOException e) {
            if (attempt < MAX_ATTEMPTS) {
                Timber.d(EXECUTE_CALL_AND_ATTEMPTS, call, attempt, MAX_ATTEMPTS);
                jsonResponse = executeRequest(call.clone(), attempt + 1);
            } else {
                throw new RequestAttemptsLeft(MESSAGE_ALL_ATTEMPTS_LEFT + call, e);
            }
        }
        return jsonResponse;
    }

    /**
     * Obtains a new token by sending the stored device description. The new token is written to
     * both the field and shared preferences, so later requests and later app starts use it.
     */
    private void authorization() throws JSONException {
        final Instant syncedTime = Instant.now();

        final JSONObject json = new JSONObject();
        final LocalDevice device = deviceRepo.get();

        final JSONObject deviceDataForRequest = getDeviceBody(device);
        json.put("device", deviceDataForRequest);
        // previousAuthToken is sent only when a token is already held, so the very first
        // authorization omits the key.
        if (authToken != null) {
            json.put("previousAuthToken", authToken);
        }

        final Call<JSONObject> authorize = soltetraRestService.authorize(json);
        authToken = executeAuthorization(authorize);
        sPrefs.setAuthToken(authToken);

        // We have already sent deviceBody as body in request, so update deviceSyncedTime.
        deviceRepo.updateSynced(syncedTime);
    }

    private String executeAuthorization(Call<JSONObject> call) throws JSONException {
        return executeAuthorization(call, 0);
    }

    /**
     * Same retry scheme as executeRequest: up to four executions, cloning the call each time. A
     * successful response whose authToken is missing, JSON null or whitespace only (for example "
     * ") raises AuthorizationException straight away, with no retry.
     */
    private String executeAuthorization(Call<JSONObject> call, int attempt) throws JSONException {
        Timber.d("Start authorization attempt: %s .", attempt);
        String authToken;
        try {
            final Response<JSONObject> response = call.execute();
            if (response.isSuccessful()) {
                final JSONObject jsonObject = response.body();
                // isNull is true both for an absent key and for an explicit JSON null, and both
                // lead to the broken-response exception below.
                if (!jsonObject.isNull("authToken")) {
                    authToken = jsonObject.getString("authToken");
                } else {
                    authToken = null;
                }
                if (authToken == null
                        || CharMatcher.whitespace().matchesAllOf(authToken)) {
                    throw new AuthorizationException("Auth response is broken. Response: " + response);
                }
                Timber.d("Authorization success, token received.");
            } else {
                if (attempt < MAX_ATTEMPTS) {
                    Timber.d(EXECUTE_CALL_AND_ATTEMPTS, call, attempt, MAX_ATTEMPTS);
                    authToken = executeAuthorization(call.clone(), attempt + 1);
                } else {
                    throw new AuthorizationException(MESSAGE_ALL_ATTEMPTS_LEFT + call);
                }
            }
        } catch (UnknownHostException | NoRouteToHostException | PortUnreachableException | ConnectException e) {
            throw new ServerUnreachableException(e);
        } catch (IOException e) {
            if (attempt < MAX_ATTEMPTS) {
                Timber.d(EXECUTE_CALL_AND_ATTEMPTS, call, attempt, MAX_ATTEMPTS);
                authToken = executeAuthorization(call.clone(), attempt + 1);
            } else {
                throw new AuthorizationException(MESSAGE_ALL_ATTEMPTS_LEFT + call, e);
            }
        }
        return authToken;
    }

    /**
     * Runs the whole sync on the sync thread. The device and profile steps are not guarded, so any
     * exception there ends the run and is reported through onErrorReturn. Each later step is
     * wrapped so that its RuntimeExceptions are logged and the following steps still run. A
     * JSONException is checked and escapes every guard.
     */
    private void doSync(boolean pushLocalChangesOnly, BirthDateInfo birthDateInfo) throws JSONException {
        Timber.d("Sync started");
        // Obtains a token before the first request, so executeRequest does not have to recover
        // from a 401 on its first call.
        if (authToken == null) {
            authorization();
        }

        boolean changesReceived = false;

        // Device must be synced first.
        changesReceived = syncDevice() || changesReceived;

        changesReceived = syncProfile(birthDateInfo) || changesReceived;
        try {
            changesReceived = sendUnSyncedHoroscopes() || changesReceived;
        } catch (RuntimeException e) {
            Timber.w(e, "Can't sync horoscopes.");
        }
        try {
            changesReceived = sendUnSyncedMessages() || changesReceived;
        } catch (RuntimeException e) {
            Timber.w(e, "Can't sync messages.");
        }
        try {
            changesReceived = syncPreferences() || changesReceived;
        } catch (RuntimeException e) {
            Timber.w(e, "Can't sync preferences.");
        }
        try {
            changesReceived = syncShareInfos() || changesReceived;
        } catch (RuntimeException e) {
            Timber.w(e, "Can't sync shareInfos.");
        }
        try {
            changesReceived = syncAppRate() || changesReceived;
        } catch (RuntimeException e) {
            Timber.w(e, "Can't sync appRate.");
        }
        try {
            changesReceived = syncBanners() || changesReceived;
        } catch (RuntimeException e) {
            Timber.w(e, "Can't sync Banners.");
        }
        // Every push response is itself a change set that has already been saved, so a separate
        // pull happens only on a full sync that sent nothing. Example: a full sync with no local
        // edits sends no push request and performs one getChangeSet call.
        if (!pushLocalChangesOnly && !changesReceived) {
            changesReceived = true;
            pullChanges();
        }

        Timber.d("Sync finished, changes received: %s .", changesReceived);
    }

    /**
     * Builds a profile update from the unsynced customer and from the optional BirthDateInfo, then
     * sends it only if the body is non-empty. An unsynced customer always adds birthTimeIsAccurate
     * and appProfileStatus, so any such customer causes a request; with no customer and no
     * BirthDateInfo, nothing is sent.
     */
    private boolean syncProfile(BirthDateInfo birthDateInfo) throws JSONException {
        final boolean hasChanges;
        JSONObject requestBody = new JSONObject();

        final Instant syncedTime = Instant.now();
        final Customer customer = customerRepo.getUnSynced();
        if (customer != null) {

            final Optional<LocalDate> customerBirthDateOptional = customer.getBirthDate(); // This is numerical date

            if (customerBirthDateOptional.isPresent()) {
                final LocalDate customerBirthDate = customerBirthDateOptional.get();
                final Optional<LocalTime> birthTimeOptional = customer.getBirthTime();
                // With a birth time the value holds date and time; without one it holds only the
                // date. Example: date 1990-05-17 and time 08:30 give "1990-05-17T08:30:00", while
                // the date alone gives "1990-05-17".
                if (birthTimeOptional.isPresent()) {
                    final LocalTime birthTime = birthTimeOptional.get();
                    final LocalDateTime dateTime = LocalDateTime.of(customerBirthDate, birthTime);
                    final String birthDateTimeString = DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(dateTime);
                    requestBody.put(FIELD_BIRTH_DATE, birthDateTimeString);
                } else {
                    final String birthDateString = DateTimeFormatter.ISO_LOCAL_DATE.format(customerBirthDate);
                    requestBody.put(FIELD_BIRTH_DATE, birthDateString);
                }
            }
            final Optional<String> userViewOfBirthDateOptional = customer.getBirthDateUserView();
            if (userViewOfBirthDateOptional.isPresent()) {
                requestBody.put("dateOfBirth", userViewOfBirthDateOptional.get());
            }
            final Optional<String> customerBirthTimeOptional = customer.getBirthTimeUserView();

            if (customerBirthTimeOptional.isPresent()) {
                requestBody.put("timeOfBirth", customerBirthTimeOptional.get());
            }

            final Optional<Gender> genderOptional = customer.getGender();

            if (genderOptional.isPresent()) {
                final Gender gender = genderOptional.get();
                requestBody.put("gender", Convertors.convertFromEnumToString(gender));
            }

            requestBody.put("birthTimeIsAccurate", customer.isBirthTimeIsAccurate());

            final Optional<String> countryOptional = customer.getCountry();
            if (countryOptional.isPresent()) {
                requestBody.put("country", countryOptional.get());
            }

            final Optional<String> birthPlaceOptional = customer.getBirthLocation();

            if (birthPlaceOptional.isPresent()) {
                requestBody.put("birthLocation", birthPlaceOptional.get());
            }

            final Optional<String> sourceServiceLocationIDOptional = customer.getSourceServiceLocationID();

            if (sourceServiceLocationIDOptional.isPresent()) {
                requestBody.put("sourceServiceLocationID", sourceServiceLocationIDOptional.get());
            }

            final Optional<String> displayedCountryOptional = customer.getDisplayedCountry();

            if (displayedCountryOptional.isPresent()) {
                requestBody.put("displayedCountry", displayedCountryOptional.get());
            }

            final Optional<String> userTypedBirthLocationOptional = customer.getUserTypedBirthLocation();

            if (userTypedBirthLocationOptional.isPresent()) {
                final String userTypedBirthLocation = userTypedBirthLocationOptional.get();
                requestBody.put("userTypedBirthLocation", userTypedBirthLocation);
            }

            final Optional<Double> latitudeOptional = customer.getLatitude();
            final Optional<Double> longitudeOptional = customer.getLongitude();

            // geoCoordinates is sent only when both latitude and longitude exist; a single
            // coordinate is dropped.
            if (latitudeOptional.isPresent() && longitudeOptional.isPresent()) {
                final JSONObject coordsJson = new JSONObject();

                final Double latitude = latitudeOptional.get();
                final Double longitude = longitudeOptional.get();

                coordsJson.put("latitude", latitude);
                coordsJson.put("longitude", longitude);

                requestBody.put("geoCoordinates", coordsJson);
            }
            // The nested address object is filled from whichever parsed parts exist. It is
            // attached only when at least one part was added, so an empty object is never sent.
            final JSONObject addressJson = new JSONObject();

            final Optional<String> fullNormalizedAddressOptional = customer.getFullNormalizedAddress();
            if (fullNormalizedAddressOptional.isPresent()) {
                addressJson.put("fullNormalizedAddress", fullNormalizedAddressOptional.get());
            }
            final Optional<String> engFullNormalizedAddressOptional = customer.getEngFullNormalizedAddress();
            if (engFullNormalizedAddressOptional.isPresent()) {
                addressJson.put("engFullNormalizedAddress", engFullNormalizedAddressOptional.get());
            }

            final Optional<String> parsedCountryOptional = customer.getParsedCountry();
            if (parsedCountryOptional.isPresent()) {
                addressJson.put("country", parsedCountryOptional.get());
            }
            final Optional<String> parsedRegionOptional = customer.getParsedRegion();
            if (parsedRegionOptional.isPresent()) {
                addressJson.put("region", parsedRegionOptional.get());
            }
            final Optional<String> parsedSubRegionOptional = customer.getParsedSubRegion();
            if (parsedSubRegionOptional.isPresent()) {
                addressJson.put("subRegion", parsedSubRegionOptional.get());
            }
            final Optional<String> parsedCityOptional = customer.getParsedCity();
            if (parsedCityOptional.isPresent()) {
                addressJson.put("city", parsedCityOptional.get());
            }
            final Optional<String> parsedSubCityOptional = customer.getParsedSubCity();
            if (parsedSubCityOptional.isPresent()) {
                addressJson.put("subCity", parsedSubCityOptional.get());
            }
            if (addressJson.length() > 0) {
                requestBody.put("address", addressJson);
            }
            final AppProfileStatus appProfileStatus = customer.isComplete()
                    ? AppProfileStatus.COMPLETE
                    : AppProfileStatus.NOT_COMPLETE;
            requestBody.put("appProfileStatus", Convertors.convertFromEnumToString(appProfileStatus));
        }

        // Runs after the customer fields, and JSONObject.put replaces existing keys. A
        // BirthDateInfo therefore overrides any birthDate and dateOfBirth taken from the customer,
        // and on its own it is enough to trigger the request.
        if (birthDateInfo != null) {
            String birthDate = DateTimeFormatter.ISO_LOCAL_DATE.format(birthDateInfo.getBirthData());
            String userRepr = birthDateInfo.getUserRepresentation();
            requestBody.put(FIELD_BIRTH_DATE, birthDate);
            requestBody.put("dateOfBirth", userRepr);
        }

        if (requestBody.length() > 0) {

            final LocalDevice device = deviceRepo.get();
            final String continuationToken = device.getContinuationToken().orNull();

            final Call<JSONObject> updateCustomerProfile = soltetraRestService.updateCustomerProfile(authToken, continuationToken, requestBody);

            final JSONObject response = executeRequest(updateCustomerProfile);
            // Passing Customer.class matches neither override in saveChangeSetToDB, so inbox and
            // preference updates in this response follow the usual synced-only rule.
            saveChangeSetToDB(response, syncedTime, Customer.class);

            hasChanges = true;
        } else {
            hasChanges = false;
        }

        return hasChanges;
    }

    /**
     * Compares the live DeviceInfo with the stored device field by field. Any difference rewrites
     * the stored data, and the result of isNeedSendToServer decides whether the device is sent.
     * Returns true only when a request was made.
     */
    private boolean syncDevice() throws JSONException {
        final boolean hasChanges;
        final Instant syncedTime = Instant.now();
        LocalDevice device = deviceRepo.get();

        if (!deviceInfo.getOsVersion().equals(device.getOsVersion())
                || !deviceInfo.getApplicationVersion().equals(device.getApplicationVersion())
                || !deviceInfo.getTimeZone().equals(device.getTimeZone())
                || deviceInfo.getResolutionWidth() != device.getResolutionWidth()
                || deviceInfo.getResolutionHeight() != device.getResolutionHeight()
                || Float.compare(deviceInfo.getDensity(), device.getDensity()) != 0
                || deviceInfo.getTotalRam() != device.getTotalRam()
                || !deviceInfo.getLanguage().equals(device.getLanguage())
                || !deviceInfo.getLocale().equals(device.getLocale())
                || !deviceInfo.getUiLang().equals(device.getUiLanguage())) {
            // The updated device returned by the repository replaces the local variable, so the
            // send check and the request body use the new values.
            device = saveDeviceInfoToDB(deviceInfo);
        }
        if (device.isNeedSendToServer()) {
            final JSONObject jsonForServerRequest = getDeviceBody(device);
            final String continuationToken = deviceRepo.get().getContinuationToken().orNull();
            final Call<JSONObject> updateDevice = soltetraRestService.updateDevice(authToken, continuationToken, jsonForServerRequest);

            final JSONObject response = executeRequest(updateDevice);
            saveChangeSetToDB(response, syncedTime, LocalDevice.class);

            // Recorded after the response is saved, using the time captured before the request.
            deviceRepo.updateSynced(syncedTime);
            hasChanges = true;
        } else {
            hasChanges = false;
        }
        return hasChanges;
    }

    private LocalDevice saveDeviceInfoToDB(DeviceInfo deviceInfo) {
        return deviceRepo.updateDeviceData(deviceInfo.getOsVersion(),
                deviceInfo.getTimeZone(),
                deviceInfo.getApplicationVersion(),
                deviceInfo.getResolutionWidth(),
                deviceInfo.getResolutionHeight(),
                deviceInfo.getDensity(),
                deviceInfo.getTotalRam(),
                deviceInfo.getLanguage(),
                deviceInfo.getLocale(),
                deviceInfo.getUiLang());
    }

    /**
     * Applies one server change set in a single unit of work: profile, astrologers, horoscopes,
     * messages, preferences, banners, continuation token, profile fill mode and last sync time.
     * ignoreModification names the entity type the caller just pushed. For InboxItem and
     * Preferences, it lets server data replace local data that is not yet synced.
     */
    private void saveChangeSetToDB(final JSONObject jsonObject,
                                   final Instant syncedTime,
                                   final Class ignoreModification) {
        uow.doWork(() -> {
            final ChangeSetParser changeSetParser =
                    new ChangeSetParser(jsonObject,
                            DateTimeUtil.getDateFormatterFull(application.getResources()),
                            DateTimeUtil.getTimeFormatter(application));

            final boolean birthPlaceSearchOn = changeSetParser.isBirthPlaceSearchOn();
            deviceRepo.updateBirthPlaceSearchOn(birthPlaceSearchOn);

            final CustomerProfile profile = changeSetParser.getCustomerProfile();
            if (profile != null) {
                customerRepo.updateFromServer(profile, birthPlaceSearchOn, syncedTime);
            }
            final List<Astrologer> astrologers = changeSetParser.getAstrologers();
            if (!astrologers.isEmpty()) {
                astrologersRepo.saveAll(astrologers);
            }
            final List<HoroscopeContainer> containers = changeSetParser.getHoroscopeContainers();
            for (HoroscopeContainer container : containers) {
                horoscopeRepo.addOrUpdate(container);
            }
            List<InboxItem> messages = changeSetParser.getMessages();
            for (InboxItem message : messages) {

                // A message is written only if the local copy is already synced, or if this save
                // follows a message push. Unsynced local read state therefore survives a pull,
                // which passes null.
                boolean needToSaveMessage = inboxRepo.isMessageSynced(message.getId())
                        || ignoreModification == InboxItem.class;

                if (needToSaveMessage) {
                    inboxRepo.addOrUpdate(message);
                }
            }
            final Preferences localPreferences = preferencesRepo.get();
            final Preferences serverPreferences = changeSetParser.getPreferences();

            // Same rule for preferences: local edits that are still unsynced are kept, unless this
            // save answers the preferences push itself.
            final boolean needToUpdate = localPreferences.isSynced()
                    || ignoreModification == Preferences.class;

            if (needToUpdate) {
                preferencesRepo.update(serverPreferences);
            }

            List<Banner> bannerList = changeSetParser.getBanners();
            // Active banners are replaced by the server list on every save, and non-active ones
            // are cleared afterwards.
            bannerRepository.replaceActiveBanners(bannerList);
            bannerRepository.clearNonActiveBanners();

            String continuationToken = changeSetParser.getContinuationToken();
            // The continuation token from each response is stored, and the next request or pull in
            // this run reads it again from deviceRepo.
            deviceRepo.updateContinuationToken(continuationToken);

            int profileFillMode = changeSetParser.getProfileFillMode();
            deviceRepo.updateProfileFillMode(profileFillMode);

            deviceRepo.setLastSuccessfulSyncDate(syncedTime);
        });
    }

    /**
     * For each unsynced container, sends a like or dislike if the rate needs syncing and a consume
     * request if the showing needs syncing. Each response is saved, and the container is marked
     * synced when hasChanges is set.
     */
    private boolean sendUnSyncedHoroscopes() throws JSONException {
        boolean hasChanges = false;

        final Instant syncedTime = Instant.now();
        final List<HoroscopeContainer> unSyncedHoroscopes = horoscopeRepo.getUnSyncedHoroscopes();
        for (final HoroscopeContainer horoscopeContainer : unSyncedHoroscopes) {

            if (horoscopeContainer.isRateSyncNeeded()) {
                final JSONObject requestBody = new JSONObject();
                requestBody.put(JSON_ID, horoscopeContainer.getId());
                requestBody.put(CONTENT_TYPE, HOROSCOPE);
                final Optional<LikeDislike> rateOptional = horoscopeContainer.getRate();
                // The code relies on isRateSyncNeeded implying that a rate is present. Guava's
                // Optional.get throws IllegalStateException when it is absent, and doSync catches
                // and logs that.
                final LikeDislike rate = rateOptional.get();

                final LocalDevice device = deviceRepo.get();
                final String continuationToken = device.getContinuationToken().orNull();

                // Only LIKE uses the like endpoint; any other rate value is sent as a dislike.
                final JSONObject response = LikeDislike.LIKE == rate ?
                        executeRequest(soltetraRestService.likeHoroscope(authToken, continuationToken, requestBody))
                        : executeRequest(soltetraRestService.dislikeHoroscope(authToken, continuationToken, requestBody));
                saveChangeSetToDB(response, syncedTime, HoroscopeContainer.class);

                hasChanges = true;
            }
            if (horoscopeContainer.isShowingSyncNeeded()) {
                final JSONObject requestBody = new JSONObject();
                requestBody.put(JSON_ID, horoscopeContainer.getId());
                requestBody.put(CONTENT_TYPE, HOROSCOPE);

                final LocalDevice device = deviceRepo.get();
                final String continuationToken = device.getContinuationToken().orNull();

                final Call<JSONObject> consumeHoroscope = soltetraRestService.consumeHoroscope(authToken, continuationToken, requestBody);
                final JSONObject response = executeRequest(consumeHoroscope);
                saveChangeSetToDB(response, syncedTime, HoroscopeContainer.class);

                hasChanges = true;
            }
            if (hasChanges) {
                horoscopeRepo.markSynced(horoscopeContainer.getId(), syncedTime);
            }
        }
        return hasChanges;
    }

    /**
     * Sends every unsynced read message in one batched request, then marks them all synced with
     * one timestamp. Example: read messages with ids 5, 7 and 9 give {"inboxMessageIds":[5,7,9]},
     * followed by setSynced with the array [5, 7, 9].
     */
    private boolean sendUnSyncedMessages() throws JSONException {
        final boolean hasChanges;

        final Instant syncedTime = Instant.now();
        final List<InboxItem> unSyncedReadMessages = inboxRepo.getUnSyncedReadMessages();
        hasChanges = !unSyncedReadMessages.isEmpty();
        if (hasChanges) {
            JSONObject requestBody = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            requestBody.put("inboxMessageIds", jsonArray);
            for (InboxItem item : unSyncedReadMessages) {
                jsonArray.put(item.getId());
            }

            final LocalDevice device = deviceRepo.get();
            final String continuationToken = device.getContinuationToken().orNull();

            final Call<JSONObject> consumeInboxMessages = soltetraRestService.consumeInboxMessages(authToken, continuationToken, requestBody);
            final JSONObject response = executeRequest(consumeInboxMessages);
            // InboxItem.class lets server copies of messages overwrite local ones during this
            // save, even though they are not yet marked synced.
            saveChangeSetToDB(response, syncedTime, InboxItem.class);

            // The ids are copied into a primitive array only after the response is saved, so a
            // failed request leaves the messages unsynced for the next run.
            final long[] itemIdArray = new long[unSyncedReadMessages.size()];
            for (int i = 0; i < unSyncedReadMessages.size(); i++) {
                InboxItem item = unSyncedReadMessages.get(i);
                itemIdArray[i] = item.getId();
            }
            inboxRepo.setSynced(syncedTime, itemIdArray);
        }

        return hasChanges;
    }

    /**
     * Pushes the preferences only when the local copy is unsynced. They are marked synced after
     * the response has been saved with the Preferences override.
     */
    private boolean syncPreferences() throws JSONException {
        boolean hasChanges = false;

        final Instant syncedTime = Instant.now();
        final Preferences preferences = preferencesRepo.get();
        if (!preferences.isSynced()) {

            JSONObject requestBody = new JSONObject();
            JSONObject preferencesJson = new JSONObject();
            requestBody.put("horoscopePreferences", preferencesJson);
            preferencesJson.put("wantToReceiveHoroscopePush", preferences.isWantToReceivePush());
            // The remind time is sent as its toString form.
            preferencesJson.put("horoscopePreferredRemindTime", preferences.getPreferredRemindTime().toString());

            final LocalDevice device = deviceRepo.get();
            final String continuationToken = device.getContinuationToken().orNull();

            final Call<JSONObject> updateCustomerPreferences = soltetraRestService.updateCustomerPreferences(authToken, continuationToken, requestBody);
            final JSONObject response = executeRequest(updateCustomerPreferences);
            saveChangeSetToDB(response, syncedTime, Preferences.class);

            preferencesRepo.markSynced(syncedTime);
            hasChanges = true;
        }
        return hasChanges;
    }

    /**
     * Sends one share request per unsynced ShareInfo, with the shared content id as a string
     * argument. Each share is marked synced by its sharing time in epoch milliseconds, before its
     * response is saved.
     */
    private boolean syncShareInfos() throws JSONException {
        boolean hasChanges = false;

        final Instant syncedTime = Instant.now();
        final List<ShareInfo> sharingInfos = horoscopeRepo.getNotSyncedSharingInfos();
        if (sharingInfos != null && !sharingInfos.isEmpty()) {
            for (ShareInfo shareInfo : sharingInfos) {

                final LocalDevice device = deviceRepo.get();
                final String continuationToken = device.getContinuationToken().orNull();

                final JSONObject jsonRequestBody = new JSONObject();
                jsonRequestBody.put("sharingType", shareInfo.getSharingPackage());
                jsonRequestBody.put(CONTENT_TYPE, HOROSCOPE);

                final Call<JSONObject> shareContent = soltetraRestService.shareContent(authToken, continuationToken, String.valueOf(shareInfo.getSharedContentID()), jsonRequestBody);
                final JSONObject response = executeRequest(shareContent);
                horoscopeRepo.setSharingIntoSynced(shareInfo.getDateOfSharing().toEpochMilli());
                saveChangeSetToDB(response, syncedTime, HoroscopeContainer.class);

            }
            hasChanges = true;
        }
        return hasChanges;
    }

    /**
     * Sends one rate request per unsynced log. The request carries epoch seconds, but markSynced
     * receives epoch milliseconds of the same Instant. Example: Instant.ofEpochSecond(120,
     * 500_000_000) is sent as 120 and marked as 120500.
     */
    private boolean syncAppRate() throws JSONException {
        boolean hasChanges = false;

        final Instant syncedTime = Instant.now();
        final List<AppRateLog> unSyncedRates = appRateRepository.getUnSyncedRates();
        if (unSyncedRates != null && !unSyncedRates.isEmpty()) {
            for (AppRateLog appRateLog : unSyncedRates) {
                final LocalDevice device = deviceRepo.get();
                final String continuationToken = device.getContinuationToken().orNull();
                final JSONObject jsonRequestBody = new JSONObject();
                final Instant rateDate = appRateLog.getRateDate();
                jsonRequestBody.put("rateDate", rateDate.getEpochSecond());

                final JSONObject jsonObject = executeRequest(soltetraRestService.rateApplication(authToken, continuationToken, jsonRequestBody));
                appRateRepository.markSynced(rateDate.toEpochMilli());
                saveChangeSetToDB(jsonObject, syncedTime, HoroscopeContainer.class);
            }
            hasChanges = true;
        }
        return hasChanges;
    }

    /**
     * Only banners with a redirect date are sent; the others are skipped and do not set
     * hasChanges. Each sent banner carries its id and the redirect time in epoch seconds.
     */
    private boolean syncBanners() throws JSONException {
        boolean hasChanges = false;

        final Instant syncedTime = Instant.now();
        final List<Banner> bannersForSending = bannerRepository.getBannersForSending();
        for (Banner banner : bannersForSending) {
            final LocalDevice device = deviceRepo.get();
            final String continuationToken = device.getContinuationToken().orNull();
            Optional<Long> epochSecond = banner.getRedirectDate().transform(Instant::getEpochSecond);
            if (epochSecond.isPresent()) {
                final JSONObject jsonRequestBody = new JSONObject();
                final Long redirectEpochSecond = epochSecond.get();
                final Long bannerID = banner.getBannerID();

                jsonRequestBody.put("id", bannerID);
                jsonRequestBody.put("redirectDate", redirectEpochSecond);

                final JSONObject jsonObject = executeRequest(soltetraRestService.redirectBanner(authToken, continuationToken, jsonRequestBody));
                bannerRepository.markSynced(bannerID, syncedTime);
                saveChangeSetToDB(jsonObject, syncedTime, HoroscopeContainer.class);
                hasChanges = true;
            }
        }
        return hasChanges;
    }

    /**
     * Fetches the server change set. The overload without a continuation token is used when none
     * is stored yet, as on the first sync. It passes null as ignoreModification, so unsynced local
     * messages and preferences are kept.
     */
    private void pullChanges() throws JSONException {
        final Instant syncedTime = Instant.now();

        final LocalDevice device = deviceRepo.get();
        final String continuationToken = device.getContinuationToken().orNull();

        final Call<JSONObject> changeSetCall;
        if (continuationToken == null) {
            changeSetCall = soltetraRestService.getChangeSet(authToken);
        } else {
            changeSetCall = soltetraRestService.getChangeSet(authToken, continuationToken);
        }

        final JSONObject response = executeRequest(changeSetCall);
        saveChangeSetToDB(response, syncedTime, null);
    }

    /**
     * Serializes the stored device for authorization and device updates. pushToken is included
     * only when present, and the id comes from the live DeviceInfo rather than the stored device.
     */
    private JSONObject getDeviceBody(LocalDevice device) throws JSONException {
        final JSONObject deviceBody = new JSONObject();
        deviceBody.put("deviceClass", device.getDeviceClass());
        deviceBody.put("osVersion", device.getOsVersion());
        deviceBody.put("resolution", device.getResolution());
        deviceBody.put("name", device.getName());
        deviceBody.put("timeZone", device.getTimeZone());
        deviceBody.put("applicationVersion", device.getApplicationVersion());
        deviceBody.put("resolutionWidth", device.getResolutionWidth());
        deviceBody.put("resolutionHeight", device.getResolutionHeight());
        deviceBody.put("density", device.getDensity());
        deviceBody.put("manufacturer", device.getManufacturer());
        deviceBody.put("model", device.getModel());
        deviceBody.put("totalRam", device.getTotalRam());
        deviceBody.put("language", device.getLanguage());
        deviceBody.put("locale", device.getLocale());
        deviceBody.put("uiLanguage", device.getUiLanguage());
        Optional<String> pushToken = device.getPushToken();
        if (pushToken.isPresent()) {
            deviceBody.put("pushToken", pushToken.get());
        }
        deviceBody.put("id", deviceInfo.getDeviceId());
        return deviceBody;
    }

}
