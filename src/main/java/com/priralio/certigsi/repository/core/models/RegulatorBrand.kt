/*
 * Binds brand JSON keys through Gson; its Int id has the same type as Regulator.brandId.
 */
package com.priralio.certigsi.repository.core.models

import com.google.gson.annotations.SerializedName

data class RegulatorBrand(
    @SerializedName("reguladores_marcas_id") val id: Int,
    @SerializedName("reguladores_marcas_marca") val brand: String? = null
)
