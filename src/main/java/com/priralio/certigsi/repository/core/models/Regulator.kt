/*
 * Binds regulator JSON keys to properties through Gson; organismId and brand are mutable, so they
 * can be set after parsing.
 */
package com.priralio.certigsi.repository.core.models

import com.google.gson.annotations.SerializedName

data class Regulator(
    @SerializedName("regulador_id") val id: Long? = null,
    @SerializedName("regulador_marca") val brandId: Int,
    @SerializedName("regulador_serial") val serial: String? = null,
    @SerializedName("regulador_organismo_nit") var organismId: Long? = null,
    var brand: RegulatorBrand? = null
)
