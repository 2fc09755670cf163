/*
 * Loads departments and cities from the remote place provider, sending the session token with each
 * call. Each result is stored in the local database. City details are read from that database
 * first and fetched only when missing. Every method runs inside SafeRequest.safeRequest and hands
 * back a SafeRequestReturn that pairs the raw response, or null, with the Result.
 */
package com.priralio.certigsi.repository.core

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.network.utils.SafeRequest
import com.priralio.certigsi.network.utils.SafeRequestReturn
import com.priralio.certigsi.repository.common.SetUpDb
import com.priralio.certigsi.repository.core.cloudstorage.PlaceProvider
import com.priralio.certigsi.repository.core.models.City
import com.priralio.certigsi.repository.core.models.Department
import com.priralio.certigsi.repository.session.SessionRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaceRepository {
  private val provider = PlaceProvider()
  private val sessionRepository = SessionRepository()
  /**
   * Every instance reads the same SetUpDb.db property, so cached rows are shared across
   * repositories.
   */
  private val db = SetUpDb.db
  suspend fun getDepartments(): Result<List<Department>> {
    return SafeRequest.safeRequest {
      val response = provider.getDepartments(sessionRepository.getSessionToken())
      val data = response.body()
      // The failure check comes before any cache write, so an unsuccessful response never reaches
      // insertAll.
      if (!response.isSuccessful) {
        return@safeRequest SafeRequestReturn(response, Result.Error(Exception("Solicitud fallida intenta nuevamente")))
      }
      // Cache the fetched departments locally
      withContext(Dispatchers.IO) {
        // The database write runs on the IO dispatcher. If a successful response has a null body,
        // data!! throws here.
        db.departmentDao().insertAll(data!!.data)
      }
      SafeRequestReturn(response, Result.Success(data!!.data))
    }
  }
  suspend fun getCities(departmentId: Int): Result<List<City>> {
    return SafeRequest.safeRequest {
      val response = provider.getCities(sessionRepository.getSessionToken(), departmentId)
      val data = response.body()
      if (!response.isSuccessful) {
        return@safeRequest SafeRequestReturn(response, Result.Error(Exception("Solicitud fallida intenta nuevamente")))
      }
      // Cache the fetched cities locally
      withContext(Dispatchers.IO) {
        db.cityDao().insertAll(data!!.data)
      }
      SafeRequestReturn(response, Result.Success(data!!.data))
    }
  }
  suspend fun findCityDetails(cityId: Int): Result<City> {
    return SafeRequest.safeRequest {
      // Use the locally stored city when available
      var city = withContext(Dispatchers.IO) {
                db.cityDao().getById(cityId)
            }
      // On a cache hit the response slot is null because no network call was made.
      if (city != null) {
        return@safeRequest SafeRequestReturn(null, Result.Success(city))
      }
      val response = provider.findCityDetails(sessionRepository.getSessionToken(), cityId)
      val data = response.body()
      if (!response.isSuccessful) {
        return@safeRequest SafeRequestReturn(response, Result.Error(Exception("Solicitud fallida intenta nuevamente")))
      }

      withContext(Dispatchers.IO) {
        // Storing the fetched city means a later call with the same cityId is answered from the
        // database.
        db.cityDao().insert(data!!.data)
      }
      SafeRequestReturn(response, Result.Success(data!!.data))
    }
  }
}
