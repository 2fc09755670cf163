/*
 * Chip type stored by Room and parsed by Gson; id is the key that REPLACE inserts match on.
 */
package com.priralio.certigsi.repository.core.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class Chip(
    @SerializedName("chip_tipo_id")
    @PrimaryKey val id: Int,

    @SerializedName("chip_tipo_nombre")
    val name: String? = null
)
