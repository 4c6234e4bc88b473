package com.obleno.core.db.internal

import androidx.room.RoomDatabase
import coredao.CoreDao

/**
 * Room database of the Obleno core module.
 */
internal abstract class OblenoCoreDatabase : RoomDatabase() {
  /**
   * Room generates the implementation of this accessor for the core DAO.
   */
  abstract fun dao(): CoreDao
}
