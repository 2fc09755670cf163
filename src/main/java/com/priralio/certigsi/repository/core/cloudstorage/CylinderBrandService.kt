/*
 * Declares the GET for cylinder brands, which sends Cache-Control: no-cache and parses the body
 * into a CountableResponse of CylinderBrand.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.models.CylinderBrand
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface CylinderBrandService {

    @GET("cylinder-brands")
    @Headers("Cache-Control: no-cache")
    suspend fun getCylinderBrands(): Response<CountableResponse<CylinderBrand>>
}
