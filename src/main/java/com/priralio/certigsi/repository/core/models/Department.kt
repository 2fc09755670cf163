/*
 * Keeps a department as a Room entity keyed by id, read from JSON department keys.
 */
package com.priralio.certigsi.repository.core.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class Department(
    @SerializedName("id_departamento")
    @PrimaryKey val id: Int,
    @SerializedName("departamento")
    val name: String,
)
