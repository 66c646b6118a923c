/*
 * Sets the inputs of an Epoxy model for a HoroscopeView through chained calls that each return the
 * builder. These cover the horoscope data, click callbacks, the model id, and Epoxy's bind,
 * unbind, visibility and span hooks.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder for {@link HoroscopeViewModel_}.
 */
public interface HoroscopeViewModelBuilder {

  HoroscopeViewModelBuilder horoscopeData(Horoscope horoscopeData);

  /**
   * The callback takes a Long argument; its Unit return means any result is ignored.
   */
  HoroscopeViewModelBuilder likeListener(
      Function1<? super Long, Unit> likeListener);

  HoroscopeViewModelBuilder shareListener(Function1<? super Horoscope, Unit> shareListener);

  /**
   * Both locked callbacks take a LockedInfo and are set separately.
   */
  HoroscopeViewModelBuilder lockedContentListener(
      Function1<? super LockedInfo, Unit> lockedContentClickListener);

  HoroscopeViewModelBuilder lockedSubContentListener(
      Function1<? super LockedInfo, Unit> lockedSubContentClickListener);

  /**
   * Epoxy folds each id overload, whether longs, strings or a mix, into one long model id, which
   * must be unique within its adapter for diffing to work.
   */
  HoroscopeViewModelBuilder id(long id);

  HoroscopeViewModelBuilder id(long id1, long id2);

  HoroscopeViewModelBuilder id(CharSequence key);

  HoroscopeViewModelBuilder id(CharSequence key1, long id2);

  HoroscopeViewModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  HoroscopeViewModelBuilder id(Number... ids);

  /**
   * Applies only under a grid layout, where the callback chooses how many columns this model
   * spans.
   */
  HoroscopeViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Bind, unbind and visibility listeners each receive both the model and its HoroscopeView.
   */
  HoroscopeViewModelBuilder onBind(
      OnModelBoundListener<HoroscopeViewModel_, HoroscopeView> listener);

  HoroscopeViewModelBuilder onUnbind(
      OnModelUnboundListener<HoroscopeViewModel_, HoroscopeView> listener);

  HoroscopeViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HoroscopeViewModel_, HoroscopeView> listener);

  HoroscopeViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HoroscopeViewModel_, HoroscopeView> listener);
}
