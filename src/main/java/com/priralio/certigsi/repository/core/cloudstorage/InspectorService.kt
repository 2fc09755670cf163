/*
 * Retrofit contract for the inspector list; the no-cache header asks any HTTP cache to revalidate
 * instead of serving a stored copy.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.models.Inspector

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface InspectorService {

    @Headers("Cache-Control: no-cache")
    @GET("inspectors")
    suspend fun list(): Response<CountableResponse<Inspector>>
}
