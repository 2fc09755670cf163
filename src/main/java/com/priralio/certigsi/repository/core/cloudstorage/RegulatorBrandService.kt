/*
 * Retrofit contract for GET regulator-brands; the no-cache header asks caches to revalidate, and
 * the list arrives wrapped in CountableResponse.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.models.RegulatorBrand

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface RegulatorBrandService {

    @Headers("Cache-Control: no-cache")
    @GET("regulator-brands")
    suspend fun getRegulatorBrands(): Response<CountableResponse<RegulatorBrand>>
}
