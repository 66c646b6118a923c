package com.lorvolor.dailyhoroscope.realm

import io.realm.Realm
import io.realm.RealmConfiguration
import org.robolectric.RuntimeEnvironment

/** A RealmTemplate on the in-memory Realm stand-in, as RealmModule builds one. */
fun testRealmTemplate(): RealmTemplate {
    Realm.init(RuntimeEnvironment.getApplication())
    return RealmTemplate(RealmUnitOfWork(RealmConfiguration.Builder().build(), emptySet()))
}
