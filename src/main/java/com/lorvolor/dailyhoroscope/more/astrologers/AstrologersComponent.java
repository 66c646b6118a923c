/*
 * Per-activity component interface that hands out the astrologers presenter.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import com.lorvolor.dailyhoroscope.PerActivity;

@PerActivity
interface AstrologersComponent {
  AstrologersPresenter astrologersPresenter();
}
