/*
 * Defines a chainable builder for the birth chart reading model: each setter returns the builder,
 * so an id, the reading, a visibility-state listener, a favorite callback that receives the
 * reading and a share click listener can be set together.
 */
package com.bravovel.soltetra.birthchart;

import android.view.View;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface BirthChartViewModelBuilder {
  BirthChartViewModelBuilder id(long id);

  BirthChartViewModelBuilder readingData(BirthChartReading readingData);

  BirthChartViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BirthChartViewModel_, BirthChartView> onVisibilityStateChanged);

  BirthChartViewModelBuilder favoriteButtonPressed(
      Function1<? super BirthChartReading, Unit> favoriteButtonPressed);

  BirthChartViewModelBuilder onShareClickListener(View.OnClickListener onShareClickListener);
}
