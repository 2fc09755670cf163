/*
 * Fetches the chip list from a remote provider using the session token, saves successful results
 * in the local database, and reads that saved copy back. list() hands SafeRequest.safeRequest the
 * raw response along with a Result, while cached() never uses the network.
 */
package com.priralio.certigsi.repository.core

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.network.utils.SafeRequest
import com.priralio.certigsi.network.utils.SafeRequestReturn
import com.priralio.certigsi.repository.common.SetUpDb
import com.priralio.certigsi.repository.core.cloudstorage.ChipProvider
import com.priralio.certigsi.repository.core.models.Chip
import com.priralio.certigsi.repository.session.SessionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChipTypeRepository {

    private val provider = ChipProvider()
    private val sessionRepository = SessionRepository()
    val db = SetUpDb.db

    suspend fun list(): Result<List<Chip>> {
        return SafeRequest.safeRequest {
            val token = sessionRepository.getSessionToken()
            val response = provider.list(token)
            val data = response.body()
            if (response.isSuccessful) {
                //insertar en cache
                withContext(Dispatchers.IO) {
                    // Saved before returning so that cached() sees this list; the !! throws if a
                    // successful response has no body.
                    db.chipDao().insertAll(data!!.data)
                }
                SafeRequestReturn(
                    response,
                    Result.Success(data!!.data)
                )
            } else {
                // A failed status gives an Error with a fixed message and leaves the cache
                // unchanged.
                SafeRequestReturn(
                    response,
                    Result.Error(Exception("Solicitud fallida intenta nuevamente"))
                )
            }
        }
    }

    suspend fun cached(): List<Chip> {
        return withContext(Dispatchers.IO) {
            return@withContext db.chipDao().list()
        }
    }

}
