/*
 * Fetches the regulator brand list through RegulatorBrandService with the caller's token. It
 * returns the raw Response, whose status and body the caller must check.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.models.RegulatorBrand

import retrofit2.Response

class RegulatorBrandProvider: AppProvider() {

    suspend fun getRegulatorBrands(
        token: String
    ): Response<CountableResponse<RegulatorBrand>> {
        return this.getRetrofit(token).create(RegulatorBrandService::class.java)
            .getRegulatorBrands()
    }
}
