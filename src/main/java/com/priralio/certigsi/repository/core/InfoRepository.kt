/*
 * Looks up a value by a filter through InfoProvider with the current session token, and turns the
 * HTTP response into a Result paired with that response for SafeRequest.safeRequest.
 */
package com.priralio.certigsi.repository.core

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.network.utils.SafeRequest
import com.priralio.certigsi.network.utils.SafeRequestReturn
import com.priralio.certigsi.repository.core.cloudstorage.InfoProvider
import com.priralio.certigsi.repository.core.models.FindResponse
import com.priralio.certigsi.repository.session.SessionRepository

class InfoRepository {

    private val provider = InfoProvider()
    private val sessionRepository = SessionRepository()

    suspend fun find(value: String, filterBy: String): Result<String> = SafeRequest.safeRequest {
        // The token is read first because provider.find needs it on every call.
        val token = sessionRepository.getSessionToken()
        val response = provider.find(token, value, filterBy)
        if (response.isSuccessful) {
            // Null data becomes Success with an empty string, not an Error; a missing body throws
            // at !! inside the safeRequest block.
            val data = response.body()!!.data ?: ""
            SafeRequestReturn(response, Result.Success(data))
        } else {
            SafeRequestReturn(
                response,
                Result.Error(Exception("Solicitud fallida intenta nuevamente"))
            )
        }
    }

}
