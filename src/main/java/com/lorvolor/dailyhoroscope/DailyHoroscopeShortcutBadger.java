/*
 * Keeps the launcher icon badge equal to unread horoscopes plus unread inbox messages. Three
 * EventBus handlers, for inbox changes, horoscope changes and sync completion, all lead into one
 * recount that queries both repositories and pushes the sum to ShortcutBadger.
 */
package com.lorvolor.dailyhoroscope;

import android.content.Context;

import com.lorvolor.dailyhoroscope.horoscope.HoroscopeChangeEvent;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeRepository;
import com.lorvolor.dailyhoroscope.inbox.InboxChangeEvent;
import com.lorvolor.dailyhoroscope.inbox.InboxRepository;
import com.lorvolor.dailyhoroscope.server.SyncCompleteEvent;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

final class DailyHoroscopeShortcutBadger {
  private final Context context;
  private final Object monitor = new Object();
  private final HoroscopeRepository horoscopeRepository;
  private final InboxRepository inboxRepository;

  DailyHoroscopeShortcutBadger(Context context, HoroscopeRepository horoscopeRepository, InboxRepository inboxRepository) {
    this.context = context;
    this.horoscopeRepository = horoscopeRepository;
    this.inboxRepository = inboxRepository;
  }

  /**
   * ASYNC mode runs the handler on a background thread, so the blocking repository reads below
   * stay off the posting thread.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onEvent(InboxChangeEvent event) {
    calcContent();
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onEvent(HoroscopeChangeEvent event) {
    calcContent();
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onEvent(SyncCompleteEvent event) {
    calcContent();
  }

  private void calcContent() {
    if (!ShortcutBadger.isBadgeCounterSupported(context)) {
      return;
    }

    // The lock serializes recounts from concurrent events, so each applied count comes from one
    // read of both repositories.
    synchronized (monitor) {
      int unreadHoroscopes = horoscopeRepository.countUnreadHoroscopes().blockingGet();
      int unreadMessages = inboxRepository.countUnreadMessages().blockingGet();

      int unreadTotal = unreadHoroscopes + unreadMessages;

      Timber.d("Change app icon badge to %s .", unreadTotal);
      ShortcutBadger.applyCount(context, unreadTotal);
    }
  }
}
