package com.priralio.certigsi.repository.session.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys must match the server JSON. Kotlin property names can change freely.
 */
@Entity
data class User(
    @SerializedName("usuario_id") @PrimaryKey var id: String,
    @SerializedName("usuario_login") var username: String? = null,
    @SerializedName("usuario_tipo") var type: String? = null,
    @SerializedName("usuario_estado") var status: String? = null
)
