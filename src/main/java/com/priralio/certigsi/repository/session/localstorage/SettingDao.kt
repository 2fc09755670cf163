/*
 * Room access for the Setting row keyed by userId, so its cityId can be read and changed.
 */
package com.priralio.certigsi.repository.session.localstorage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.priralio.certigsi.repository.session.models.Setting

@Dao
interface SettingDao {

    @Query("SELECT * FROM Setting LIMIT 1")
    fun getSetting(): Setting

    /**
     * Inserting an existing userId overwrites that row, while update changes only a row that
     * already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(setting: Setting)

    @Update
    fun update(setting: Setting)

    @Delete
    fun delete(setting: Setting)

}
