package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.core.models.FindResponse

import retrofit2.Response

class InfoProvider: AppProvider() {

    suspend fun find(
        token: String,
        value: String,
        filterBy: String
    ): Response<FindResponse<String>> {
        // Any filterBy other than exactly "Cilindro" or "Regulador" falls through to the vehicles
        // path.
        val path = when(filterBy){
            "Cilindro" -> "cylinders/$value/info"
            "Regulador" -> "regulators/$value/info"
            else -> "vehicles/$value/info"
        }
        // The relative path resolves against the Retrofit base URL.
        return this.getRetrofit(token).create(InfoService::class.java)
            .find(path)
    }
}
