/*
 * Loads the workshop list from the remote provider with the current session token and wraps it for
 * callers, like the service type repository but with no database write. A successful response
 * yields Success with the body's data, and any other response yields an Error with a fixed
 * message. Both are paired with the raw response in a SafeRequestReturn passed to
 * SafeRequest.safeRequest.
 */
package com.priralio.certigsi.repository.core

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.network.utils.SafeRequest
import com.priralio.certigsi.network.utils.SafeRequestReturn
import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.cloudstorage.WorkshopProvider
import com.priralio.certigsi.repository.core.models.Workshop
import com.priralio.certigsi.repository.session.SessionRepository

class WorkshopRepository {

    private val provider: WorkshopProvider = WorkshopProvider()
    private val sessionRepository = SessionRepository()

    suspend fun list(): Result<List<Workshop>> = SafeRequest.safeRequest {

        val token: String = sessionRepository.getSessionToken()

        val response = provider.list(token = token)
        val body: CountableResponse<Workshop>? = response.body()

        if (response.isSuccessful) {
            SafeRequestReturn(response, Result.Success(body!!.data))
        } else {
            SafeRequestReturn(
                response,
                Result.Error(Exception("Solicitud fallida intenta nuevamente"))
            )
        }
    }
}
