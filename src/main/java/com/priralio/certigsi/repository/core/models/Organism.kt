/*
 * Maps organism JSON keys to a Room entity whose primary key is the id read from organismo_nit.
 */
package com.priralio.certigsi.repository.core.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * All other columns are nullable, so a record that carries only the id still parses and stores.
 */
@Entity
data class Organism(
    @SerializedName("organismo_nit") @PrimaryKey val id: Long,
    @SerializedName("organismo_nombre") val name: String? = null,
    @SerializedName("organismo_representante") val legalRepresentative: String? = null,
    @SerializedName("organismo_telefono") val phone: String? = null,
    @SerializedName("organismo_correo") val email: String? = null,
    @SerializedName("organismo_ciudad") val city: String? = null,
    @SerializedName("organismo_estado") val status: String? = null,
    @SerializedName("organismo_tipo") val type: String? = null
)
