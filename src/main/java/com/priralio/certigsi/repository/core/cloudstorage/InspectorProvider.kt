/*
 * Lists inspectors through InspectorService. Unlike the providers here that take a token, it calls
 * getRetrofit() with no argument, so the caller supplies none.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.models.Inspector

import retrofit2.Response

class InspectorProvider: AppProvider() {

    suspend fun list(): Response<CountableResponse<Inspector>> {
        return this.getRetrofit().create(InspectorService::class.java)
            .list()
    }
}
