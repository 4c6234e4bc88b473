/*
 * Keeps one lazily built Room event database in a volatile companion field, created by getDatabase
 * and closed and dropped by clear.
 */
package com.obleno.mercury.plugin.internal.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import mercurydao.EventDao

internal abstract class MercuryEventDatabase : RoomDatabase() {
  companion object {
    @Volatile
    private var instance: MercuryEventDatabase? = null

    fun peekInstance(): MercuryEventDatabase? {
      return instance
    }

    fun setInstance(db: MercuryEventDatabase?) {
      instance = db
    }

    fun getDatabase(context: Context): MercuryEventDatabase {
      // The unlocked read is rechecked under the lock, so racing callers build only one database.
      return peekInstance() ?: synchronized(this) {
        instance ?: Room.databaseBuilder(
            context.applicationContext,
            MercuryEventDatabase::class.java,
            "mercury-analytics.db"
        ).enableMultiInstanceInvalidation().build()
            .also { instance = it }
      }
    }

    fun clear() {
      // Takes the same companion lock as getDatabase, so no build interleaves with closing.
      synchronized(MercuryEventDatabase) {
        peekInstance()?.close()
        instance = null
      }
    }
  }

  abstract fun eventDao(): EventDao
}
