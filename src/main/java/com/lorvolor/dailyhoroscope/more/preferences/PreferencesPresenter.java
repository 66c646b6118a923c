/*
 * Presenter for the preferences screen that edits a detached copy of the stored preferences and
 * writes it back only when the view detaches. attachView() loads the copy, registers itself as the
 * view's listener and shows the data. Listener callbacks change the copy in place. detachView()
 * compares the copy with a fresh read and, if the flag or the time differs, saves it and calls
 * SoltetraApi.pushLocalChanges().
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.google.common.base.Preconditions;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.lorvolor.dailyhoroscope.server.SoltetraApi;

import org.threeten.bp.LocalTime;

final class PreferencesPresenter extends MvpBasePresenter<PreferencesView> implements PreferencesView.PreferencesListener {
    private final PreferencesRepository preferencesRepository;
    private final SoltetraApi soltetraApi;
    /**
     * Working copy, null until attachView() runs, so detachView() and the callbacks need
     * attachView() to have come first.
     */
    private Preferences newPreferences;

    PreferencesPresenter(PreferencesRepository preferencesRepository, SoltetraApi soltetraApi) {
        Preconditions.checkNotNull(preferencesRepository, "preferencesRepository is mandatory");
        this.preferencesRepository = preferencesRepository;
        Preconditions.checkNotNull(soltetraApi, "soltetraApi is mandatory");
        this.soltetraApi = soltetraApi;
    }

    @Override
    public void attachView(PreferencesView view) {
        super.attachView(view);
        newPreferences = preferencesRepository.get();
        view.setPreferencesListener(this);
        view.setData(newPreferences);
    }

    @Override
    public void detachView() {
        final Preferences oldPreferences = preferencesRepository.get();
        // (!a) == b is true exactly when the two flags differ. For example, new true and old false
        // gives false == false, so the copy is saved.
        if (!newPreferences.isWantToReceivePush() == oldPreferences.isWantToReceivePush()
                || !newPreferences.getPreferredRemindTime().equals(oldPreferences.getPreferredRemindTime())) {
            // Toggling the switch twice leaves both values as stored, so nothing is saved, even
            // though the copy's changeDate moved.
            preferencesRepository.update(newPreferences);

            soltetraApi.pushLocalChanges();
        }
        super.detachView();
    }

    @Override
    public void onSetWantPush(boolean wantPush) {
        // Keeps the current time and changes only the flag; update() also stamps changeDate with
        // now.
        newPreferences.update(wantPush, newPreferences.getPreferredRemindTime());
    }

    @Override
    public void onSetTime(LocalTime datetime) {
        newPreferences.update(newPreferences.isWantToReceivePush(), datetime);
    }

    @Override
    public LocalTime getStartTimeForPicker() {
        // Seeds the picker with the unsaved time, so a second edit starts from the first one.
        return newPreferences.getPreferredRemindTime();
    }
}
