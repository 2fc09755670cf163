/*
 * Keeps the inspector in Room: insert overwrites a row with the same key, and delete removes by
 * key.
 */
package com.priralio.certigsi.repository.core.localstorage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.priralio.certigsi.repository.core.models.Inspector

@Dao
interface InspectorDao {

    /**
     * Returns null on an empty table; with several rows, which one comes back is unspecified,
     * since there is no ORDER BY.
     */
    @Query("SELECT * FROM Inspector LIMIT 1")
    fun getInspector(): Inspector?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(inspector: Inspector)

    @Delete
    fun delete(inspector: Inspector)
}
