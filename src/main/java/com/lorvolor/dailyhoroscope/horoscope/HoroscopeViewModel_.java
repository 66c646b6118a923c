/*
 * Describes an Epoxy list row that shows one HoroscopeView built in code, filled with a required
 * Horoscope and four optional callbacks. Callers chain the fluent setters, each of which calls
 * onMutation before writing its field, then add the model to an EpoxyController. addTo throws
 * unless horoscopeData was set. Binding copies the fields onto the view: the diff-aware bind only
 * touches values that differ from the previous model, and unbind clears the four callbacks.
 * equals, hashCode and the diff-aware bind compare callbacks only by whether they are null, so
 * replacing one non-null lambda with another does not count as a change.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HoroscopeViewModel_ extends EpoxyModel<HoroscopeView> implements GeneratedModel<HoroscopeView>, HoroscopeViewModelBuilder {
  /**
   * Only bit 0 is used here; it records that horoscopeData was set, and reset clears it again.
   */
  private final BitSet assignedAttributes = new BitSet(5);

  private OnModelBoundListener<HoroscopeViewModel_, HoroscopeView> onModelBoundListener;

  private OnModelUnboundListener<HoroscopeViewModel_, HoroscopeView> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<HoroscopeViewModel_, HoroscopeView> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<HoroscopeViewModel_, HoroscopeView> onModelVisibilityChangedListener;

  private Horoscope horoscopeData;

  /**
   * The four callbacks default to null, and bind passes a null callback to the view as it is.
   */
  private Function1<? super Long, Unit> likeListener = null;

  private Function1<? super Horoscope, Unit> shareListener = null;

  private Function1<? super LockedInfo, Unit> lockedContentListener = null;

  private Function1<? super LockedInfo, Unit> lockedSubContentListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The required-data check runs after the model has already been passed to super.addTo and
    // debug validation, so a model without horoscopeData fails here rather than at bind time.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setHoroscopeData");
    }
  }

  @Override
  public HoroscopeView buildView(ViewGroup parent) {
    HoroscopeView v = new HoroscopeView(parent.getContext());
    // The view fills its parent in both directions, because no layout resource supplies its size.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HoroscopeView view, final int position) {
    // Epoxy reports here if the model was changed after being added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final HoroscopeView view) {
    super.bind(view);
    view.setShareListener(shareListener);
    view.setLockedSubContentListener(lockedSubContentListener);
    view.setHoroscopeData(horoscopeData);
    view.setLockedContentListener(lockedContentListener);
    view.setLikeListener(likeListener);
  }

  @Override
  public void bind(final HoroscopeView view, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so every field is bound in
    // full.
    if (!(previousModel instanceof HoroscopeViewModel_)) {
      bind(view);
      return;
    }
    HoroscopeViewModel_ that = (HoroscopeViewModel_) previousModel;
    super.bind(view);
    // Only null-ness is compared. If a non-null callback replaces another non-null callback, the
    // view keeps the one it already holds.
    if ((shareListener == null) != (that.shareListener == null)) {
      view.setShareListener(shareListener);
    }
    if ((lockedSubContentListener == null) != (that.lockedSubContentListener == null)) {
      view.setLockedSubContentListener(lockedSubContentListener);
    }
    // Data is compared with equals, so an equal but distinct Horoscope does not re-set the view.
    if (horoscopeData != null ? !horoscopeData.equals(that.horoscopeData) : that.horoscopeData != null) {
      view.setHoroscopeData(horoscopeData);
    }
    if ((lockedContentListener == null) != (that.lockedContentListener == null)) {
      view.setLockedContentListener(lockedContentListener);
    }
    if ((likeListener == null) != (that.likeListener == null)) {
      view.setLikeListener(likeListener);
    }
  }

  @Override
  public void handlePostBind(final HoroscopeView view, int position) {
    // The bound listener runs before the second validation, so any change it makes to the model is
    // caught by that check.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HoroscopeViewModel_ onBind(
      OnModelBoundListener<HoroscopeViewModel_, HoroscopeView> listener) {
    // Each setter calls onMutation before assigning, which lets Epoxy flag changes made to a model
    // already added to a controller.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(HoroscopeView view) {
    super.unbind(view);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, view);
    }
    // Only the callbacks are cleared on unbind; the view keeps its horoscope data until the next
    // bind.
    view.setLikeListener(null);
    view.setShareListener(null);
    view.setLockedContentListener(null);
    view.setLockedSubContentListener(null);
  }

  @Override
  public HoroscopeViewModel_ onUnbind(
      OnModelUnboundListener<HoroscopeViewModel_, HoroscopeView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final HoroscopeView view) {
    // The user listener runs before the base class handles the visibility change;
    // onVisibilityChanged below uses the same order.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public HoroscopeViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HoroscopeViewModel_, HoroscopeView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, final HoroscopeView view) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public HoroscopeViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HoroscopeViewModel_, HoroscopeView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public HoroscopeViewModel_ horoscopeData(Horoscope horoscopeData) {
    // A null value is rejected before bit 0 is set, so a failed call leaves the model still
    // missing its data.
    if (horoscopeData == null) {
      throw new IllegalArgumentException("horoscopeData cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.horoscopeData = horoscopeData;
    return this;
  }

  public Horoscope horoscopeData() {
    return horoscopeData;
  }

  @Override
  public HoroscopeViewModel_ likeListener(Function1<? super Long, Unit> likeListener) {
    onMutation();
    this.likeListener = likeListener;
    return this;
  }

  public Function1<? super Long, Unit> likeListener() {
    return likeListener;
  }

  @Override
  public HoroscopeViewModel_ shareListener(Function1<? super Horoscope, Unit> shareListener) {
    onMutation();
    this.shareListener = shareListener;
    return this;
  }

  public Function1<? super Horoscope, Unit> shareListener() {
    return shareListener;
  }

  @Override
  public HoroscopeViewModel_ lockedContentListener(Function1<? super LockedInfo, Unit> lockedContentListener) {
    onMutation();
    this.lockedContentListener = lockedContentListener;
    return this;
  }

  public Function1<? super LockedInfo, Unit> lockedContentListener() {
    return lockedContentListener;
  }

  @Override
  public HoroscopeViewModel_ lockedSubContentListener(Function1<? super LockedInfo, Unit> lockedSubContentListener) {
    onMutation();
    this.lockedSubContentListener = lockedSubContentListener;
    return this;
  }

  public Function1<? super LockedInfo, Unit> lockedSubContentListener() {
    return lockedSubContentListener;
  }

  @Override
  public HoroscopeViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HoroscopeViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HoroscopeViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HoroscopeViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HoroscopeViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HoroscopeViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HoroscopeViewModel_ layout(int layoutRes) {
    // Every layout request throws, because the row is built in code by buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public HoroscopeViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HoroscopeViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HoroscopeViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HoroscopeViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // The row always takes the full span count, so it fills an entire grid row.
    return spanCount;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public HoroscopeViewModel_ reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    // Clearing the bit means addTo will throw again until horoscopeData is set once more.
    assignedAttributes.clear();
    horoscopeData = null;
    likeListener = null;
    shareListener = null;
    lockedContentListener = null;
    lockedSubContentListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;

    if (!(o instanceof HoroscopeViewModel_)) return false;
    if (!super.equals(o)) return false;
    HoroscopeViewModel_ that = (HoroscopeViewModel_) o;
    // Listeners count only by presence. Two models that differ only in which non-null listener
    // they hold are equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (horoscopeData != null ? !horoscopeData.equals(that.horoscopeData) : that.horoscopeData != null) {
      return false;
    }
    if ((likeListener == null) != (that.likeListener == null)) {
      return false;
    }
    if ((shareListener == null) != (that.shareListener == null)) {
      return false;
    }
    if ((lockedContentListener == null) != (that.lockedContentListener == null)) {
      return false;
    }
    if ((lockedSubContentListener == null) != (that.lockedSubContentListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each listener adds 1 or 0, matching equals. For example, two models that hold equal data and
    // a non-null likeListener each get the same hash, whichever lambda they hold.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (horoscopeData != null ? horoscopeData.hashCode() : 0);
    result = 31 * result + (likeListener != null ? 1 : 0);
    result = 31 * result + (shareListener != null ? 1 : 0);
    result = 31 * result + (lockedContentListener != null ? 1 : 0);
    result = 31 * result + (lockedSubContentListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only horoscopeData is printed; the callbacks are left out of the text.
    return "HoroscopeViewModel_{"
        + "horoscopeData_Horoscope=" + horoscopeData
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
