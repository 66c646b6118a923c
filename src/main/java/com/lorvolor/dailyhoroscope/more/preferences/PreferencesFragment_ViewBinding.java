/*
 * Wires a PreferencesFragment to its layout. The constructor finds the reminder switch, the
 * reminder time text and its description text in the given root view and casts them into the
 * fragment's fields. It also attaches debounced click listeners that call onClickAllowNotify and
 * onClickTimeReminder. unbind() reverses this by nulling the fragment's fields and detaching both
 * listeners.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolor.dailyhoroscope.R;

public final class PreferencesFragment_ViewBinding implements Unbinder {
  private PreferencesFragment target;

  /**
   * Kept so unbind() can remove the listener from the exact view it was set on.
   */
  private View scHoroscopeReminderView;

  private View tvReminderTimeView;

  public PreferencesFragment_ViewBinding(final PreferencesFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the message names the field and the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.sc_horoscope_reminder, "field 'scHoroscopeReminder' and method 'onClickAllowNotify'");
    target.scHoroscopeReminder = Utils.castView(view, R.id.sc_horoscope_reminder, "field 'scHoroscopeReminder'", SwitchCompat.class);
    scHoroscopeReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllowNotify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_horoscope_reminder_time, "field 'tvReminder' and method 'onClickTimeReminder'");
    target.tvReminder = Utils.castView(view, R.id.tv_horoscope_reminder_time, "field 'tvReminder'", TextView.class);
    tvReminderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeReminder();
      }
    });
    // Bound without a listener, so unbind() only has to null the field.
    target.tvReminderDescr = Utils.findRequiredViewAsType(source, R.id.tv_horoscope_reminder_time_descr, "field 'tvReminderDescr'", TextView.class);
  }

  @Override
  public void unbind() {
    PreferencesFragment target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scHoroscopeReminder = null;
    target.tvReminder = null;
    target.tvReminderDescr = null;

    scHoroscopeReminderView.setOnClickListener(null);
    scHoroscopeReminderView = null;
    tvReminderTimeView.setOnClickListener(null);
    tvReminderTimeView = null;
  }
}
