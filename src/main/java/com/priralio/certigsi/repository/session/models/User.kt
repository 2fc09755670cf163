package com.priralio.certigsi.repository.session.models

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys must match the server JSON. Kotlin property names can change freely.
 */
data class User(
    @SerializedName("usuario_id") var id: String,
    @SerializedName("usuario_login") var username: String? = null,
    @SerializedName("usuario_tipo") var type: String? = null,
    @SerializedName("usuario_estado") var status: String? = null
)
