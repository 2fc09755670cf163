package com.priralio.certigsi.repository.core.models

import com.google.gson.annotations.SerializedName

/**
 * id is non-nullable; name is left null when absent.
 */
data class ServiceType(
    @SerializedName("certificacion_tipo_id") val id: Long,
    @SerializedName("certificacion_tipo_detalle") val name: String? = null
)
