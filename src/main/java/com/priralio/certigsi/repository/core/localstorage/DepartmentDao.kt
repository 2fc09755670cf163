/*
 * Writes departments one at a time or in bulk and reads them all back; both insert methods
 * overwrite a department whose primary key already exists.
 */
package com.priralio.certigsi.repository.core.localstorage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.priralio.certigsi.repository.core.models.Department

@Dao
interface DepartmentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(department: Department)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(departments: List<Department>)

    @Query("SELECT * FROM Department")
    fun getDepartments(): List<Department>
}
