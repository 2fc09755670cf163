/*
 * Fetches service types from the remote provider with the session token, saves a successful list
 * into the local database, and wraps the outcome for callers. list reads the token, calls the
 * provider, then on success writes the body's data through the service type DAO before returning
 * that same list as a Success. A non-success response becomes an Error with a fixed message, and
 * both cases go to SafeRequest.safeRequest inside a SafeRequestReturn.
 */
package com.priralio.certigsi.repository.core

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.network.utils.SafeRequest
import com.priralio.certigsi.network.utils.SafeRequestReturn
import com.priralio.certigsi.repository.common.SetUpDb
import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.cloudstorage.ServiceTypeProvider
import com.priralio.certigsi.repository.core.models.ServiceType
import com.priralio.certigsi.repository.session.SessionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceTypeRepository {

    private val provider: ServiceTypeProvider = ServiceTypeProvider()
    private val sessionRepository = SessionRepository()

    // Database
    val db = SetUpDb.db


    suspend fun list(): Result<List<ServiceType>> = SafeRequest.safeRequest {

        val token: String = sessionRepository.getSessionToken()

        val response = provider.list(token = token)
        val body: CountableResponse<ServiceType>? = response.body()

        if (response.isSuccessful) {

            // Stores the received service types in the database on IO.
            withContext(Dispatchers.IO) {
                db.serviceTypeDao().insertAll(
                    body!!.data
                )
            }

            // withContext suspends until the insert finishes, so the Success is built only after
            // the data is stored.
            SafeRequestReturn(response, Result.Success(body!!.data))
        } else {
            SafeRequestReturn(
                response,
                Result.Error(Exception("Solicitud fallida intenta nuevamente"))
            )
        }
    }
}
