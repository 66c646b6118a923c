/*
 * Binds the views of the ideas_item_what_to_ask_sub_category layout: two ImageViews, a name
 * TextView, a divider and two inner LinearLayouts under a LinearLayout root. inflate creates the
 * tree and hands it to bind. bind looks up the six ids in field order and either returns a binding
 * whose fields are all non-null or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.bravovel.soltetra.ideas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bravovel.soltetra.ideas.R;

public final class IdeasItemWhatToAskSubCategoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOpenClose;

  @NonNull
  public final ImageView ivSubCategoryImage;

  /**
   * Found by an id lookup beneath the root, unlike the stored rootView, which is the view passed
   * to bind.
   */
  @NonNull
  public final LinearLayout subCategory;

  @NonNull
  public final TextView tvSubCategoryName;

  @NonNull
  public final View vSubCategoryDivider;

  @NonNull
  public final LinearLayout vgIdeas;

  private IdeasItemWhatToAskSubCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOpenClose, @NonNull ImageView ivSubCategoryImage,
      @NonNull LinearLayout subCategory, @NonNull TextView tvSubCategoryName,
      @NonNull View vSubCategoryDivider, @NonNull LinearLayout vgIdeas) {
    this.rootView = rootView;
    this.ivOpenClose = ivOpenClose;
    this.ivSubCategoryImage = ivSubCategoryImage;
    this.subCategory = subCategory;
    this.tvSubCategoryName = tvSubCategoryName;
    this.vSubCategoryDivider = vSubCategoryDivider;
    this.vgIdeas = vgIdeas;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeasItemWhatToAskSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so its own root is returned; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ideas_item_what_to_ask_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeasItemWhatToAskSubCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the missing view;
    // with several absent, the earliest in this order is reported.
    missingId: {
      id = R.id.iv_open_close;
      ImageView ivOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenClose == null) {
        break missingId;
      }

      id = R.id.iv_sub_category_image;
      ImageView ivSubCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSubCategoryImage == null) {
        break missingId;
      }

      id = R.id.sub_category;
      LinearLayout subCategory = ViewBindings.findChildViewById(rootView, id);
      if (subCategory == null) {
        break missingId;
      }

      id = R.id.tv_sub_category_name;
      TextView tvSubCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCategoryName == null) {
        break missingId;
      }

      id = R.id.v_sub_category_divider;
      View vSubCategoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSubCategoryDivider == null) {
        break missingId;
      }

      id = R.id.vg_ideas;
      LinearLayout vgIdeas = ViewBindings.findChildViewById(rootView, id);
      if (vgIdeas == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new IdeasItemWhatToAskSubCategoryBinding((LinearLayout) rootView, ivOpenClose,
          ivSubCategoryImage, subCategory, tvSubCategoryName, vSubCategoryDivider, vgIdeas);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
