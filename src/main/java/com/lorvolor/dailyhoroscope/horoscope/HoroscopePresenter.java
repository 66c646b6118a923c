/*
 * Drives the horoscope screen: on attach and on some bus events it reads the stored customer and
 * device settings, then shows date picking, a welcome or complete-profile fragment, or the stored
 * horoscope list. A picked birth date is sent through a sync call. Its result arrives on the main
 * thread and shows either the content or an error. Likes, dislikes, shares and shown marks are
 * written to the horoscope repository on the io scheduler, and each write is followed by
 * pushLocalChanges. Banner visibility needs two flags: needShowBanner, set by the banner
 * controller through show and hide, and canShowBanner, set when content is rebuilt; both are read
 * in a main-thread task.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.answers.RatingEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.lorvolor.dailyhoroscope.BirthDateInfo;
import com.lorvolor.dailyhoroscope.Constants;
import com.lorvolor.dailyhoroscope.FabricAnswersUtil;
import com.lorvolor.dailyhoroscope.R;
import com.lorvolor.dailyhoroscope.banner.BannerContainer;
import com.lorvolor.dailyhoroscope.banner.BannerController;
import com.lorvolor.dailyhoroscope.banner.BannerView;
import com.lorvolor.dailyhoroscope.customer.Customer;
import com.lorvolor.dailyhoroscope.customer.CustomerRepository;
import com.lorvolor.dailyhoroscope.localdevice.LocalDevice;
import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceRepository;
import com.lorvolor.dailyhoroscope.localdevice.MarkProfileOpenedEvent;
import com.lorvolor.dailyhoroscope.server.SyncCompleteEvent;
import com.lorvolor.dailyhoroscope.server.SyncResult;
import com.lorvolor.dailyhoroscope.server.SoltetraApi;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.Instant;

import timber.log.Timber;

/**
 * Serves both as the view's interaction listener and as the banner container handed to the banner
 * controller in attachView.
 */
final class HoroscopePresenter extends MvpBasePresenter<HoroscopeView> implements HoroscopeView.UserInteractionListener,
                                                              BannerContainer {
    /**
     * Starting value of currentPeriod, and the period restored after an unread horoscope change.
     */
    private static final ContentPeriod DEFAULT_DAY = ContentPeriod.TODAY;
    private static final String INFO_EVENT_TEXT = "OnEvent: %s";

    private final CustomerRepository customerRepo;
    private final HoroscopeRepository horoscopeRepo;
    private final LocalDeviceRepository localDeviceRepository;
    private final SoltetraApi soltetraApi;
    private final EventBus bus;
    private final BannerController bannerController;

    /**
     * The last period the view reported through onShowHoroscope; showContentFromDB uses it to pick
     * the starting page when content is rebuilt.
     */
    private ContentPeriod currentPeriod = DEFAULT_DAY;
    /**
     * True while the stored customer's profile is incomplete, and set to true after any successful
     * date sync; the view can read it through checkIsNeedWarningOnProfileIcon.
     */
    private boolean needWarningOnProfileIcon;
    /**
     * Non-null only while the birth-date sync started in onPickDate is pending; both of its
     * callbacks reset it to null.
     */
    private Disposable disposablePickDate;

    /** needShowBanner - value might be changed by showHide Banner component in other thread */
    private volatile boolean needShowBanner;
    /**
     * Written only in showContentFromDB: true when the stored list holds a TODAY entry, false
     * otherwise.
     */
    private boolean canShowBanner;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final HoroscopeChangeEvent event) {
        Timber.d(INFO_EVENT_TEXT, event);
        // An unread change resets the page to TODAY, so the next rebuild opens there; no rebuild
        // is started here.
        if (!event.isWasRead()) {
            currentPeriod = DEFAULT_DAY;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SyncCompleteEvent event) {
        Timber.d(INFO_EVENT_TEXT, event);
        // Skips the rebuild while onPickDate's own sync is pending, because that sync's callback
        // shows content itself; a non-OK result changes nothing.
        if (disposablePickDate == null && event.getResult() == SyncResult.OK) {
            start();
        }
    }

    /**
     * Re-runs start, which reads profileWasOpen again from the device repository.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(final MarkProfileOpenedEvent event) {
        Timber.d(INFO_EVENT_TEXT, event);
        start();
    }

    HoroscopePresenter(final CustomerRepository customerRepo,
                              final HoroscopeRepository horoscopeRepo,
                              final LocalDeviceRepository localDeviceRepository,
                              final SoltetraApi soltetraApi,
                              final EventBus eventBus,
                              final BannerController bannerController) {
        // Each dependency is null-checked here, so a missing binding fails at construction rather
        // than on first use.
        this.customerRepo = Preconditions.checkNotNull(customerRepo, "customerRepo is mandatory");
        this.horoscopeRepo = Preconditions.checkNotNull(horoscopeRepo, "horoscopeRepo is mandatory");
        this.localDeviceRepository = Preconditions.checkNotNull(localDeviceRepository, "localDeviceRepository is mandatory");
        this.soltetraApi = Preconditions.checkNotNull(soltetraApi, "net is mandatory");
        this.bus = Preconditions.checkNotNull(eventBus, "eventBus is mandatory");
        this.bannerController = Preconditions.checkNotNull(bannerController, "bannerController is mandatory");
    }

    @Override
    public void attachView(HoroscopeView view) {
        super.attachView(view);
        view.setUserInteractionListener(this);
        bannerController.attach(this);
        bus.register(this);
        // start runs last, after the listener, the banner container and the bus subscription are
        // in place, so the view is fully wired before the first screen is chosen.
        start();
    }

    @Override
    public void detachView() {
        super.detachView();
        bannerController.detach();
        bus.unregister(this);
        // Disposing the pending date sync drops its callbacks; clearing the field lets a
        // SyncCompleteEvent start a rebuild once a view is attached again.
        if (disposablePickDate != null && !disposablePickDate.isDisposed()) {
            disposablePickDate.dispose();
            disposablePickDate = null;
        }
    }

    /**
     * Chooses the screen from customer and device state. For example, a customer with a birth date
     * but an incomplete profile gets the profile fragments under fill mode 2 and the content list
     * under mode 1. Without a birth date, mode 1 shows date picking, mode 2 shows the profile
     * fragments, and any other mode leaves the view unchanged.
     */
    private void start() {
        ifViewAttached(view -> {
            final Customer customer = customerRepo.get();
            LocalDevice localDevice = localDeviceRepository.get();
            // profile fill mode: 1 - date picking first, 2 - welcome / complete profile screens
            final int profileFillMode = localDevice.getProfileFillMode();
            boolean showedProfile = localDevice.profileWasOpen();


            if (customer != null && customer.getBirthDate().isPresent()) {
                // The flag is updated before the icon refresh is requested, so the view sees the
                // new value.
                needWarningOnProfileIcon = !customer.isComplete();
                view.updateProfileIconStatus();
                if (profileFillMode == 2 && needWarningOnProfileIcon) {
                    showWelcomeOrCompleteProfile(view, showedProfile);
                } else {
                    showContentFromDB();
                }
            } else {
                if (profileFillMode == 1) {
                    view.showDatePicking();
                } else if (profileFillMode == 2) {
                    showWelcomeOrCompleteProfile(view, showedProfile);
                }
            }
        });
    }

    /**
     * Once the profile has been opened, the complete-profile prompt replaces the welcome screen.
     */
    private void showWelcomeOrCompleteProfile(final HoroscopeView view, final boolean showedProfile) {
        if (showedProfile) {
            view.arrangeNeedCompleteProfileFragment();
        } else {
            view.arrangeWelcomeFragment();
        }
    }

    /**
     * Locks date picking and sends the birth date as the initial sync map, keyed by the
     * BirthDateInfo class name. The result is handled on the main thread. An OK result shows
     * stored content with the warning on. Any other result or an exception shows the content
     * error. Both paths clear the date and reset disposablePickDate.
     */
    @Override public void onPickDate(final BirthDateInfo birthDateInfo) {
        ifViewAttached(HoroscopeView::lockDataPickingScreen);
        final Map<String, Object> initialAcc = ImmutableMap.of(BirthDateInfo.class.getName(), birthDateInfo);
        disposablePickDate = soltetraApi.sync(initialAcc).observeOn(AndroidSchedulers.mainThread()).subscribe(result ->{
            ifViewAttached(view -> {
                view.clearDate();
                if (result == SyncResult.OK) {
                    // Switched on after every successful date sync without rechecking the
                    // customer; start recomputes it from customer.isComplete on its next run.
                    needWarningOnProfileIcon = true;
                    view.updateProfileIconStatus();
                    showContentFromDB();
                } else {
                    view.showContentError();
                }
            });
            disposablePickDate = null;
        }, e -> {
            ifViewAttached(view -> {
                view.clearDate();
                view.showContentError();
            });
            disposablePickDate = null;
        });
    }

    @Override
    public boolean checkIsNeedWarningOnProfileIcon() {
        return needWarningOnProfileIcon;
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    @Override
    public void tryAgainEmptyHoroscopes() {
        // The result is ignored and the view is not touched here; any screen refresh must come
        // through the SyncCompleteEvent handler.
        soltetraApi.sync(Collections.emptyMap())
           .subscribe(result -> {}, e -> Timber.e(e, "Can't sync horoscopes"));
    }

    @Override
    public void tryAgainAfterDateSendError() {
        ifViewAttached(HoroscopeView::showDatePicking);
    }


    @Override
    public void onLike(final long contentId) {
        performLikeDislike(contentId, LikeDislike.LIKE);
    }

    @Override
    public void onDislike(final long contentId) {
        performLikeDislike(contentId, LikeDislike.DISLIKE);
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    private void performLikeDislike(final long contentId, final LikeDislike likeDislike) {
        // Like maps to rating 1 and dislike to -1 in the analytics event; the default branch
        // throws for any other enum value.
        RatingEvent ratingEvent = new RatingEvent()
                .putContentType("Horoscope")
                .putContentId(String.valueOf(contentId));
        switch (likeDislike) {
            case LIKE:
                ratingEvent.putRating(1);
                break;
            case DISLIKE:
                ratingEvent.putRating(-1);
                break;
            default:
                throw new IllegalArgumentException("Unknown like status " + likeDislike);
        }
        FabricAnswersUtil.withAnswers(answers -> answers.logRating(ratingEvent));

        // Both steps run together on the io scheduler, with the rate stored before
        // pushLocalChanges runs; failures in either are only logged.
        Completable.fromRunnable(() -> {
            horoscopeRepo.updateRate(contentId, likeDislike);
            soltetraApi.pushLocalChanges();
        })
           .subscribeOn(Schedulers.io())
           .subscribe(() -> {}, e -> Timber.e(e, "Can't update rate horoscope with id %d in DB", contentId))
        ;
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    @Override
    public void onShare(final Context context, final long contentId, final String sign, final String name,
                        final String text) {
        // The whole block, including startActivity for the chooser, runs on the io scheduler. An
        // empty sign skips the share sheet, the stored sharing fact and the analytics event, but
        // pushLocalChanges still runs. Any exception inside the block is only logged.
        Completable.fromRunnable(() -> {
            if (!sign.isEmpty()) {
                // Arguments are passed as name, sign, text and then share_link; the format
                // string's placeholders must follow that order.
                String shareBody = String.format(context.getString(R.string.share_tw_text),
                        name,
                        sign,
                        text,
                        context.getString(R.string.share_link));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(shareIntent, context.getResources().getText(R.string.share_via)));

                // The chosen share target is not known here, so both the stored fact and the
                // analytics method use "unknown".
                ShareInfo shareInfo = new ShareInfo(Instant.now(), contentId, "unknown");
                horoscopeRepo.saveSharingFact(shareInfo);

                FabricAnswersUtil.withAnswers(answers -> answers.logShare(new ShareEvent()
                        .putMethod("unknown")
                        .putContentType("Horoscope")
                        .putContentId(String.valueOf(contentId))));
            }

            soltetraApi.pushLocalChanges();
        })
           .subscribeOn(Schedulers.io())
           .subscribe(() -> {}, e -> Timber.e(e, "Can't save sharing info in DB"))
        ;
    }

    @Override
    public void onShowHoroscope(final long contentId, final ContentPeriod currentPeriod) {
       // Stores the page the view reports so later rebuilds return to it, then starts the shown
       // timer for that entry.
       this.currentPeriod = currentPeriod;
       saveShowContentInfo(contentId);
    }

    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError"})
    private void saveShowContentInfo(final long contentId) {
        // After VISIBLE_CONTENT_UNREAD_TIME milliseconds on the io scheduler the entry is marked
        // shown, and pushLocalChanges runs only when markShowed returns true. The subscription is
        // neither kept nor disposed, so the timer fires even after the view detaches.
        Single.timer(Constants.VISIBLE_CONTENT_UNREAD_TIME, TimeUnit.MILLISECONDS, Schedulers.io())
                .doOnSuccess((success) -> {
                    if (horoscopeRepo.markShowed(contentId)) {
                        soltetraApi.pushLocalChanges();
                    }
                })
                .subscribe();
    }

    private void showContentFromDB() {
        // Requests every period. Without a TODAY entry the view gets an empty list at index 0 and
        // canShowBanner turns false.
        final List<HoroscopeContainer> realHoroscopes = horoscopeRepo.getHoroscopes(ContentPeriod.values());

        boolean isEnoughData = containsToday(realHoroscopes);

        final List<HoroscopeContainer> horoscopeContainers;
        final int currentIndex;

        if (isEnoughData) {
            // Besides choosing the index, this call starts a shown timer for the entry that
            // matches currentPeriod.
            currentIndex = getContentIndexByPeriod(realHoroscopes, currentPeriod);
            horoscopeContainers = realHoroscopes;
            canShowBanner = true;
        } else {
            currentIndex = 0;
            horoscopeContainers = Collections.emptyList();
            canShowBanner = false;
        }

        ifViewAttached(view -> {
            view.dataChanged(currentIndex, horoscopeContainers);
        });
        // Run after canShowBanner changes so the banner follows the new content state.
        attemptShowBanner();
    }

    /**
     * Returns true only if a non-null TODAY container is present. For example, a
     * list holding only YESTERDAY and TOMORROW gives false.
     */
    private boolean containsToday(final List<HoroscopeContainer> horoscopes) {
        boolean isEnoughData = false;
        for (HoroscopeContainer horoscope : horoscopes) {
            if (horoscope != null && horoscope.getPeriod() == ContentPeriod.TODAY) {
                isEnoughData = true;
                break;
            }
        }
        return isEnoughData;
    }

    /**
     * The default index is DEFAULT_DAY.ordinal(), taken as a list position, when YESTERDAY is
     * present and the list is longer than that ordinal; otherwise it is 0. A match for
     * currentPeriod overrides the default and also starts the shown timer for that entry.
     */
    private int getContentIndexByPeriod(final List<HoroscopeContainer> horoscopes, final ContentPeriod currentPeriod) {
        int result = 0;
        boolean containsYesterday = false;
        for (HoroscopeContainer horoscope : horoscopes) {
            if (horoscope.getPeriod() == ContentPeriod.YESTERDAY) {
                containsYesterday = true;
                break;
            }
        }

        if (containsYesterday && horoscopes.size() > DEFAULT_DAY.ordinal()) {
            result = DEFAULT_DAY.ordinal();
        }

        // Example: for the list [YESTERDAY, TODAY, TOMORROW] with currentPeriod TOMORROW, the
        // default first becomes DEFAULT_DAY.ordinal(), then the match loop replaces it with index
        // 2. A null currentPeriod keeps the default and starts no timer.
        if (currentPeriod != null) {
            for (HoroscopeContainer horoscope : horoscopes) {
                if (horoscope.getPeriod() == currentPeriod) {
                    // indexOf returns the position of the first entry equal to the matched
                    // container.
                    result = horoscopes.indexOf(horoscope);
                    saveShowContentInfo(horoscope.getId());
                    break;
                }
            }

        }

        return result;
    }

    @Override
    public void show() {
        // Only sets the flag; attemptShowBanner moves the actual check to the main thread, where
        // both flags are read together.
        needShowBanner = true;
        attemptShowBanner();
    }

    @Override
    public void hide() {
        needShowBanner = false;
        attemptShowBanner();
    }

    private void attemptShowBanner() {
        // Posted with scheduleDirect even when already on the main thread, so the banner update
        // always runs on a later main-thread turn and only if a view is attached then.
        AndroidSchedulers.mainThread().scheduleDirect(() -> ifViewAttached(v -> {
            if (needShowBanner && canShowBanner) {
                v.showBannerView(true);
            } else {
                v.showBannerView(false);
            }
        }));
    }

    @Override
    public BannerView getBannerView() {
        // The AtomicReference only holds the value set inside the lambda; null is returned when no
        // view is attached.
        final AtomicReference<BannerView> bannerViewAtomicReference = new AtomicReference<>();
        ifViewAttached(horoscopeView -> bannerViewAtomicReference.set(horoscopeView.getBannerView()));
        return bannerViewAtomicReference.get();
    }
}
