/*
 * Dagger module that binds AstrologersRepository to its Realm-backed implementation.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

public final class AstrologersRepoModule {
  /**
   * Each call builds a new RealmAstrologersRepository from the given RealmTemplate and Events.
   */
  AstrologersRepository astrologersRepository(final RealmTemplate realmTemplate,
                                              final Events events) {
    return new RealmAstrologersRepository(realmTemplate, events);
  }
}
