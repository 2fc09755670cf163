/*
 * Fetches the chip type list from ChipService with a client built for the given token and returns
 * the raw Retrofit response unchanged.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.core.models.Chip
import retrofit2.Response

class ChipProvider: AppProvider() {

    suspend fun list(token: String): Response<CountableResponse<Chip>> {
        return getRetrofit(token = token).create(ChipService::class.java).list()
    }
}
