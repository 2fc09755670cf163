/*
 * Declares the Retrofit contract for cylinder records: a form-encoded create and a partial update,
 * a lookup by serial, a full listing and deletion by serial. Every call suspends and returns the
 * raw Response, so an HTTP error status reaches the caller instead of throwing.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.common.models.SimpleResponse
import com.priralio.certigsi.repository.core.models.Cylinder

import java.util.ArrayList

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CylinderService {

    /**
     * Dates travel as plain strings, so no format is checked here; brand, capacity and organism go
     * out as numeric values.
     */
    @FormUrlEncoded
    @POST("cylinders")
    suspend fun create(
        @Field("cilindro_marca") brand: Long,
        @Field("cilindro_serial") serial: String,
        @Field("cilindro_capacidad") capacity: Long,
        @Field("cilindro_fecha_fabricacion") fabricationDate: String,
        @Field("cilindro_fecha_proxima_revision") nextReview: String,
        @Field("cilindro_fecha_expiracion") expiration: String,
        @Field("cilindro_organismo_nit") organismId: Long,
        @Field("cilindro_fecha_ultima_ph") lastPhDate: String
    ): Response<SimpleResponse>

    /**
     * Retrofit repeats no_include[] once for each list element, and an empty list adds no such
     * parameter.
     */
    @Headers("Cache-Control: no-cache")
    @GET("cylinders/find")
    suspend fun find(
        @Query("serial") serial: String,
        @Query("no_include[]") noInclude: ArrayList<String>
    ): Response<CountableResponse<Cylinder>>

    @Headers("Cache-Control: no-cache")
    @GET("cylinders")
    suspend fun list(): Response<CountableResponse<Cylinder>>

    /**
     * The serial is URL-encoded into one path segment, so a slash in it becomes %2F.
     */
    @DELETE("cylinders/{serial}")
    suspend fun delete(
        @Path("serial") serial: String
    ): Response<SimpleResponse>

    /**
     * cilindro_fecha_ultima_ph is the only field the client sends on update.
     */
    @FormUrlEncoded
    @PATCH("cylinders/{serial}")
    suspend fun update(
        @Path("serial") serial: String,
        @Field("cilindro_fecha_ultima_ph") lastPhDate: String
    ): Response<SimpleResponse>
}
