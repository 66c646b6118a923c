/*
 * Contract for writing astrologers singly or in bulk and for reading the list asynchronously as a
 * Single.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import io.reactivex.Single;

import java.util.List;

public interface AstrologersRepository {
  void saveAll(List<Astrologer> astrologers);
  void addOrUpdate(Astrologer astrologer);

  Single<List<Astrologer>> getAstrologers();
}
