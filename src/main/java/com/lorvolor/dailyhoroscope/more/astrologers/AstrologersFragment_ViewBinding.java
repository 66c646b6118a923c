/*
 * ButterKnife binding that fills the fragment's RecyclerView and Toolbar fields from the inflated
 * view and nulls them again on unbind.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolor.dailyhoroscope.R;

public final class AstrologersFragment_ViewBinding implements Unbinder {
  private AstrologersFragment target;

  public AstrologersFragment_ViewBinding(AstrologersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout without these ids fails at bind time.
    target.astrologersListView = Utils.findRequiredViewAsType(source, R.id.rvAstrologers, "field 'astrologersListView'", RecyclerView.class);
    target.tbAstrologers = Utils.findRequiredViewAsType(source, R.id.tbAstrologers, "field 'tbAstrologers'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AstrologersFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.astrologersListView = null;
    target.tbAstrologers = null;
  }
}
