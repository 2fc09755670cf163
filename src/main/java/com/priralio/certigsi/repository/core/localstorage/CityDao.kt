/*
 * Room access to stored cities, looked up by id or grouped by their departmentId column.
 */
package com.priralio.certigsi.repository.core.localstorage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.priralio.certigsi.repository.core.models.City

@Dao
interface CityDao {

    /**
     * Returns null when no stored city has this id.
     */
    @Query("SELECT * FROM City WHERE id = :id")
    fun getById(id: Int): City?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(city: City)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(cities: List<City>)

    /**
     * Returns an empty list when no stored city carries this departmentId.
     */
    @Query("SELECT * FROM City WHERE departmentId = :departmentId")
    fun getCitiesByDepartmentId(departmentId: Int): List<City>
}
