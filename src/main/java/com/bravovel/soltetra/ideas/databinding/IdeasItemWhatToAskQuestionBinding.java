/*
 * Binds the views of the ideas_item_what_to_ask_question layout: a LinearLayout root holding a
 * TextView, an ImageView and a divider View. inflate builds the tree and passes it to bind, which
 * looks up bodyData, shareThis and v_questions_divider in that order. It throws a
 * NullPointerException naming the first one that is absent, so a returned binding has every field
 * non-null.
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

public final class IdeasItemWhatToAskQuestionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyData;

  @NonNull
  public final ImageView shareThis;

  @NonNull
  public final View vQuestionsDivider;

  private IdeasItemWhatToAskQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyData, @NonNull ImageView shareThis, @NonNull View vQuestionsDivider) {
    this.rootView = rootView;
    this.bodyData = bodyData;
    this.shareThis = shareThis;
    this.vQuestionsDivider = vQuestionsDivider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeasItemWhatToAskQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root rather than parent comes back; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ideas_item_what_to_ask_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeasItemWhatToAskQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bodyData;
      TextView bodyData = ViewBindings.findChildViewById(rootView, id);
      if (bodyData == null) {
        break missingId;
      }

      id = R.id.shareThis;
      ImageView shareThis = ViewBindings.findChildViewById(rootView, id);
      if (shareThis == null) {
        break missingId;
      }

      id = R.id.v_questions_divider;
      View vQuestionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vQuestionsDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails with
      // ClassCastException after all three lookups have succeeded.
      return new IdeasItemWhatToAskQuestionBinding((LinearLayout) rootView, bodyData, shareThis,
          vQuestionsDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
