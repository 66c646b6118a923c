/*
 * Epoxy model that creates a CountryView in code, stores its country text, selected flag and click
 * listener, and pushes them into the view on bind. Setters call onMutation before writing a value.
 * A bit set records whether showCountry was called, and addTo checks it. The two-argument bind
 * compares against the previously bound model and only re-applies values that differ. equals and
 * hashCode compare listeners by null-ness alone, so replacing one non-null listener with another
 * does not count as a change.
 */
package app.soltetra.android.yodhapickers;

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
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public class CountryViewModel_ extends EpoxyModel<CountryView> implements GeneratedModel<CountryView>, CountryViewModelBuilder {
    private OnModelBoundListener<CountryViewModel_, CountryView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CountryViewModel_, CountryView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CountryViewModel_, CountryView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CountryViewModel_, CountryView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Only bit 1 is used here. showCountry sets it, addTo reads it and reset clears it.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
    private boolean showSelected_Boolean = false;
    /**
     * Replaced with a fresh instance on reset rather than cleared in place.
     */
    private StringAttributeData showCountry_StringAttributeData = new StringAttributeData();
    private View.OnClickListener onCountryClickListener_OnClickListener = null;

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // This check runs after super.addTo and addWithDebugValidation. A model whose showCountry
        // was never called therefore fails here with IllegalStateException.
        if (this.assignedAttributes_epoxyGeneratedModel.get(1)) {
            return;
        }
        throw new IllegalStateException("A value is required for showCountry");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CountryView buildView(ViewGroup viewGroup) {
        CountryView countryView = new CountryView(viewGroup.getContext());
        // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT values, so each row is as wide
        // as its parent and as tall as its content.
        countryView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return countryView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, CountryView countryView, int i) {
        // Throws if the model's state changed after it was added, using position i in the report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(CountryView countryView) {
        super.bind(countryView);
        // The stored text is resolved with the view's context before being shown.
        countryView.showCountry(this.showCountry_StringAttributeData.toString(countryView.getContext()));
        countryView.showSelected(this.showSelected_Boolean);
        countryView.onCountryClickListener(this.onCountryClickListener_OnClickListener);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(CountryView countryView, EpoxyModel epoxyModel) {
        // When the previous model is of another type there is nothing to diff against, so every
        // attribute is applied.
        if (!(epoxyModel instanceof CountryViewModel_)) {
            bind(countryView);
            return;
        }
        CountryViewModel_ countryViewModel_ = (CountryViewModel_) epoxyModel;
        super.bind(countryView);
        StringAttributeData stringAttributeData = this.showCountry_StringAttributeData;
        // Null-safe comparison: the text is only re-sent when it differs from the previous model's
        // text.
        if (stringAttributeData != null ? !stringAttributeData.equals(countryViewModel_.showCountry_StringAttributeData) : countryViewModel_.showCountry_StringAttributeData != null) {
            countryView.showCountry(this.showCountry_StringAttributeData.toString(countryView.getContext()));
        }
        boolean z = this.showSelected_Boolean;
        if (z != countryViewModel_.showSelected_Boolean) {
            countryView.showSelected(z);
        }
        View.OnClickListener onClickListener = this.onCountryClickListener_OnClickListener;
        // Only a change in null-ness triggers an update. For example, a previous listener A and a
        // new listener B, both non-null, leave A on the view.
        if ((onClickListener == null) != (countryViewModel_.onCountryClickListener_OnClickListener == null)) {
            countryView.onCountryClickListener(onClickListener);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void handlePostBind(CountryView countryView, int i) {
        OnModelBoundListener<CountryViewModel_, CountryView> onModelBoundListener = this.onModelBoundListener_epoxyGeneratedModel;
        if (onModelBoundListener != null) {
            // The bound listener runs before the check below, so the check also covers changes
            // made inside the listener.
            onModelBoundListener.onModelBound(this, countryView, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(CountryView countryView) {
        super.unbind(countryView);
        OnModelUnboundListener<CountryViewModel_, CountryView> onModelUnboundListener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, countryView);
        }
        // Clears the click listener so a recycled view does not keep this model's listener.
        countryView.onCountryClickListener(null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityStateChanged(int i, CountryView countryView) {
        // The registered listener is notified before the superclass handling runs; the same order
        // is used in onVisibilityChanged.
        OnModelVisibilityStateChangedListener<CountryViewModel_, CountryView> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, countryView, i);
        }
        super.onVisibilityStateChanged(i, countryView);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityChanged(float f, float f2, int i, int i2, CountryView countryView) {
        OnModelVisibilityChangedListener<CountryViewModel_, CountryView> onModelVisibilityChangedListener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, countryView, f, f2, i, i2);
        }
        super.onVisibilityChanged(f, f2, i, i2, countryView);
    }

    @Override
    public CountryViewModel_ showSelected(boolean z) {
        // onMutation runs before the field is written, so a change made after the model was added
        // is detected.
        onMutation();
        this.showSelected_Boolean = z;
        return this;
    }

    @Override
    public CountryViewModel_ showCountry(CharSequence charSequence) {
        onMutation();
        // The bit is set before the null check. Calling showCountry(null) marks the attribute as
        // assigned, throws IllegalArgumentException and leaves the previous text in place. A later
        // addTo then passes its check.
        this.assignedAttributes_epoxyGeneratedModel.set(1);
        if (charSequence != null) {
            this.showCountry_StringAttributeData.setValue(charSequence);
            return this;
        }
        throw new IllegalArgumentException("showCountry cannot be null");
    }

    @Override
    public CountryViewModel_ onCountryClickListener(View.OnClickListener onClickListener) {
        onMutation();
        this.onCountryClickListener_OnClickListener = onClickListener;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CountryViewModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CountryViewModel_ id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CountryViewModel_ id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CountryViewModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CountryViewModel_ id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CountryViewModel_ id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CountryViewModel_ layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CountryViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CountryViewModel_ show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CountryViewModel_ show(boolean z) {
        super.show(z);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CountryViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CountryViewModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.assignedAttributes_epoxyGeneratedModel.clear();
        this.showSelected_Boolean = false;
        this.showCountry_StringAttributeData = new StringAttributeData();
        this.onCountryClickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Anything that is not a CountryViewModel_, or that differs in base EpoxyModel state, is
        // unequal.
        if (!(obj instanceof CountryViewModel_) || !super.equals(obj)) {
            return false;
        }
        CountryViewModel_ countryViewModel_ = (CountryViewModel_) obj;
        // Listeners are compared only by whether they are null, never by identity.
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (countryViewModel_.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (countryViewModel_.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (countryViewModel_.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (countryViewModel_.onModelVisibilityChangedListener_epoxyGeneratedModel == null) || this.showSelected_Boolean != countryViewModel_.showSelected_Boolean) {
            return false;
        }
        StringAttributeData stringAttributeData = this.showCountry_StringAttributeData;
        if (stringAttributeData == null ? countryViewModel_.showCountry_StringAttributeData == null : stringAttributeData.equals(countryViewModel_.showCountry_StringAttributeData)) {
            return (this.onCountryClickListener_OnClickListener == null) == (countryViewModel_.onCountryClickListener_OnClickListener == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 chaining. Each listener and the boolean add 1 or 0,
        // matching equals, which also only checks null-ness and the flag value. Two models with
        // different non-null listeners can therefore hash and compare equal.
        int hashCode = ((((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.showSelected_Boolean ? 1 : 0)) * 31;
        StringAttributeData stringAttributeData = this.showCountry_StringAttributeData;
        // The text contributes its own hash, or 0 when null.
        return ((hashCode + (stringAttributeData != null ? stringAttributeData.hashCode() : 0)) * 31) + (this.onCountryClickListener_OnClickListener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // Includes the three view attributes, then appends the superclass string.
        return "CountryViewModel_{showSelected_Boolean=" + this.showSelected_Boolean + ", showCountry_StringAttributeData=" + this.showCountry_StringAttributeData + ", onCountryClickListener_OnClickListener=" + this.onCountryClickListener_OnClickListener + "}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the first argument unchanged. Epoxy passes the total span count there, so in a
        // grid this item spans a full row.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getViewType() {
        // A fixed 0, shared by every instance of this model.
        return 0;
    }
}
