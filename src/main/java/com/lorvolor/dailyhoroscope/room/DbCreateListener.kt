/*
 * A hook run on a newly created Room schema, either after a first create or after a destructive
 * rebuild.
 */
package com.lorvolor.dailyhoroscope.room

import androidx.sqlite.db.SupportSQLiteDatabase

interface DbCreateListener {
  fun onPostCreate(db: SupportSQLiteDatabase)
}
