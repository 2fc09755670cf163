/*
 * Stores and reads chip types in Room: insertAll overwrites any row whose id already exists, and
 * list returns every stored chip.
 */
package com.priralio.certigsi.repository.core.localstorage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.priralio.certigsi.repository.core.models.Chip

@Dao
interface ChipDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(chips: List<Chip>)

    @Query("SELECT * FROM Chip")
    fun list(): List<Chip>
}
