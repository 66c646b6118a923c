// Stand-in for the com.github.lany192 picker library, not the real library (it is not served):
// the common part of DatePicker and HourMinutePicker, a horizontal row of Android NumberPicker
// wheels. Each wheel gets the app's resource id of its name (R.id.hour, R.id.day, ...) and
// LinearLayout.LayoutParams, so callers can find and size it. The value in the middle of a wheel
// (its EditText) is the selected one: it takes the selected text size and colour, the other rows
// the plain ones; the divider lines around the middle row are drawn in the divider colour.
package com.github.lany192.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.DimenRes;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

abstract class PickerRow extends LinearLayout {
    private final List<NumberPicker> wheels = new ArrayList<>();
    private final Paint dividerPaint = new Paint();
    private float textSize;
    private float selectedTextSize;
    private Integer textColor;
    private Integer selectedTextColor;
    private boolean dividerSet;

    PickerRow(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    /** Adds a wheel with the app's id of that name; onChange gets each new value. */
    final NumberPicker addWheel(final String idName, final IntConsumer onChange) {
        final NumberPicker wheel = new NumberPicker(getContext());
        final int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id != 0) {
            wheel.setId(id);
        }
        wheel.setOnValueChangedListener((picker, oldValue, newValue) -> onChange.accept(newValue));
        addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        wheels.add(wheel);
        style(wheel);
        return wheel;
    }

    /** Sets a wheel's range, labels and value in an order NumberPicker accepts from any range. */
    static void setRange(final NumberPicker wheel, final int min, final int max, final int value, final IntFunction<String> label) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        final String[] labels = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            labels[v - min] = label.apply(v);
        }
        wheel.setDisplayedValues(labels);
        wheel.setValue(value);
    }

    final void commitTypedValues() {
        for (NumberPicker wheel : wheels) {
            wheel.clearFocus();
        }
    }

    /** The app turns auto-scroll off; here a wheel that wraps round never moves the next larger unit. */
    public void setIsAutoScrollState(final boolean autoScroll) {
    }

    public void setTextSize(@DimenRes final int dimen) {
        textSize = getResources().getDimension(dimen);
        restyle();
    }

    public void setSelectedTextSize(@DimenRes final int dimen) {
        selectedTextSize = getResources().getDimension(dimen);
        restyle();
    }

    public void setTextColor(final int color) {
        textColor = color;
        restyle();
    }

    public void setSelectedTextColor(final int color) {
        selectedTextColor = color;
        restyle();
    }

    public void setDividerColor(final int color) {
        dividerSet = true;
        dividerPaint.setColor(color);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        restyle();
    }

    private void restyle() {
        for (NumberPicker wheel : wheels) {
            style(wheel);
        }
        invalidate();
    }

    private void style(final NumberPicker wheel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (textColor != null) {
                wheel.setTextColor(textColor);
            }
            if (textSize > 0) {
                wheel.setTextSize(textSize);
            }
            if (dividerSet) {
                wheel.setSelectionDividerHeight(0);
            }
        }
        for (int i = 0; i < wheel.getChildCount(); i++) {
            final View child = wheel.getChildAt(i);
            if (child instanceof EditText) {
                if (selectedTextColor != null) {
                    ((EditText) child).setTextColor(selectedTextColor);
                }
                if (selectedTextSize > 0) {
                    ((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                }
            }
        }
    }

    /** The divider lines above and below the middle (selected) row of each visible wheel. */
    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!dividerSet) {
            return;
        }
        for (NumberPicker wheel : wheels) {
            if (wheel.getVisibility() == VISIBLE) {
                final float row = wheel.getHeight() / 3f;
                canvas.drawLine(wheel.getLeft(), wheel.getTop() + row, wheel.getRight(), wheel.getTop() + row, dividerPaint);
                canvas.drawLine(wheel.getLeft(), wheel.getTop() + 2 * row, wheel.getRight(), wheel.getTop() + 2 * row, dividerPaint);
            }
        }
    }
}
