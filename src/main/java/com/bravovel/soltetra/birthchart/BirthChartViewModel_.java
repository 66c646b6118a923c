/*
 * Describes one list item that builds a BirthChartView in code and pushes onto it a required
 * BirthChartReading and two optional callbacks. The builder setters call onMutation and return
 * this, so calls can be chained, and addTo rejects a model whose reading was never set. When bound
 * again against a previous model of the same class, only changed properties are pushed to the
 * view. Reading data is compared with equals, while callbacks and listeners are compared only by
 * whether they are null, both in bind and in equals/hashCode. unbind removes the callbacks from
 * the view, and reset clears every field.
 */
package com.bravovel.soltetra.birthchart;

import android.view.View;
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

public class BirthChartViewModel_ extends EpoxyModel<BirthChartView> implements GeneratedModel<BirthChartView>, BirthChartViewModelBuilder {
  private OnModelBoundListener<BirthChartViewModel_, BirthChartView> onModelBoundListener;
  private OnModelUnboundListener<BirthChartViewModel_, BirthChartView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<BirthChartViewModel_, BirthChartView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<BirthChartViewModel_, BirthChartView> onModelVisibilityChangedListener;
  /**
   * Bit 0 records that readingData was assigned; it is set only by the readingData setter, checked
   * by addTo and cleared by reset.
   */
  private final BitSet assignedAttributes = new BitSet(3);
  private BirthChartReading readingData;
  /**
   * Optional: it stays null unless favoriteButtonPressed(...) is called, and bind passes it to the
   * view as it is.
   */
  private Function1<? super BirthChartReading, Unit> favoriteButtonPressed = null;
  private View.OnClickListener onShareClickListener = null;


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // readingData is mandatory, so adding a model that never called readingData(...) throws here,
    // because nothing else sets bit 0.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setReadingData");
    }
  }



  @Override
  public BirthChartView buildView(ViewGroup parent) {
    BirthChartView v = new BirthChartView(parent.getContext());
    // The view fills the parent's width, and its height follows its own content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BirthChartView object,
      final int position) {
    // Every setter calls onMutation, so a setter that runs after addTo makes this check throw
    // before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final BirthChartView object) {
    super.bind(object);

    object.onShareClickListener(onShareClickListener);
    object.setFavoriteButtonPressed(favoriteButtonPressed);
    object.setReadingData(readingData);
  }

  @Override
  public void bind(final BirthChartView object, EpoxyModel previousModel) {
    // A null previous model, or one of another class, fails instanceof and falls back to a full
    // bind of all three properties.
    if (!(previousModel instanceof BirthChartViewModel_)) {
      bind(object);
      return;
    }
    BirthChartViewModel_ that = (BirthChartViewModel_) previousModel;
    super.bind(object);

    // Only a change in null-ness is pushed: if one non-null listener replaces another non-null
    // listener, nothing is set and the view keeps the earlier one.
    if ((onShareClickListener == null) != (that.onShareClickListener == null)) {
      object.onShareClickListener(onShareClickListener);
    }
    if ((favoriteButtonPressed == null) != (that.favoriteButtonPressed == null)) {
      object.setFavoriteButtonPressed(favoriteButtonPressed);
    }
    // A null-safe equals test, so the view is updated when the reading changes or when exactly one
    // side is null.
    if (readingData != null ? !readingData.equals(that.readingData) : that.readingData != null) {
      object.setReadingData(readingData);
    }
  }

  @Override
  public void handlePostBind(final BirthChartView object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so changes made inside bind or inside that listener are also
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(BirthChartView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Only the callbacks are detached; the reading stays on the view until a later bind replaces
    // it.
    object.setFavoriteButtonPressed(null);
    object.onShareClickListener(null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final BirthChartView object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The registered listener is called before the superclass handling.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BirthChartViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BirthChartViewModel_, BirthChartView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }


  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final BirthChartView object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }



  @Override
  public BirthChartViewModel_ readingData(BirthChartReading readingData) {
    // Null is rejected before bit 0 is set or onMutation runs, so a failed call leaves the model
    // unchanged.
    if (readingData == null) {
      throw new IllegalArgumentException("readingData cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.readingData = readingData;
    return this;
  }

  @Override
  public BirthChartViewModel_ favoriteButtonPressed(
      Function1<? super BirthChartReading, Unit> favoriteButtonPressed) {
    onMutation();
    this.favoriteButtonPressed = favoriteButtonPressed;
    return this;
  }

  @Override
  public BirthChartViewModel_ onShareClickListener(View.OnClickListener onShareClickListener) {
    onMutation();
    this.onShareClickListener = onShareClickListener;
    return this;
  }

  @Override
  public BirthChartViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BirthChartViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BirthChartViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BirthChartViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BirthChartViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BirthChartViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BirthChartViewModel_ layout(int layoutRes) {
    // The view comes from buildView, so any attempt to set a layout resource throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public BirthChartViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // The item always spans the whole row, for example 2 of 2 columns or 3 of 3.
    return spanCount;
  }

  @Override
  public BirthChartViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BirthChartViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BirthChartViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public BirthChartViewModel_ reset() {
    // All local state is cleared, including the required-attribute bits, before the superclass
    // resets its own state.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    readingData = null;
    favoriteButtonPressed = null;
    onShareClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BirthChartViewModel_)) return false;
    if (!super.equals(o)) return false;
    BirthChartViewModel_ that = (BirthChartViewModel_) o;
    // Listeners count as equal when both are present or both are absent, so two models with
    // different non-null lambdas compare equal, and diffing does not rebind them.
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
    if (readingData != null ? !readingData.equals(that.readingData) : that.readingData != null) {
      return false;
    }
    if ((favoriteButtonPressed == null) != (that.favoriteButtonPressed == null)) {
      return false;
    }
    if ((onShareClickListener == null) != (that.onShareClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds only 1 or 0, matching the presence-only test in equals; only readingData
    // adds its own hash.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (readingData != null ? readingData.hashCode() : 0);
    result = 31 * result + (favoriteButtonPressed != null ? 1 : 0);
    result = 31 * result + (onShareClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the reading and the share listener are printed; the favorite callback and the
    // visibility listeners are left out.
    return "BirthChartViewModel_{" +
        "readingData_BirthChartReading=" + readingData +
        ", onShareClickListener_OnClickListener=" + onShareClickListener +
        "}" + super.toString();
  }
}
