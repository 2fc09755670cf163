/*
 * Fetches the organism list from OrganismProvider and wraps the response in a SafeRequestReturn
 * holding a Result for SafeRequest.safeRequest.
 */
package com.priralio.certigsi.repository.core

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.network.utils.SafeRequest
import com.priralio.certigsi.network.utils.SafeRequestReturn
import com.priralio.certigsi.repository.core.cloudstorage.OrganismProvider
import com.priralio.certigsi.repository.core.models.Organism

class OrganismRepository {
    private val provider = OrganismProvider()

    suspend fun list(): Result<List<Organism>> =
        SafeRequest.safeRequest {
            val response = provider.list()
            if (response.isSuccessful) {
                val data = response.body()!!.data
                SafeRequestReturn(response, Result.Success(data))
            } else {
                // Any unsuccessful status gives the same fixed message, so the HTTP code stays
                // only in the returned response.
                SafeRequestReturn(response, Result.Error(Exception("Solicitud fallida intenta nuevamente")))
            }
        }

}
