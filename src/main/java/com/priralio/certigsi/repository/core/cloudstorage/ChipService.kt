/*
 * Declares the single GET for chip types, sent with Cache-Control: no-cache and parsed into a
 * CountableResponse of Chip.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.models.Chip
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface ChipService {

    @GET("chip-types")
    @Headers("Cache-Control: no-cache")
    suspend fun list(): Response<CountableResponse<Chip>>
}
