/*
 * Runs each certification request through SafeRequest.safeRequest, first reading the session token
 * from a SessionRepository, and turns the HTTP response into a Result. A successful response
 * becomes Success with data from the body. An unsuccessful one becomes Error with a fixed message.
 * Create and updateChip also check the body's success flag and use its error text. List and the
 * last-certification lookup gather cylinders from several rows onto one certification.
 */
package com.priralio.certigsi.repository.core

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.network.utils.SafeRequest
import com.priralio.certigsi.network.utils.SafeRequestReturn
import com.priralio.certigsi.repository.common.models.SimpleResponse
import com.priralio.certigsi.repository.core.cloudstorage.CertificationProvider
import com.priralio.certigsi.repository.core.models.Certification
import com.priralio.certigsi.repository.session.SessionRepository

/**
 * Each repository instance builds its own provider and session repository; none are shared between
 * instances.
 */
class CertificationRepository {
    private val provider = CertificationProvider()
    private val sessionRepository = SessionRepository()

    suspend fun list(): Result<List<Certification>> {
        return SafeRequest.safeRequest {
            val response = provider.list(sessionRepository.getSessionToken())
            if (response.isSuccessful) {
                // A successful response with no body makes `!!` throw a NullPointerException
                // inside the safeRequest block.
                val data = response.body()!!.data
                SafeRequestReturn(
                    response,
                    // Merge entries sharing an id into one certification holding all their cylinders
                    Result.Success(
                        data.groupBy { it.id }.map { group ->
                            group.value.first().copy(
                                cylinders = group.value.flatMap { it.cylinders ?: emptyList() }
                            )
                        }
                    )
                )
            } else {
                SafeRequestReturn(response, Result.Error(Exception("Solicitud fallida intenta nuevamente")))
            }
        }
    }

    suspend fun create(certification: Certification): Result<SimpleResponse> {
        return SafeRequest.safeRequest {
            // The caller's certification object is changed here, so its certifierId and organismId
            // stay set even if the request later fails.
            certification.certifierId = sessionRepository.getInspector().id
            certification.organismId = sessionRepository.getOrganism().id
            val response = provider.create(sessionRepository.getSessionToken(), certification)
            if (response.isSuccessful) {
                with(response.body()!!) {
                    // An HTTP success can still carry success = false; in that case the body's
                    // error text becomes the exception message.
                    if (success) {
                        SafeRequestReturn(response, Result.Success(this))
                    } else {
                        SafeRequestReturn(response, Result.Error(Exception(error)))
                    }
                }
            } else {
                SafeRequestReturn(response, Result.Error(Exception("Solicitud fallida intenta nuevamente")))
            }
        }
    }

    /**
     * Only the first row keeps its own fields, while cylinders from every row are gathered onto
     * it. For example, rows with 2 and 1 cylinders give one certification with 3. An empty data
     * list gives Success(null) rather than an Error.
     */
    suspend fun findLastCertification(plate: String): Result<Certification?> {
        return SafeRequest.safeRequest {
            val response = provider.findLastCertification(sessionRepository.getSessionToken(), plate)
            if (response.isSuccessful) {
                with(response.body()!!) {
                    SafeRequestReturn(
                        response,
                        Result.Success(
                            data.firstOrNull()?.copy(
                                cylinders = data.flatMap { it.cylinders ?: emptyList() }
                            )
                        )
                    )
                }
            } else {
                SafeRequestReturn(response, Result.Error(Exception("Solicitud fallida intenta nuevamente")))
            }
        }
    }

    suspend fun onDelete(certification: Certification): Result<SimpleResponse?> {
        // A null id is sent to delete as 0 instead of skipping the request.
        return delete(certification.id ?: 0)
    }

    suspend fun delete(id: Long): Result<SimpleResponse?> {
        return SafeRequest.safeRequest {
            val response = provider.delete(sessionRepository.getSessionToken(), id)
            // The body is read before the status check and is not forced non-null, so a successful
            // delete with an empty body still yields Success(null).
            val data = response.body()
            if (response.isSuccessful) {
                SafeRequestReturn(response, Result.Success(data))
            } else {
                SafeRequestReturn(response, Result.Error(Exception("Solicitud fallida intenta nuevamente")))
            }
        }
    }

    /**
     * This follows the same two checks as create: HTTP status first, then the body's success flag.
     */
    suspend fun updateChip(value: String, chip: Int, deviceId: String): Result<SimpleResponse> {
        return SafeRequest.safeRequest {
            val response = provider.updateChip(sessionRepository.getSessionToken(), value, chip, deviceId)
            if (response.isSuccessful) {
                with(response.body()!!) {
                    if (success) {
                        SafeRequestReturn(response, Result.Success(this))
                    } else {
                        SafeRequestReturn(response, Result.Error(Exception(error)))
                    }
                }
            } else {
                SafeRequestReturn(response, Result.Error(Exception("Solicitud fallida intenta nuevamente")))
            }
        }
    }
}
