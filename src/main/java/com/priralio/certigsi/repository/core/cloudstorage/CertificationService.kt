/*
 * Declares the Retrofit endpoints for certifications and the vehicle chip update, relative to the
 * base URL of the client built by AppProvider. The reads and the delete send Cache-Control:
 * no-cache. The writes are form-url-encoded, so each @Field becomes a name=value pair in the
 * request body.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.common.models.SimpleResponse
import com.priralio.certigsi.repository.core.models.Certification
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

interface CertificationService {

    @GET("certifications")
    @Headers("Cache-Control: no-cache")
    suspend fun list(): Response<CountableResponse<Certification>>

    /**
     * Parameters are bound by the form field names the server expects, not by their Kotlin names.
     * For the cylinder list, Retrofit writes certificacion_cilindro_serial[] once per element, so
     * two serials produce two pairs and an empty list produces none.
     */
    @FormUrlEncoded
    @POST("certifications")
    suspend fun create(
        @Field("certificacion_placa") plate: String,
        @Field("certificacion_vin") vin: String,
        @Field("certificacion_nit_taller") workShopId: String,
        @Field("certificacion_organismo") organismId: Long,
        @Field("certificacion_fecha_certificacion_inicial") initialCertification: String,
        @Field("certificacion_fecha_ultima_certificacion") lastCertification: String,
        @Field("certificacion_fecha_proxima_certificacion") nextCertification: String,
        @Field("certificacion_fecha_certificacion") certificationDate: String,
        @Field("certificacion_dispositivo_habilitado_id") deviceEnabledId: String,
        @Field("certificacion_codigo_ciudad") cityId: Int,
        @Field("certificacion_cedula_certificador") certifierId: Long,
        @Field("certificacion_regulador_serial") regulatorId: String,
        @Field("certificacion_cilindro_serial[]") cylinderSerials: ArrayList<String>,
        @Field("certificacion_estado") status: Int,
        @Field("certificacion_chip_tipo") chipType: Int,
        @Field("certificacion_tipo") serviceType: Long,
        @Field("certificacion_certificado") number: String,
    ): Response<SimpleResponse>

    /**
     * plate is appended as the query string, for example certifications/last?plate=ABC123.
     */
    @GET("certifications/last")
    @Headers("Cache-Control: no-cache")
    suspend fun findLastCertification(
        @Query("plate") plate: String
    ): Response<CountableResponse<Certification>>

    @DELETE("certifications/{id}")
    @Headers("Cache-Control: no-cache")
    suspend fun delete(
        @Path("id") id: Long
    ): Response<SimpleResponse>

    /**
     * value is substituted into the path and URL-encoded by Retrofit, while chip and deviceId
     * travel as form fields in the PATCH body.
     */
    @FormUrlEncoded
    @PATCH("vehicles/{value}/chip")
    suspend fun updateChip(
        @Path("value") value: String,
        @Field("chip") chip: Int,
        @Field("deviceId") deviceId: String
    ): Response<SimpleResponse>

}
