package com.priralio.certigsi.repository.core.models

import com.google.gson.annotations.SerializedName

/**
 * Although typed non-null, name is null after Gson parsing when departamento is missing.
 */
data class Department(
    @SerializedName("id_departamento")
    val id: Int,
    @SerializedName("departamento")
    val name: String,
)
