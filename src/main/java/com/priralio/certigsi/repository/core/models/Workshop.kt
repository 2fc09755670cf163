/*
 * Binds workshop JSON keys through Gson; chipType and status are non-null Long values, while name
 * and deviceId may be null.
 */
package com.priralio.certigsi.repository.core.models

import com.google.gson.annotations.SerializedName

data class Workshop(
    @SerializedName("taller_nit") val id: Long,
    @SerializedName("taller_nombre") val name: String? = null,
    @SerializedName("taller_chip_tipo") val chipType: Long,
    @SerializedName("taller_dispositivo_habilitado") val deviceId: String? = null,
    @SerializedName("taller_estado") val status: Long
)
