/*
 * Room access for the locally stored Session.
 */
package com.priralio.certigsi.repository.session.localstorage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.priralio.certigsi.repository.session.models.Session

@Dao
interface SessionDao {

    /**
     * Without an ORDER BY, SQLite decides which row LIMIT 1 returns when several exist.
     */
    @Query("SELECT * FROM Session LIMIT 1")
    fun getCurrentSession(): Session

    /**
     * Inserting a row with an existing primary key overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(session: Session)

    @Delete
    fun delete(session: Session)

}
