/*
 * Fetches the inspector list from InspectorProvider without a session token and maps the response
 * into a Result, paired with the raw response for SafeRequest.safeRequest.
 */
package com.priralio.certigsi.repository.core

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.network.utils.SafeRequest
import com.priralio.certigsi.network.utils.SafeRequestReturn
import com.priralio.certigsi.repository.core.cloudstorage.InspectorProvider
import com.priralio.certigsi.repository.core.models.Inspector

class InspectorRepository {

    val provider = InspectorProvider()

    suspend fun list(): Result<List<Inspector>> = SafeRequest.safeRequest {
        val response = provider.list()
        if (response.isSuccessful) {
            // A missing body throws at !! inside the safeRequest block; data is passed on without
            // a default.
            val data = response.body()!!.data
            SafeRequestReturn(response, Result.Success(data))
        } else {
            SafeRequestReturn(
                response,
                Result.Error(Exception("Solicitud fallida intenta nuevamente"))
            )
        }
    }


}
