/*
 * Fetches, creates and deletes regulators and lists regulator brands for the signed-in session,
 * with each call wrapped in SafeRequest.safeRequest. Every request first reads the session token
 * from SessionRepository and passes it to RegulatorProvider or RegulatorBrandProvider. The
 * response is then paired with a Result in a SafeRequestReturn. A non-2xx status always gives the
 * same generic error, while create and delete also check the body's success flag.
 */
package com.priralio.certigsi.repository.core

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.network.utils.SafeRequest
import com.priralio.certigsi.network.utils.SafeRequestReturn
import com.priralio.certigsi.repository.common.models.SimpleResponse
import com.priralio.certigsi.repository.core.cloudstorage.RegulatorBrandProvider
import com.priralio.certigsi.repository.core.cloudstorage.RegulatorProvider
import com.priralio.certigsi.repository.core.models.Regulator
import com.priralio.certigsi.repository.core.models.RegulatorBrand
import com.priralio.certigsi.repository.session.SessionRepository

class RegulatorRepository {

    private val regulatorBrandProvider = RegulatorBrandProvider()
    private val regulatorProvider = RegulatorProvider()

    private val sessionRepository = SessionRepository()

    /**
     * On a 2xx status the list inside the body's data field becomes the Success value; any other
     * status becomes an Error with the generic message.
     */
    suspend fun getRegulators(): Result<List<Regulator>> {
        return SafeRequest.safeRequest {
            val response = regulatorProvider.list(sessionRepository.getSessionToken())
            val data = response.body()

            if (response.isSuccessful) {
                SafeRequestReturn(response, Result.Success(data!!.data))
            } else {
                SafeRequestReturn(response, Result.Error(Exception("Solicitud fallida intenta nuevamente")))
            }
        }
    }

    suspend fun getRegulatorBrands(): Result<List<RegulatorBrand>> {
        return SafeRequest.safeRequest {
            val response = regulatorBrandProvider.getRegulatorBrands(sessionRepository.getSessionToken())
            val data = response.body()

            if (response.isSuccessful) {
                SafeRequestReturn(response, Result.Success(data!!.data))
            } else {
                SafeRequestReturn(response, Result.Error(Exception("Solicitud fallida intenta nuevamente")))
            }
        }
    }

    /**
     * Writes the session organism's id onto the passed Regulator before sending it, so the
     * caller's object is changed too. A 2xx reply still yields an Error when the body's success
     * flag is false, carrying the server's error text.
     */
    suspend fun createRegulator(data: Regulator): Result<SimpleResponse> {
        return SafeRequest.safeRequest {
            val organism = sessionRepository.getOrganism()
            data.organismId = organism.id
            val response = regulatorProvider.create(sessionRepository.getSessionToken(), data)
            val resData = response.body()

            if (response.isSuccessful) {
                if (resData!!.success) {
                    SafeRequestReturn(response, Result.Success(resData))
                } else {
                    SafeRequestReturn(response, Result.Error(Exception(resData.error)))
                }
            } else {
                SafeRequestReturn(response, Result.Error(Exception("Solicitud fallida intenta nuevamente")))
            }
        }
    }

    /**
     * The serial selects the regulator to remove; the result follows the same
     * status-then-success-flag checks as createRegulator.
     */
    suspend fun deleteRegulator(serial: String): Result<SimpleResponse> {
        return SafeRequest.safeRequest {
            val response = regulatorProvider.delete(sessionRepository.getSessionToken(), serial)
            val data = response.body()
            if (response.isSuccessful) {
                if (data!!.success) {
                    SafeRequestReturn(response, Result.Success(data))
                } else {
                    SafeRequestReturn(response, Result.Error(Exception(data.error)))
                }
            } else {
                SafeRequestReturn(response, Result.Error(Exception("Solicitud fallida intenta nuevamente")))
            }
        }
    }

}
