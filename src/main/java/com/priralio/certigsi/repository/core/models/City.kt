package com.priralio.certigsi.repository.core.models

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("id_municipio")
    val id: Int,

    @SerializedName("municipio")
    val name: String? = null,

    @SerializedName("departamento_id")
    val departmentId: Int
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var department: Department? = null
}
