/*
 * Caches service types in Room: insertAll overwrites rows with matching primary keys, and list
 * returns every stored service type.
 */
package com.priralio.certigsi.repository.core.localstorage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.priralio.certigsi.repository.core.models.ServiceType

@Dao
interface ServiceTypeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(serviceTypes: List<ServiceType>)

    @Query("SELECT * FROM ServiceType")
    fun list(): List<ServiceType>
}
