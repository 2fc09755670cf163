package com.priralio.certigsi.repository.core.localstorage

import com.priralio.certigsi.repository.core.models.ServiceType

interface ServiceTypeDao {

    fun insertAll(serviceTypes: List<ServiceType>)

    /**
     * Never returns null; an empty list means no service types are stored.
     */
    fun list(): List<ServiceType>
}
