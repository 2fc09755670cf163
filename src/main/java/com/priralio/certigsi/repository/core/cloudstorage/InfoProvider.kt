package com.priralio.certigsi.repository.core.cloudstorage

import android.net.Uri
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
        // path. The value is encoded as one path segment.
        val path = when(filterBy){
            "Cilindro" -> "cylinders/${Uri.encode(value)}/info"
            "Regulador" -> "regulators/${Uri.encode(value)}/info"
            else -> "vehicles/${Uri.encode(value)}/info"
        }
        // The relative path resolves against the Retrofit base URL.
        return this.getRetrofit(token).create(InfoService::class.java)
            .find(path)
    }
}
