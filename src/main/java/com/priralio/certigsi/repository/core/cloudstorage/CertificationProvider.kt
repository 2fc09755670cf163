/*
 * Turns certification operations into calls on CertificationService, each made through a Retrofit
 * client that AppProvider.getRetrofit builds from the caller's token. Every method returns the raw
 * Retrofit Response, so the layer above decides how to treat status codes and bodies.
 */
package com.priralio.certigsi.repository.core.cloudstorage

import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.common.models.CountableResponse
import com.priralio.certigsi.repository.common.models.SimpleResponse
import com.priralio.certigsi.repository.core.models.Certification
import retrofit2.Response

class CertificationProvider: AppProvider() {

    suspend fun list(token: String): Response<CountableResponse<Certification>> {
        return getRetrofit(token = token).create(CertificationService::class.java).list()
    }

    /**
     * Certification fields are nullable but the form parameters are not, so each null is replaced
     * before sending: strings fall back to an empty string, numeric ids to 0 and the cylinder list
     * to an empty list. For example, a certification with no city sends
     * certificacion_codigo_ciudad as 0.
     */
    suspend fun create(token: String, certification: Certification):
            Response<SimpleResponse> {

        val service: CertificationService = getRetrofit(
            token = token).create(CertificationService::class.java
        )

        // Arguments are positional and must follow the create signature's order; workshopId fills
        // the workshop parameter, chipId the chip type and serviceTypeId the service type.
        return service.create(
            certification.plate ?: "",
            certification.vin ?: "",
            certification.workshopId ?: "",
            certification.organismId ?: 0,
            certification.initialCertificationDate ?: "",
            certification.lastCertificationDate ?: "",
            certification.nextCertificationDate ?: "",
            certification.certificationDate ?: "",
            certification.deviceEnabledId ?: "",
            certification.cityId ?: 0,
            certification.certifierId ?: 0,
            certification.regulatorId ?: "",
            certification.cylinderIds ?: ArrayList(),
            certification.status ?: 0,
            certification.chipId ?: 0,
            certification.serviceTypeId ?: 0,
            certification.number ?: ""
        )
    }

    suspend fun findLastCertification(token: String, plate: String):
            Response<CountableResponse<Certification>> {
        return getRetrofit(token = token).create(CertificationService::class.java)
            .findLastCertification(plate = plate)
    }

    suspend fun delete(token: String, id: Long): Response<SimpleResponse> {
        return getRetrofit(token = token).create(CertificationService::class.java)
            .delete(id = id)
    }

    suspend fun updateChip(
        token: String,
        value: String,
        chip: Int,
        deviceId: String
    ): Response<SimpleResponse> {
        return getRetrofit(token = token).create(CertificationService::class.java)
            .updateChip(value = value, chip = chip, deviceId = deviceId)
    }
}
