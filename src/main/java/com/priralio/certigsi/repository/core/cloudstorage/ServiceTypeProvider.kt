/*
 * Lists service types through ServiceTypeService using the caller's token. It creates a new proxy
 * on each call and returns the raw Response without inspecting its status or body.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.models.ServiceType

import retrofit2.Response

class ServiceTypeProvider: AppProvider() {

    suspend fun list(
        token: String
    ): Response<CountableResponse<ServiceType>> {
        return this.getRetrofit(token).create(ServiceTypeService::class.java)
            .list()
    }
}
