/*
 * Lists workshops through WorkshopService with the caller's token. A network failure throws from
 * the suspend call, while an HTTP error status comes back inside the Response.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.models.Workshop

import retrofit2.Response

class WorkshopProvider: AppProvider() {

    suspend fun list(
        token: String
    ): Response<CountableResponse<Workshop>> {
        return this.getRetrofit(token).create(WorkshopService::class.java)
            .list()
    }
}
