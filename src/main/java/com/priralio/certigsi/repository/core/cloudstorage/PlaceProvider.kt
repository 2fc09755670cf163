/*
 * Wraps PlaceService for place lookups: the department list, the cities of one department and the
 * details of one city. Each method passes the caller's token to getRetrofit, creates a service
 * proxy on that instance and returns the raw Response without checking its status.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.common.models.SimpleDataResponse
import com.priralio.certigsi.repository.core.models.City
import com.priralio.certigsi.repository.core.models.Department

import retrofit2.Response

class PlaceProvider: AppProvider() {

    suspend fun getDepartments(
        token: String
    ): Response<CountableResponse<Department>> {
        return this.getRetrofit(token).create(PlaceService::class.java)
            .getDepartments()
    }

    /**
     * The department id goes out as the departmentId query, so getCities(token, 5) requests
     * cities?departmentId=5.
     */
    suspend fun getCities(
        token: String,
        departmentId: Int
    ): Response<CountableResponse<City>> {
        return this.getRetrofit(token).create(PlaceService::class.java)
            .getCities(departmentId)
    }

    suspend fun findCityDetails(
        token: String,
        cityId: Int
    ): Response<SimpleDataResponse<City>> {
        return this.getRetrofit(token).create(PlaceService::class.java)
            .findCityDetails(cityId)
    }
}
