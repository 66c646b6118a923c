/*
 * Stores one customer id record in a Realm database: a type, an id string, a creation time and a
 * last sync time, with both times kept as epoch milliseconds. New records start with syncDate at
 * the epoch, which is 0, until markSynced replaces it. getCuidInfo turns the stored type and id
 * back into a CuidInfo. All field access goes through the realmGet$/realmSet$ methods, which a
 * Realm proxy subclass can override.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.google.common.base.Preconditions;

import io.realm.RealmObject;
import io.realm.com_lorvolor_dailyhoroscope_customer_CuidRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.time.Instant;

public class Cuid extends RealmObject implements com_lorvolor_dailyhoroscope_customer_CuidRealmProxyInterface {
    private long createDate;
    private String cuid;
    private long syncDate;
    private String type;

    public Cuid() {
        // Only a RealmObjectProxy subclass needs its object context set, and it must happen before
        // the setters below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$syncDate(Instant.EPOCH.toEpochMilli());
    }

    public Cuid(final CuidInfo cuidInfo, final Instant createDate) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$syncDate(Instant.EPOCH.toEpochMilli());
        // A null type, id or createDate makes checkNotNull throw a NullPointerException with the
        // given message, and syncDate has already been set at that point.
        realmSet$type(Preconditions.checkNotNull(cuidInfo.getType(), "type is mandatory"));
        realmSet$cuid(Preconditions.checkNotNull(cuidInfo.getCuid(), "cuid is mandatory"));
        realmSet$createDate(Preconditions.checkNotNull(createDate, "createDate is mandatory").toEpochMilli());
    }

    final CuidInfo getCuidInfo() {
        return new CuidInfo(realmGet$type(), realmGet$cuid());
    }

    final void markSynced(final Instant syncDate) {
        realmSet$syncDate(Preconditions.checkNotNull(syncDate, "syncDate is mandatory").toEpochMilli());
    }

    @Override
    public long realmGet$createDate() {
        return createDate;
    }

    @Override
    public String realmGet$cuid() {
        return cuid;
    }

    @Override
    public long realmGet$syncDate() {
        return syncDate;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    public void realmSet$createDate(long createDate) {
        this.createDate = createDate;
    }

    public void realmSet$cuid(String cuid) {
        this.cuid = cuid;
    }

    public void realmSet$syncDate(long syncDate) {
        this.syncDate = syncDate;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }
}
