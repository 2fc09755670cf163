/*
 * Turns cylinder and cylinder-brand network calls into Result values. Each method reads the
 * session token from SessionRepository, calls a provider with it, and builds a SafeRequestReturn
 * pairing the raw response with a chosen Result inside SafeRequest.safeRequest. The read methods
 * (brands, list, find) succeed on any successful HTTP status and return the body's data list. The
 * write methods (create, update, delete) also check the body's success flag and otherwise report
 * the body's error text. Every unsuccessful HTTP status maps to the same fixed Spanish message.
 */
package com.priralio.certigsi.repository.core

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.network.utils.SafeRequest
import com.priralio.certigsi.network.utils.SafeRequestReturn
import com.priralio.certigsi.repository.common.models.SimpleResponse
import com.priralio.certigsi.repository.core.cloudstorage.CylinderBrandProvider
import com.priralio.certigsi.repository.core.cloudstorage.CylinderProvider
import com.priralio.certigsi.repository.core.models.Cylinder
import com.priralio.certigsi.repository.core.models.CylinderBrand
import com.priralio.certigsi.repository.session.SessionRepository

class CylinderRepository {
    /**
     * Only this class uses the brand provider; the cylinder provider and session repository are
     * public, so callers can reach them directly.
     */
    private val cylinderBrandProvider = CylinderBrandProvider()
    val cylinderProvider = CylinderProvider()
    val sessionRepository = SessionRepository()

    suspend fun getCylinderBrands(): Result<List<CylinderBrand>> {
        return SafeRequest.safeRequest {
            val response =
                cylinderBrandProvider.getCylinderBrands(sessionRepository.getSessionToken())
            val bodyCylinder = response.body()
            if (response.isSuccessful) {
                // The !! relies on a successful response always carrying a body; only the data
                // list goes back to the caller.
                SafeRequestReturn(response, Result.Success(bodyCylinder!!.data))
            } else {
                SafeRequestReturn(
                    response,
                    Result.Error(Exception("Solicitud fallida intenta nuevamente"))
                )
            }
        }
    }

    suspend fun createCylinder(cylinder: Cylinder): Result<SimpleResponse> {
        return SafeRequest.safeRequest {
            // This sets the organism id on the caller's own Cylinder object before sending, so the
            // request always uses the session's organism, whatever id the caller set.
            cylinder.organismId = sessionRepository.getOrganism().id
            val response = cylinderProvider.create(
                sessionRepository.getSessionToken(), cylinder
            )
            val bodyCylinder = response.body()
            if (response.isSuccessful) {
                // A successful status alone is not enough here. For example, status 200 with
                // success=false becomes a Result.Error holding the body's error text.
                if (bodyCylinder!!.success) {
                    SafeRequestReturn(response, Result.Success(bodyCylinder))
                } else {
                    SafeRequestReturn(response, Result.Error(Exception(bodyCylinder.error)))
                }
            } else {
                SafeRequestReturn(
                    response,
                    Result.Error(Exception("Solicitud fallida intenta nuevamente"))
                )
            }
        }
    }

    suspend fun getCylinders(): Result<List<Cylinder>> {
        return SafeRequest.safeRequest {
            // Unlike find, this has no filter, so whatever the provider's list call returns comes
            // back as is.
            val response = cylinderProvider.list(sessionRepository.getSessionToken())
            val bodyCylinder = response.body()
            if (response.isSuccessful) {
                SafeRequestReturn(response, Result.Success(bodyCylinder!!.data))
            } else {
                SafeRequestReturn(
                    response,
                    Result.Error(Exception("Solicitud fallida intenta nuevamente"))
                )
            }
        }
    }

    /**
     * Both serial and noInclude go to the provider unchanged; any matching or exclusion happens in
     * the provider call.
     */
    suspend fun find(serial: String, noInclude: ArrayList<String>): Result<List<Cylinder>> {
        return SafeRequest.safeRequest {
            val response =
                cylinderProvider.find(sessionRepository.getSessionToken(), serial, noInclude)
            val bodyCylinder = response.body()
            if (response.isSuccessful) {
                SafeRequestReturn(response, Result.Success(bodyCylinder!!.data))
            } else {
                SafeRequestReturn(
                    response,
                    Result.Error(Exception("Solicitud fallida intenta nuevamente"))
                )
            }
        }
    }

    /**
     * Unlike createCylinder, this does not set organismId, so the cylinder is sent with whatever
     * organism id it already holds.
     */
    suspend fun updateCylinder(cylinder: Cylinder): Result<SimpleResponse> {
        return SafeRequest.safeRequest {
            val response =
                cylinderProvider.update(sessionRepository.getSessionToken(), cylinder)
            val bodyCylinder = response.body()
            if (response.isSuccessful) {
                if (bodyCylinder!!.success) {
                    SafeRequestReturn(response, Result.Success(bodyCylinder))
                } else {
                    SafeRequestReturn(response, Result.Error(Exception(bodyCylinder.error)))
                }
            } else {
                SafeRequestReturn(
                    response,
                    Result.Error(Exception("Solicitud fallida intenta nuevamente"))
                )
            }
        }
    }

    /**
     * The cylinder to delete is identified only by its serial string.
     */
    suspend fun deleteCylinder(serial: String): Result<SimpleResponse> {
        return SafeRequest.safeRequest {
            val response =
                cylinderProvider.delete(sessionRepository.getSessionToken(), serial)
            val bodyCylinder = response.body()
            if (response.isSuccessful) {
                if (bodyCylinder!!.success) {
                    SafeRequestReturn(response, Result.Success(bodyCylinder))
                } else {
                    SafeRequestReturn(response, Result.Error(Exception(bodyCylinder.error)))
                }
            } else {
                // On an unsuccessful status the body is never read; the caller only sees the fixed
                // message.
                SafeRequestReturn(
                    response,
                    Result.Error(Exception("Solicitud fallida intenta nuevamente"))
                )
            }
        }
    }
}
