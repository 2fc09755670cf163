/*
 * User record that Gson maps from the server's fields and Room stores, with role checks that
 * compare its numeric type code.
 */
package com.priralio.certigsi.repository.session.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class User(
    @SerializedName("usuario_id") @PrimaryKey var id: String,
    @SerializedName("usuario_login") var username: String? = null,
    @SerializedName("usuario_tipo") var type: String? = null,
    @SerializedName("usuario_estado") var status: String? = null
)

/**
 * A null type gives false, and a non-numeric type throws NumberFormatException; a type of "2"
 * makes only isCoordinator true.
 */
fun User.isInspector() = this.type?.toInt() == 1

fun User.isCoordinator() = this.type?.toInt() == 2

fun User.isRoot() = this.type?.toInt() == 3

fun User.isStation() = this.type?.toInt() == 4
