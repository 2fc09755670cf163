/*
 * Lists organisms through OrganismService, calling getRetrofit() with no token argument. It
 * returns the raw Response, so the caller checks the status and body itself.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.models.Organism

import retrofit2.Response

class OrganismProvider: AppProvider() {

    suspend fun list(): Response<CountableResponse<Organism>> {
        return this.getRetrofit().create(OrganismService::class.java)
            .list()
    }
}
