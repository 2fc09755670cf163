/*
 * Maps cylinder operations onto CylinderService calls, each using a Retrofit client from
 * AppProvider.getRetrofit with the given token and returning the raw Response. Create and update
 * unpack a Cylinder into separate parameters, while list, find and delete pass their arguments
 * straight through.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.common.models.SimpleResponse
import com.priralio.certigsi.repository.core.models.Cylinder
import retrofit2.Response

class CylinderProvider: AppProvider() {

    /**
     * Nullable strings fall back to an empty string and organismId falls back to 0L, while brandId
     * and capacity pass through as they are. lastDateHydrostaticTest is sent as the lastPhDate
     * parameter.
     */
    suspend fun create(token: String, cylinder: Cylinder): Response<SimpleResponse> {

        val service: CylinderService = getRetrofit(
            token = token).create(CylinderService::class.java
        )

        return service.create(
            brand = cylinder.brandId,
            serial = cylinder.serial ?: "",
            capacity = cylinder.capacity,
            fabricationDate = cylinder.fabricationDate ?: "",
            nextReview = cylinder.nextReview ?: "",
            expiration = cylinder.expiration ?: "",
            organismId = cylinder.organismId ?: 0L,
            lastPhDate = cylinder.lastDateHydrostaticTest ?: ""
        )
    }

    suspend fun list(token: String): Response<CountableResponse<Cylinder>> {
        return getRetrofit(token = token).create(CylinderService::class.java).list()
    }

    suspend fun find(
        token: String,
        serial: String,
        noInclude: ArrayList<String>
    ): Response<CountableResponse<Cylinder>> {
        return getRetrofit(token = token).create(CylinderService::class.java)
            .find(serial = serial, noInclude = noInclude)
    }

    /**
     * Only the serial and the last hydrostatic test date are sent, so this call carries no change
     * to any other Cylinder field.
     */
    suspend fun update(token: String, cylinder: Cylinder): Response<SimpleResponse> {
        val service: CylinderService = getRetrofit(
            token = token).create(CylinderService::class.java
        )

        return service.update(
            serial = cylinder.serial ?: "",
            lastPhDate = cylinder.lastDateHydrostaticTest ?: ""

        )
    }

    suspend fun delete(token: String, serial: String): Response<SimpleResponse> {
        return getRetrofit(token = token).create(CylinderService::class.java)
            .delete(serial = serial)
    }

}
