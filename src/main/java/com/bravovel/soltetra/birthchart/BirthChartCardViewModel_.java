/*
 * Builds a full-width BirthChartCardView in code and binds its chart data and planet-press
 * callback to it through Epoxy. Each setter calls onMutation before writing its field, and the
 * data setter also marks a required bit that addTo checks. Binding against an earlier model of the
 * same class re-sends only what changed: data when it differs by equals, and the callback when it
 * switches between null and non-null. equals and hashCode follow the same rule, comparing data by
 * value and listeners and the callback only by whether they are present. reset returns the model
 * to an unassigned state.
 */
package com.bravovel.soltetra.birthchart;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.bravovel.soltetra.server.BirthChartDetail;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements the card builder interface, so every setter and id overload returns this concrete
 * type for chaining.
 */
public class BirthChartCardViewModel_ extends EpoxyModel<BirthChartCardView> implements GeneratedModel<BirthChartCardView>, BirthChartCardViewModelBuilder {
  /**
   * The four listener fields are not set anywhere in this class; they are cleared by reset and
   * compared only by presence.
   */
  private OnModelBoundListener<BirthChartCardViewModel_, BirthChartCardView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<BirthChartCardViewModel_, BirthChartCardView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<BirthChartCardViewModel_, BirthChartCardView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<BirthChartCardViewModel_, BirthChartCardView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 records that data was assigned; addTo throws while it is clear.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  private List<? extends BirthChartData> data;

  /**
   * Optional; null means the view gets no planet-press handler.
   */
  private Function1<? super BirthChartDetail.Planet, Unit> planetPressedCallback = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The required-data check runs after super.addTo and debug validation, so a model added
    // without data fails with IllegalStateException at add time.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setData");
    }
  }

  @Override
  public BirthChartCardView buildView(ViewGroup parent) {
    BirthChartCardView view = new BirthChartCardView(parent.getContext());
    // Match-parent width with wrap-content height, so the card fills the row width and is only as
    // tall as its content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BirthChartCardView object,
      final int position) {
    // Throws if any setter ran after the model was added, because the state no longer matches what
    // the controller diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final BirthChartCardView object) {
    super.bind(object);
    object.setData(data);
    object.setPlanetPressedCallback(planetPressedCallback);
  }

  @Override
  public void bind(final BirthChartCardView object, EpoxyModel previousModel) {
    // A model of another class gives nothing to diff against, so this falls back to a full bind.
    if (!(previousModel instanceof BirthChartCardViewModel_)) {
      bind(object);
      return;
    }
    BirthChartCardViewModel_ that = (BirthChartCardViewModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: if both are null, or this data equals the old data, the view keeps its
    // current data; otherwise the new list is pushed.
    if ((data != null ? !data.equals(that.data) : that.data != null)) {
      object.setData(data);
    }
    // Only a change between null and non-null re-sends the callback; a different non-null callback
    // does not reach the view through this path.
    if ((planetPressedCallback == null) != (that.planetPressedCallback == null)) {
      object.setPlanetPressedCallback(planetPressedCallback);
    }
  }

  @Override
  public void handlePostBind(final BirthChartCardView object, int position) {
    // The bound listener runs before the second validation, so a listener that changes this model
    // makes that validation throw.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(BirthChartCardView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the callback so the recycled view holds no handler from this model; the data stays
    // set on the view.
    object.setPlanetPressedCallback(null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final BirthChartCardView object) {
    // The model's own listener runs first, then the base class handles the event.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final BirthChartCardView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BirthChartCardViewModel_ data(List<? extends BirthChartData> data) {
    // Rejects null before bit 0 is set, so a failed call leaves the model still missing its
    // required data.
    if (data == null) {
      throw new IllegalArgumentException("data cannot be null");
    }
    assignedAttributes.set(0);
    // onMutation runs before the field is written, so if the base class refuses the change, the
    // old value stays.
    onMutation();
    this.data = data;
    return this;
  }

  @Override
  public BirthChartCardViewModel_ planetPressedCallback(
      Function1<? super BirthChartDetail.Planet, Unit> planetPressedCallback) {
    // Accepts null and sets no required bit, because the callback is optional.
    onMutation();
    this.planetPressedCallback = planetPressedCallback;
    return this;
  }

  @Override
  public BirthChartCardViewModel_ id(long id) {
    // Each id overload delegates to the base id logic and only narrows the return type.
    super.id(id);
    return this;
  }

  @Override
  public BirthChartCardViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BirthChartCardViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BirthChartCardViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BirthChartCardViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BirthChartCardViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BirthChartCardViewModel_ layout(int layoutRes) {
    // Any call throws, because buildView creates the view in code and no layout resource can
    // apply.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public BirthChartCardViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BirthChartCardViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BirthChartCardViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BirthChartCardViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Throws for the same reason; the view comes from buildView, not from a layout.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the full row, so with a total span count of 4 the card takes all 4 columns.
    return totalSpanCount;
  }

  @Override
  public BirthChartCardViewModel_ reset() {
    // Clears the listeners, the required bit and both fields before the base reset, so addTo
    // throws again until data is set.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes.clear();
    data = null;
    planetPressedCallback = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) { return true; }
    if (!(o instanceof BirthChartCardViewModel_)) { return false; }
    if (!super.equals(o)) { return false; }
    BirthChartCardViewModel_ that = (BirthChartCardViewModel_) o;
    // Listeners count as equal whenever both are present, even if they are different objects.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) { return false; }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) { return false; }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) { return false; }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) { return false; }
    // Data is compared by value with the same null-safe rule that the diffing bind uses.
    if ((data != null ? !data.equals(that.data) : that.data != null)) { return false; }
    if ((planetPressedCallback == null) != (that.planetPressedCallback == null)) { return false; }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Presence adds 1 and absence adds 0, which keeps hashCode consistent with the presence-only
    // checks in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + (planetPressedCallback == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Only data is printed, followed by the base model's string; the callback and listeners are
    // left out.
    return "BirthChartCardViewModel_{" +
        "data_List=" + data +
        "}" + super.toString();
  }
}
