/*
 * Collects twenty-two image views from one ConstraintLayout group into final fields, so other code
 * can reach each icon directly. There is no inflate method, so instances come only from bind on a
 * view already in a hierarchy. The card binding does this when it binds its cardsIcons child. bind
 * checks the ids one after another in a fixed order. It either returns a fully populated binding
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.bravovel.soltetra.birthchart.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bravovel.soltetra.birthchart.R;

/**
 * Every field is final and set once in the constructor, so pointing the binding at a different
 * group means calling bind again on that group's root.
 */
public final class BirthChartItemCardIconsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAquarius;

  @NonNull
  public final ImageView ivAries;

  @NonNull
  public final ImageView ivAscedant;

  @NonNull
  public final ImageView ivCancer;

  @NonNull
  public final ImageView ivCapricorn;

  @NonNull
  public final ImageView ivGemini;

  @NonNull
  public final ImageView ivJupiter;

  @NonNull
  public final ImageView ivKetu;

  @NonNull
  public final ImageView ivLeo;

  @NonNull
  public final ImageView ivLibra;

  @NonNull
  public final ImageView ivMars;

  @NonNull
  public final ImageView ivMercury;

  @NonNull
  public final ImageView ivMoon;

  @NonNull
  public final ImageView ivPisces;

  @NonNull
  public final ImageView ivRahu;

  @NonNull
  public final ImageView ivSagittarius;

  @NonNull
  public final ImageView ivSaturn;

  @NonNull
  public final ImageView ivScorpius;

  @NonNull
  public final ImageView ivSun;

  @NonNull
  public final ImageView ivTaurus;

  @NonNull
  public final ImageView ivVenus;

  @NonNull
  public final ImageView ivVirgo;

  /**
   * All twenty-two parameters share the ImageView type, so the compiler cannot catch a reordering;
   * the argument list in bind must stay in exactly this order, alphabetical by id, or fields will
   * point at the wrong icons.
   */
  private BirthChartItemCardIconsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAquarius, @NonNull ImageView ivAries, @NonNull ImageView ivAscedant,
      @NonNull ImageView ivCancer, @NonNull ImageView ivCapricorn, @NonNull ImageView ivGemini,
      @NonNull ImageView ivJupiter, @NonNull ImageView ivKetu, @NonNull ImageView ivLeo,
      @NonNull ImageView ivLibra, @NonNull ImageView ivMars, @NonNull ImageView ivMercury,
      @NonNull ImageView ivMoon, @NonNull ImageView ivPisces, @NonNull ImageView ivRahu,
      @NonNull ImageView ivSagittarius, @NonNull ImageView ivSaturn, @NonNull ImageView ivScorpius,
      @NonNull ImageView ivSun, @NonNull ImageView ivTaurus, @NonNull ImageView ivVenus,
      @NonNull ImageView ivVirgo) {
    this.rootView = rootView;
    this.ivAquarius = ivAquarius;
    this.ivAries = ivAries;
    this.ivAscedant = ivAscedant;
    this.ivCancer = ivCancer;
    this.ivCapricorn = ivCapricorn;
    this.ivGemini = ivGemini;
    this.ivJupiter = ivJupiter;
    this.ivKetu = ivKetu;
    this.ivLeo = ivLeo;
    this.ivLibra = ivLibra;
    this.ivMars = ivMars;
    this.ivMercury = ivMercury;
    this.ivMoon = ivMoon;
    this.ivPisces = ivPisces;
    this.ivRahu = ivRahu;
    this.ivSagittarius = ivSagittarius;
    this.ivSaturn = ivSaturn;
    this.ivScorpius = ivScorpius;
    this.ivSun = ivSun;
    this.ivTaurus = ivTaurus;
    this.ivVenus = ivVenus;
    this.ivVirgo = ivVirgo;
  }

  @NonNull
  public static BirthChartItemCardIconsBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return straight to the throw, leaving id set to the lookup that
    // failed.
    missingId: {
      // Checks follow id order, so if iv_aries and iv_virgo were both absent, the sequence stops
      // at iv_aries, the second check, and the message names only that one.
      id = R.id.iv_aquarius;
      ImageView ivAquarius = ViewBindings.findChildViewById(rootView, id);
      if (ivAquarius == null) {
        break missingId;
      }

      id = R.id.iv_aries;
      ImageView ivAries = ViewBindings.findChildViewById(rootView, id);
      if (ivAries == null) {
        break missingId;
      }

      id = R.id.iv_ascedant;
      ImageView ivAscedant = ViewBindings.findChildViewById(rootView, id);
      if (ivAscedant == null) {
        break missingId;
      }

      id = R.id.iv_cancer;
      ImageView ivCancer = ViewBindings.findChildViewById(rootView, id);
      if (ivCancer == null) {
        break missingId;
      }

      id = R.id.iv_capricorn;
      ImageView ivCapricorn = ViewBindings.findChildViewById(rootView, id);
      if (ivCapricorn == null) {
        break missingId;
      }

      id = R.id.iv_gemini;
      ImageView ivGemini = ViewBindings.findChildViewById(rootView, id);
      if (ivGemini == null) {
        break missingId;
      }

      id = R.id.iv_jupiter;
      ImageView ivJupiter = ViewBindings.findChildViewById(rootView, id);
      if (ivJupiter == null) {
        break missingId;
      }

      id = R.id.iv_ketu;
      ImageView ivKetu = ViewBindings.findChildViewById(rootView, id);
      if (ivKetu == null) {
        break missingId;
      }

      id = R.id.iv_leo;
      ImageView ivLeo = ViewBindings.findChildViewById(rootView, id);
      if (ivLeo == null) {
        break missingId;
      }

      id = R.id.iv_libra;
      ImageView ivLibra = ViewBindings.findChildViewById(rootView, id);
      if (ivLibra == null) {
        break missingId;
      }

      // The lookup yields a single descendant, so if the group held two views sharing iv_mars,
      // only one of them would be bound.
      id = R.id.iv_mars;
      ImageView ivMars = ViewBindings.findChildViewById(rootView, id);
      if (ivMars == null) {
        break missingId;
      }

      id = R.id.iv_mercury;
      ImageView ivMercury = ViewBindings.findChildViewById(rootView, id);
      if (ivMercury == null) {
        break missingId;
      }

      id = R.id.iv_moon;
      ImageView ivMoon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoon == null) {
        break missingId;
      }

      id = R.id.iv_pisces;
      ImageView ivPisces = ViewBindings.findChildViewById(rootView, id);
      if (ivPisces == null) {
        break missingId;
      }

      id = R.id.iv_rahu;
      ImageView ivRahu = ViewBindings.findChildViewById(rootView, id);
      if (ivRahu == null) {
        break missingId;
      }

      id = R.id.iv_sagittarius;
      ImageView ivSagittarius = ViewBindings.findChildViewById(rootView, id);
      if (ivSagittarius == null) {
        break missingId;
      }

      id = R.id.iv_saturn;
      ImageView ivSaturn = ViewBindings.findChildViewById(rootView, id);
      if (ivSaturn == null) {
        break missingId;
      }

      id = R.id.iv_scorpius;
      ImageView ivScorpius = ViewBindings.findChildViewById(rootView, id);
      if (ivScorpius == null) {
        break missingId;
      }

      id = R.id.iv_sun;
      ImageView ivSun = ViewBindings.findChildViewById(rootView, id);
      if (ivSun == null) {
        break missingId;
      }

      id = R.id.iv_taurus;
      ImageView ivTaurus = ViewBindings.findChildViewById(rootView, id);
      if (ivTaurus == null) {
        break missingId;
      }

      id = R.id.iv_venus;
      ImageView ivVenus = ViewBindings.findChildViewById(rootView, id);
      if (ivVenus == null) {
        break missingId;
      }

      // Passing this last check means all twenty-two views were found, and the constructor
      // receives non-null values throughout.
      id = R.id.iv_virgo;
      ImageView ivVirgo = ViewBindings.findChildViewById(rootView, id);
      if (ivVirgo == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after every lookup has passed.
      return new BirthChartItemCardIconsBinding((ConstraintLayout) rootView, ivAquarius, ivAries,
          ivAscedant, ivCancer, ivCapricorn, ivGemini, ivJupiter, ivKetu, ivLeo, ivLibra, ivMars,
          ivMercury, ivMoon, ivPisces, ivRahu, ivSagittarius, ivSaturn, ivScorpius, ivSun, ivTaurus,
          ivVenus, ivVirgo);
    }
    // The message carries the resource name of the failing id in package:id/name form;
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
