/*
 * Downloads a report file for the session's organism on the IO dispatcher and returns the raw
 * response for the caller to read. getFileUrl picks the endpoint, and ReportProvider sends the
 * request with the session token and the optional from/to bounds.
 */
package com.priralio.certigsi.repository.core

import com.priralio.certigsi.BuildConfig
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.core.cloudstorage.ReportProvider
import com.priralio.certigsi.repository.session.SessionRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Response

class ReportRepository {

    private val provider = ReportProvider()
    private val sessionRepository = SessionRepository()

    suspend fun downloadFile(type: String, from: String?, to: String?): Result<Response<ResponseBody>> {
        return withContext(Dispatchers.IO) {
            try {
                val organismId = sessionRepository.getOrganism().id
                val url = getFileUrl(type, organismId)
                val response = provider.downloadFile(sessionRepository.getSessionToken(), url, from, to)

                if (response.isSuccessful) {
                    Result.Success(response)
                } else {
                    Result.Error(Exception("Solicitud fallida intenta nuevamente"))
                }
            } catch (e: Exception) {
                Result.Error(Exception("No podemos comunicarnos con el servidor, por favor intenta más tarde"))
            }
        }
    }

    /**
     * Only the exact string "CSV" builds an organism-scoped URL; for example, organismId 7 gives
     * BASE_URL followed by reports/certifications?organismId=7. Any other type returns
     * XLS_FILE_URL unchanged.
     */
    fun getFileUrl(type: String, organismId: Long): String = when (type) {
        "CSV" -> "${BuildConfig.BASE_URL}reports/certifications?organismId=$organismId"
        else -> BuildConfig.XLS_FILE_URL
    }

}
