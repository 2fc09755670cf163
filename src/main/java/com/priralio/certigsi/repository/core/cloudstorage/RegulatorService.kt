/*
 * Retrofit contract for regulators: a form-encoded create, an uncached list and deletion by
 * serial, each returning the raw Response so HTTP errors do not throw.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.common.models.SimpleResponse
import com.priralio.certigsi.repository.core.models.Regulator

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface RegulatorService {

    /**
     * The brand is an Int here, while CylinderService sends its brand as a Long; the organism id
     * is a Long.
     */
    @FormUrlEncoded
    @POST("regulators")
    suspend fun create(
        @Field("regulador_marca") brand: Int,
        @Field("regulador_serial") serial: String,
        @Field("regulador_organismo_nit") organismId: Long
    ): Response<SimpleResponse>

    @Headers("Cache-Control: no-cache")
    @GET("regulators")
    suspend fun list(): Response<CountableResponse<Regulator>>

    /**
     * The serial is URL-encoded into one path segment.
     */
    @DELETE("regulators/{serial}")
    suspend fun delete(
        @Path("serial") serial: String
    ): Response<SimpleResponse>
}
