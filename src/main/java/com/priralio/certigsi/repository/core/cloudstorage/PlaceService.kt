/*
 * Retrofit contract for departments and cities; every request carries a no-cache header, so place
 * lists are revalidated rather than served from a cache.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.common.models.SimpleDataResponse
import com.priralio.certigsi.repository.core.models.City
import com.priralio.certigsi.repository.core.models.Department

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface PlaceService {

    @Headers("Cache-Control: no-cache")
    @GET("departments")
    suspend fun getDepartments(): Response<CountableResponse<Department>>

    /**
     * Filters by query string: departmentId=5 yields cities?departmentId=5.
     */
    @Headers("Cache-Control: no-cache")
    @GET("cities")
    suspend fun getCities(
        @Query("departmentId") departmentId: Int
    ): Response<CountableResponse<City>>

    /**
     * Unlike the list calls, this wraps a single City in SimpleDataResponse, addressed by its id
     * in the path.
     */
    @Headers("Cache-Control: no-cache")
    @GET("cities/{cityId}")
    suspend fun findCityDetails(
        @Path("cityId") cityId: Int
    ): Response<SimpleDataResponse<City>>
}
