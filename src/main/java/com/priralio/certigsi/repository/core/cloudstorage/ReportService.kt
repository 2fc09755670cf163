/*
 * A null from or to is left out of the query; without @Streaming, the whole body is buffered in
 * memory.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ReportService {

    @GET
    suspend fun downloadFile(
        @Url url: String,
        @Query("from") from: String?,
        @Query("to") to: String?
    ): Response<ResponseBody>
}
