/*
 * Binds the birth chart card layout, whose root may be any View, to one image view and two nested
 * groups, each wrapped in its own binding class. bind finds each group's root and binds it at
 * once, so the card binding is built only after both nested bindings and the image view exist.
 */
package com.bravovel.soltetra.birthchart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bravovel.soltetra.birthchart.R;

public final class BirthChartItemBirthChartCardBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BirthChartItemCardIconsBinding cardsIcons;

  @NonNull
  public final BirthChartItemCardNumbersBinding cardsNumberContainer;

  @NonNull
  public final ImageView ivSquareBirthChart;

  private BirthChartItemBirthChartCardBinding(@NonNull View rootView,
      @NonNull BirthChartItemCardIconsBinding cardsIcons,
      @NonNull BirthChartItemCardNumbersBinding cardsNumberContainer,
      @NonNull ImageView ivSquareBirthChart) {
    this.rootView = rootView;
    this.cardsIcons = cardsIcons;
    this.cardsNumberContainer = cardsNumberContainer;
    this.ivSquareBirthChart = ivSquareBirthChart;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthChartItemBirthChartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.birth_chart_item_birth_chart_card, parent, false);
    // attachToParent true needs a non-null parent, and addView runs before bind, so a failed bind
    // leaves root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthChartItemBirthChartCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardsIcons;
      View cardsIcons = ViewBindings.findChildViewById(rootView, id);
      if (cardsIcons == null) {
        break missingId;
      }
      // The nested bind runs before the next id is checked here, so a missing icon view throws
      // from BirthChartItemCardIconsBinding.bind with that view's name, and the later lookups in
      // this method never run.
      BirthChartItemCardIconsBinding binding_cardsIcons = BirthChartItemCardIconsBinding.bind(cardsIcons);

      id = R.id.cardsNumberContainer;
      View cardsNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsNumberContainer == null) {
        break missingId;
      }
      // Same pattern for the number group: its twelve lookups all run here, before
      // iv_square_birth_chart is checked.
      BirthChartItemCardNumbersBinding binding_cardsNumberContainer = BirthChartItemCardNumbersBinding.bind(cardsNumberContainer);

      id = R.id.iv_square_birth_chart;
      ImageView ivSquareBirthChart = ViewBindings.findChildViewById(rootView, id);
      if (ivSquareBirthChart == null) {
        break missingId;
      }

      // rootView is stored without a cast, so unlike the nested groups the card root can be any
      // View subclass.
      return new BirthChartItemBirthChartCardBinding(rootView, binding_cardsIcons,
          binding_cardsNumberContainer, ivSquareBirthChart);
    }
    // id holds whichever of this method's three ids failed; a failure inside a nested bind never
    // reaches this line because that bind throws on its own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
