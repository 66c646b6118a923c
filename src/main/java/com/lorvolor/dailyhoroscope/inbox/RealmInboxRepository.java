/*
 * Stores inbox items in Realm and reports changes through Events. Writes run inside
 * realmTemplate.executeInRealm and reads inside findInRealm, and every returned item is a detached
 * copy made with copyFromRealm. The two Single methods wait until subscription to run their query
 * and then run it on the io scheduler; the rest run on the calling thread. An item is unread while
 * readDate is null, and a read item counts as synced once isConsumeRead() is true.
 */
package com.lorvolor.dailyhoroscope.inbox;

import com.google.common.base.Optional;
import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.Instant;

import static com.google.common.base.Preconditions.checkNotNull;

final class RealmInboxRepository implements InboxRepository {
    /**
     * Field names used in string-based Realm queries; each must match an InboxItem field.
     */
    private static final String FIELD_ID = "id";
    private static final String FIELD_POST_DATE = "postDate";
    private static final String FIELD_DELETE_DATE = "deleteDate";
    private static final String FIELD_READ_DATE = "readDate";

    private final RealmTemplate realmTemplate;
    private final Events events;

    @Inject
    RealmInboxRepository(RealmTemplate realmTemplate, Events events) {
        checkNotNull(realmTemplate, "realmTemplate is mandatory");
        this.realmTemplate = realmTemplate;

        checkNotNull(events, "events is mandatory");
        this.events = events;
    }

    @Override
    public void saveAll(List<InboxItem> newInboxItems) {
        checkNotNull(newInboxItems, "newInboxItems is mandatory");
        // A null element fails the checkNotNull in saveItemAndSendEvent after the items before it
        // have been handled.
        realmTemplate.executeInRealm(realm -> {
            for (InboxItem newInboxItem : newInboxItems) {
                saveItemAndSendEvent(newInboxItem, realm, events);
            }
            return null;
        });
    }

    @Override
    public void addOrUpdate(InboxItem newInboxItem) {
        realmTemplate.executeInRealm(realm -> {
            saveItemAndSendEvent(newInboxItem, realm, events);
            return null;
        });
    }

    private static void saveItemAndSendEvent(InboxItem newInboxItem, Realm realm, Events events) {
        checkNotNull(newInboxItem, "newInboxItem is mandatory");
        checkNotNull(realm, "realm is mandatory");
        checkNotNull(events, "events is mandatory");
        InboxItem currentInboxItem = realm.where(InboxItem.class)
                .equalTo(FIELD_ID, newInboxItem.getId())
                .findFirst();
        // An item equal to the stored one is neither rewritten nor announced, so resending
        // unchanged items posts no event.
        if (!newInboxItem.equals(currentInboxItem)) {

            // A stored unread item that arrives read is reported as a read event
            InboxChangeEvent event;
            // Example: stored id 5 without a read date and incoming id 5 with one gives the read
            // event; an id with no stored item, or any other change, gets the plain event.
            if (currentInboxItem != null
                    && !currentInboxItem.getReadDate().isPresent()
                    && newInboxItem.getReadDate().isPresent()) {
                event = new InboxChangeEvent(newInboxItem.getId(), true);
            } else {
                event = new InboxChangeEvent(newInboxItem.getId());
            }
            realm.copyToRealmOrUpdate(newInboxItem);
            events.post(event);
        }
    }

    @Override
    public Optional<InboxItem> markAsRead(long inboxMessageId) {
        // Matches only an item with this id whose readDate is still null, so an already read or
        // unknown id returns absent and posts nothing.
        return realmTemplate.executeInRealm(realm -> {
            RealmQuery<InboxItem> query = realm.where(InboxItem.class)
                    .equalTo(FIELD_ID, inboxMessageId)
                    .isNull(FIELD_READ_DATE);
            InboxItem inboxMessage = query.findFirst();
            // transform runs only when an item was found: it sets the read date on the managed
            // object, posts the event and returns a detached copy.
            return Optional.fromNullable(inboxMessage).transform(unread -> {
                inboxMessage.setReadDate();
                InboxChangeEvent event = new InboxChangeEvent(inboxMessageId, true);
                events.post(event);
                return realm.copyFromRealm(inboxMessage);
            });
        });
    }

    @Override
    public Single<List<InboxItem>> getInboxItems() {
        // Skips items with a deleteDate and asks for postDate descending, newest first.
        return Single.fromCallable(() -> realmTemplate.findInRealm(realm -> {
            RealmQuery<InboxItem> query = realm.where(InboxItem.class).isNull(FIELD_DELETE_DATE);
            query.sort(FIELD_POST_DATE, Sort.DESCENDING);
            return realm.copyFromRealm(query.findAll());
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Integer> countUnreadMessages() {
        return Single.fromCallable(() -> realmTemplate.findInRealm(realm -> {
            RealmQuery<InboxItem> query = realm.where(InboxItem.class)
                    .isNull(FIELD_DELETE_DATE)
                    .isNull(FIELD_READ_DATE);
            // Realm's count is a long, narrowed to int here.
            return (int) query.count();
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public List<InboxItem> getUnSyncedReadMessages() {
        return realmTemplate.findInRealm(realm -> {
            List<InboxItem> unSynced = new ArrayList<>();
            RealmQuery<InboxItem> query = realm.where(InboxItem.class)
                    .isNotNull(FIELD_READ_DATE);
            RealmResults<InboxItem> readMessages = query.findAll();
            for (InboxItem inboxItem : readMessages) {
                // Only readDate is filtered, so deleted read items are returned too when not yet
                // synced.
                if (!inboxItem.isConsumeRead()) {
                    unSynced.add(realm.copyFromRealm(inboxItem));
                }
            }
            return unSynced;
        });
    }

    @Override
    public boolean isMessageSynced(long messageId) {
        return realmTemplate.findInRealm(realm -> {
            RealmQuery<InboxItem> query = realm.where(InboxItem.class)
                    .equalTo(FIELD_ID, messageId);
            InboxItem message = query.findFirst();
            // An id with no stored item reports true, as if already synced.
            return message == null || message.isConsumeRead();
        });
    }

    @Override
    public void setSynced(Instant syncDate, long... messageIds) {
        checkNotNull(syncDate, "syncDate is mandatory");

        realmTemplate.executeInRealm(realm -> {
            // An empty messageIds does nothing; an unknown id throws at that point, after
            // setSynced() has run on the ids before it.
            for (long messageId : messageIds) {
                RealmQuery<InboxItem> query = realm.where(InboxItem.class)
                        .equalTo(FIELD_ID, messageId);
                InboxItem message = query.findFirst();
                if (message == null) {
                    throw new IllegalStateException("Attempt sync not existed element");
                }

                message.setSynced();
            }
            return null;
        });

    }
}
