package com.priralio.certigsi.repository.core.localstorage

import com.priralio.certigsi.repository.core.models.Department

interface DepartmentDao {

    fun insert(department: Department)

    fun insertAll(departments: List<Department>)

    /**
     * Never returns null; an empty list means no departments are stored.
     */
    fun getDepartments(): List<Department>
}
