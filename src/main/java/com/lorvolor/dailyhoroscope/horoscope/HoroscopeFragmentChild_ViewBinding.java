/*
 * Connects HoroscopeFragmentChild's layout to its view fields and click handlers. The constructor
 * finds each required view by id, stores it on the fragment, and attaches debouncing click
 * listeners that call the fragment's click methods. unbind reverses this by nulling the fields and
 * removing the listeners, and it may run only once per binding.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolor.dailyhoroscope.R;

public final class HoroscopeFragmentChild_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also uses it to detect a second call.
   */
  private HoroscopeFragmentChild target;

  /**
   * Clickable views are kept here so unbind can remove their listeners even after the fragment's
   * fields are nulled.
   */
  private View llLockedView;
  private View llUnlockedNotificationView;
  private View flShareView;
  private View flLikeView;
  private View flDislikeView;

  @UiThread
  public HoroscopeFragmentChild_ViewBinding(final HoroscopeFragmentChild target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.tvHoroscope = Utils.findRequiredViewAsType(source, R.id.tvHoroscope, "field 'tvHoroscope'", TextView.class);
    target.tvAstrologerName = Utils.findRequiredViewAsType(source, R.id.tvAstrologerName, "field 'tvAstrologerName'", TextView.class);
    target.ivAstrologerPhoto = Utils.findRequiredViewAsType(source, R.id.iv_astrologer_photo, "field 'ivAstrologerPhoto'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // llLocked is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.llLocked, "field 'llLocked' and method 'clickOnLockedContent'");
    target.llLocked = Utils.castView(view, R.id.llLocked, "field 'llLocked'", LinearLayout.class);
    llLockedView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks before calling the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnLockedContent();
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.llColorNumber = Utils.findRequiredViewAsType(source, R.id.llColorNumber, "field 'llColorNumber'", LinearLayout.class);
    target.ivDayColor = Utils.findRequiredViewAsType(source, R.id.ivDayColor, "field 'ivDayColor'", ImageView.class);
    target.tvDayNumber = Utils.findRequiredViewAsType(source, R.id.tvDayNumber, "field 'tvDayNumber'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llUnlockedNotification, "field 'llUnlockedNotification' and method 'clickOnLockedColorOrNum'");
    // Assigned without a cast because the fragment declares this field as a plain View.
    target.llUnlockedNotification = view;
    llUnlockedNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnLockedColorOrNum();
      }
    });
    target.llDayColor = Utils.findRequiredViewAsType(source, R.id.llDayColor, "field 'llDayColor'", LinearLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.ivDislike = Utils.findRequiredViewAsType(source, R.id.ivDislike, "field 'ivDislike'", ImageView.class);
    // Share, like and dislike views get click listeners only; the fragment keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.flShare, "method 'clickOnShare'");
    flShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.flLike, "method 'clickOnLike'");
    flLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.flDislike, "method 'clickOnDislike'");
    flDislikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnDislike();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HoroscopeFragmentChild target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later call hits the guard above.
    this.target = null;

    target.label = null;
    target.tvHoroscope = null;
    target.tvAstrologerName = null;
    target.ivAstrologerPhoto = null;
    target.tvDate = null;
    target.llLocked = null;
    target.rlContent = null;
    target.llColorNumber = null;
    target.ivDayColor = null;
    target.tvDayNumber = null;
    target.llUnlockedNotification = null;
    target.llDayColor = null;
    target.ivLike = null;
    target.ivDislike = null;

    // Each listener captures the fragment, so removing them stops the views from keeping it
    // reachable.
    llLockedView.setOnClickListener(null);
    llLockedView = null;
    llUnlockedNotificationView.setOnClickListener(null);
    llUnlockedNotificationView = null;
    flShareView.setOnClickListener(null);
    flShareView = null;
    flLikeView.setOnClickListener(null);
    flLikeView = null;
    flDislikeView.setOnClickListener(null);
    flDislikeView = null;
  }
}
