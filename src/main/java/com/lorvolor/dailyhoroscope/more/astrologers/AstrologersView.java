/*
 * LCE view for the astrologer list, with an action-bar loading toggle and a listener that gives
 * the view a way to start loading.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

interface AstrologersView
    extends MvpLceView<List<Astrologer>> {
  void showLoadingStatusInAB(boolean status);

  void setAstrologerListener(AstrologerListener listener);

  interface  AstrologerListener {
    void onStarting();
  }
}
