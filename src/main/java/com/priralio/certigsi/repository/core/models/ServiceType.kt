/*
 * Maps a certification type between JSON keys and a Room table keyed by its Long id.
 */
package com.priralio.certigsi.repository.core.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class ServiceType(
    @SerializedName("certificacion_tipo_id") @PrimaryKey val id: Long,
    @SerializedName("certificacion_tipo_detalle") val name: String? = null
)
