/*
 * Retrofit contract for GET service-types, returning a CountableResponse of ServiceType; the
 * no-cache header asks caches to revalidate before reusing a response.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.models.ServiceType

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface ServiceTypeService {

    @Headers("Cache-Control: no-cache")
    @GET("service-types")
    suspend fun list(): Response<CountableResponse<ServiceType>>
}
