/*
 * Defines a chainable builder for the birth chart card model: each setter returns the builder, so
 * the key, the list of chart data and the planet-press callback can be set in one chained
 * expression.
 */
package com.bravovel.soltetra.birthchart;

import com.bravovel.soltetra.server.BirthChartDetail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface BirthChartCardViewModelBuilder {
  BirthChartCardViewModelBuilder id(CharSequence key);

  BirthChartCardViewModelBuilder data(List<? extends BirthChartData> data);

  BirthChartCardViewModelBuilder planetPressedCallback(
      Function1<? super BirthChartDetail.Planet, Unit> planetPressedCallback);
}
