/*
 * City row stored by Room and parsed by Gson, linked to its department through departmentId.
 */
package com.priralio.certigsi.repository.core.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class City(
    @SerializedName("id_municipio")
    @PrimaryKey val id: Int,

    @SerializedName("municipio")
    val name: String? = null,

    @SerializedName("departamento_id")
    val departmentId: Int
) {
    /**
     * Not a column, so Room never fills it; it stays null unless assigned.
     */
    @Ignore
    var department: Department? = null
}
