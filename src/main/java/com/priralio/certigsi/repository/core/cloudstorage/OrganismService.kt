/*
 * Retrofit contract that fetches the organism list from the organisms endpoint, with a no-cache
 * header so a cached list is not reused.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.models.Organism

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface OrganismService {

    @Headers("Cache-Control: no-cache")
    @GET("organisms")
    suspend fun list(): Response<CountableResponse<Organism>>
}
