/*
 * Retrofit contract for GET workshops with a no-cache header, which yields the workshop list
 * wrapped in CountableResponse.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.models.Workshop

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface WorkshopService {

    @Headers("Cache-Control: no-cache")
    @GET("workshops")
    suspend fun list(): Response<CountableResponse<Workshop>>
}
