package com.priralio.certigsi.repository.core.localstorage

import com.priralio.certigsi.repository.core.models.City

interface CityDao {

    /**
     * Nullable, so callers must handle an id that has no stored city.
     */
    fun getById(id: Int): City?

    fun insert(city: City)

    fun insertAll(cities: List<City>)

    fun getCitiesByDepartmentId(departmentId: Int): List<City>
}
