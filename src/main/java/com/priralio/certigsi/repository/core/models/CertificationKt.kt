@file:JvmName("CertificationKt")

package com.priralio.certigsi.repository.core.models

/**
 * Never null. The plate comes first, then the vin, then "", so an empty plate is still chosen over
 * a vin.
 */
val Certification.plateOrVin: String
    get() = plate ?: vin ?: ""
