/*
 * Downloads a report from a URL the caller gives, using the token's Retrofit instance, and passes
 * the optional from and to bounds unchanged to ReportService.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.AppProvider

import okhttp3.ResponseBody

import retrofit2.Response

class ReportProvider: AppProvider() {

    suspend fun downloadFile(
        token: String,
        url: String,
        from: String?,
        to: String?
    ): Response<ResponseBody> {
        return this.getRetrofit(token).create(ReportService::class.java)
            .downloadFile(url, from, to)
    }
}
