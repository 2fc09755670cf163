/*
 * Keeps the organism in Room: insert overwrites a row with the same key, and delete removes by
 * key.
 */
package com.priralio.certigsi.repository.core.localstorage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.priralio.certigsi.repository.core.models.Organism

@Dao
interface OrganismDao {

    /**
     * Returns null on an empty table; without ORDER BY, any one of several rows may come back.
     */
    @Query("SELECT * FROM Organism LIMIT 1")
    fun getOrganism(): Organism?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(organism: Organism)

    @Delete
    fun delete(organism: Organism)
}
