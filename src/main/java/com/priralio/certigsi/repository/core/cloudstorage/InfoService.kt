/*
 * Fetches info from any relative path it is given, such as the cylinders/{value}/info path that
 * InfoProvider builds, resolved against Retrofit's base URL.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.core.models.FindResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface InfoService {

    @Headers("Cache-Control: no-cache")
    @GET
    suspend fun find(
        @Url path: String
    ): Response<FindResponse<String>>
}
