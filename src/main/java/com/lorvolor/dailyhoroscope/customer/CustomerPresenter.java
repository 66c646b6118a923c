/*
 * Sits between the customer profile screen and storage, keeping the edited profile in an in-memory
 * Builder, savedDTO. The Builder is loaded from customerRepo on the first attach only. On each
 * detach it is refreshed from the view, so unsaved edits survive re-attachment. onSave checks
 * required fields and age, then writes the profile off the main thread whatever the result. A
 * valid profile pushes local changes; an invalid one runs a sync with an empty map. The presenter
 * is registered on the EventBus between attachView and detachView. Sync events show or hide
 * loading, and CustomerChangedEvent reloads the profile from the repository.
 */
package com.lorvolor.dailyhoroscope.customer;

import android.annotation.SuppressLint;

import com.google.common.base.Preconditions;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.lorvolor.dailyhoroscope.Constants;
import com.lorvolor.dailyhoroscope.localdevice.LocalDevice;
import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceRepository;
import com.lorvolor.dailyhoroscope.server.SyncCompleteEvent;
import com.lorvolor.dailyhoroscope.server.SyncStartEvent;
import com.lorvolor.dailyhoroscope.server.SoltetraApi;
import com.lorvolor.dailyhoroscope.utils.SharedPreferencesUtil;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;

import timber.log.Timber;

final class CustomerPresenter extends MvpBasePresenter<CustomerView> implements CustomerView.UserInteractionListener {
    /**
     * volatile because it is written on the main thread and read inside startAsyncSave's runnable
     * on an io thread. It is null until the first attach and is kept across detach.
     */
    private volatile CustomerDetails.Builder savedDTO;

    private final CustomerRepository customerRepo;
    private final LocalDeviceRepository localDeviceRepository;
    private final SharedPreferencesUtil preferencesUtil;
    private final SoltetraApi soltetraApi;
    private final EventBus bus;

    /**
     * Each dependency is checked for null, so a missing one fails here instead of at first use.
     */
    CustomerPresenter(CustomerRepository customerRepo, LocalDeviceRepository localDeviceRepository, SharedPreferencesUtil preferencesUtil, SoltetraApi soltetraApi, EventBus bus) {
        this.customerRepo = Preconditions.checkNotNull(customerRepo, "customerRepo from dagger is mandatory");
        this.localDeviceRepository = Preconditions.checkNotNull(localDeviceRepository, "localDeviceRepository from dagger is mandatory");
        this.preferencesUtil = Preconditions.checkNotNull(preferencesUtil, "preferencesUtil from dagger is mandatory");
        this.soltetraApi = Preconditions.checkNotNull(soltetraApi, "soltetraApi from dagger is mandatory");
        this.bus = Preconditions.checkNotNull(bus, "bus from dagger is mandatory");
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    @Override
    public void attachView(CustomerView view) {
        super.attachView(view);
        view.setUserInteractionListener(this);
        // Registering delivers any sticky SyncStartEvent straight away; this is balanced by
        // unregister in detachView.
        bus.register(this);

        // Only the first attach reads the repository; later attaches reuse the Builder saved in
        // detachView, so edits not yet saved are shown again.
        if (savedDTO == null) {
            Customer customer = customerRepo.get();
            if (customer == null) {
                savedDTO = new CustomerDetails.Builder();
            } else {
                savedDTO = new CustomerDetails.Builder(customer);
            }
        }

        // Built once, so the view update and the country lookup see the same snapshot.
        CustomerDetails customerSnapshot = savedDTO.build();
        view.updateCustomer(customerSnapshot, customerRepo.findCountryById(customerSnapshot.getCountry()));
        // Fire-and-forget on an io thread; a failure is only logged and does not block showing the
        // profile.
        Completable.fromRunnable(localDeviceRepository::markProfileOpened)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { /* Do nothing on success*/},
                        throwable -> Timber.e(throwable, "Can't save open profile fact"));

        LocalDevice localDevice = localDeviceRepository.get();
        // With no LocalDevice stored, the view's search mode stays as it is.
        if (localDevice != null) {
            view.changeBirthPlaceSearchMode(localDevice.isBirthPlaceSearchOn());
        }
    }

    @Override
    public void detachView() {
        // Read before super.detachView, since after that no view is attached to read from.
        ifViewAttached(view -> savedDTO = view.getDataFromView());
        super.detachView();
        bus.unregister(this);
    }

    @Override
    public void onChangeProfile(CustomerDetails.Builder changes) {
        // changeCityOnly is true only when a Builder already exists and its country equals the new
        // one. On the first change, or when the country differs, the view's birth location is
        // cleared.
        boolean changeCityOnly = savedDTO != null
                && savedDTO.countryIsEquals(changes.build().getCountry());
        savedDTO = changes;
        if (!changeCityOnly) {
            ifViewAttached(CustomerView::clearBirthLocation);
        }
    }

    @Override
    public String getUserTypedTextOnCancel() {
        return preferencesUtil.getAndConsumeLastPlace();
    }

    @Override
    public void onSave() {
        ifViewAttached(view -> {
            CustomerDetails.Builder profile = view.getDataFromView();
            // Stored before validation, so startAsyncSave writes the view's data even when the
            // save is rejected.
            savedDTO = profile;
            boolean pushLocalChanges;
            Collection<CustomerView.Fields> notFilled = profile.notFilledFields();
            if (notFilled.isEmpty()) {
                CustomerDetails dto = profile.build();
                LocalDate birthDate = dto.getBirthDate();
                // Whole years from birth date to today; a null birth date counts as 0. For
                // example, a birth date one day short of 18 full years gives 17.
                int age = null == birthDate ? 0 : Period.between(birthDate, LocalDate.now()).getYears();
                // Ages from MIN_VALID_AGE up to VALID_AGE_WITH_RESTRICTED inclusive still push,
                // but first show the restriction warning.
                if (age >= Constants.MIN_VALID_AGE) {
                    pushLocalChanges = true;
                    if (age <= Constants.VALID_AGE_WITH_RESTRICTED) {
                        view.warnAgeValidWithRestriction();
                    }
                } else {
                    pushLocalChanges = false;
                    view.warnAgeInvalid(age);
                }
            } else {
                pushLocalChanges = false;
                view.warnNotFilled(notFilled);
            }

            // Runs on every save attempt; the flag only chooses between pushing local changes and
            // a plain sync.
            startAsyncSave(pushLocalChanges);

            if (pushLocalChanges) {
                // The screen closes at once, before the background save has finished.
                view.closeProfileScreen();
            }
        });
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    private void startAsyncSave(boolean pushLocalChanges) {
        // savedDTO is read when the runnable runs, not when it is scheduled, so a later
        // onChangeProfile can change what gets written. Nothing is sent to the server when
        // updateProfile returns false.
        Completable.fromRunnable(() -> {
            if (customerRepo.updateProfile(savedDTO.build())) {
                if (pushLocalChanges) {
                    soltetraApi.pushLocalChanges();
                } else {
                    soltetraApi.sync(Collections.emptyMap());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { /* Do nothing on success */ },
                        throwable -> Timber.e(throwable, "Can't save customer profile"));
    }

    /**
     * Sticky, so a sync started before the view attached still shows loading on register; quiet
     * syncs show nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SyncStartEvent event) {
        if (!event.isQuiet()) {
            ifViewAttached(CustomerView::showLoading);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncCompleteEvent event) {
        ifViewAttached(CustomerView::hideLoading);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerChangedEvent event) {
        // Replaces savedDTO with the stored customer, dropping any edits held in the Builder;
        // nothing changes when the repository has no customer.
        ifViewAttached(view -> {
            Customer customerSnapshot = customerRepo.get();
            if (null != customerSnapshot) {
                savedDTO = new CustomerDetails.Builder(customerSnapshot);
                CustomerDetails customerDTO = savedDTO.build();
                Country country = customerRepo.findCountryById(customerDTO.getCountry());
                ifViewAttached(v -> v.updateCustomer(customerDTO, country));
            }
        });
    }

    @Override
    public void onClose() {
        ifViewAttached(CustomerView::closeProfileScreen);
    }
}
