/*
 * Wraps RegulatorService to create, list and delete regulators with the caller's token. Each
 * method builds a service proxy from getRetrofit and returns the raw Response. The create method
 * unpacks a Regulator model into the form fields the service sends.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.common.models.SimpleResponse
import com.priralio.certigsi.repository.core.models.Regulator

import retrofit2.Response

class RegulatorProvider: AppProvider() {

    suspend fun create(
        token: String,
        data: Regulator
    ): Response<SimpleResponse> {
        // A null serial or organismId is sent as an empty string or 0, so when both are null the
        // form carries regulador_serial= and regulador_organismo_nit=0.
        return this.getRetrofit(token).create(RegulatorService::class.java)
            .create(
                data.brandId,
                data.serial ?: "",
                data.organismId ?: 0L
            )
    }

    suspend fun list(
        token: String
    ): Response<CountableResponse<Regulator>> {
        return this.getRetrofit(token).create(RegulatorService::class.java)
            .list()
    }

    suspend fun delete(
        token: String,
        serial: String
    ): Response<SimpleResponse> {
        return this.getRetrofit(token).create(RegulatorService::class.java)
            .delete(serial)
    }
}
