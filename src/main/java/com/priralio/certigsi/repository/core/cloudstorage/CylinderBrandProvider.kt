/*
 * Requests cylinder brands through CylinderBrandService with a Retrofit client built from the
 * caller's token, and returns the raw Response so callers check success and body themselves.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.models.CylinderBrand
import retrofit2.Response

class CylinderBrandProvider: AppProvider() {

    suspend fun getCylinderBrands(
        token: String
    ): Response<CountableResponse<CylinderBrand>> {
        return getRetrofit(token = token).create(CylinderBrandService::class.java)
            .getCylinderBrands()
    }
}
