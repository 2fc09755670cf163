/*
 * Describes a gas cylinder record and converts it to and from JSON with Gson, using the Spanish
 * keys named in each SerializedName annotation.
 */
package com.priralio.certigsi.repository.core.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The brand property has no SerializedName, so Gson reads and writes it under the key "brand" as a
 * nested CylinderBrand object.
 */
data class Cylinder(
  @SerializedName("cilindro_marca")
  val brandId: Long,
  @SerializedName("cilindro_serial")
  val serial: String? = null,
  @SerializedName("cilindro_capacidad")
  val capacity: Long,
  @SerializedName("cilindro_fecha_fabricacion")
  val fabricationDate: String? = null,
  @SerializedName("cilindro_fecha_proxima_revision")
  val nextReview: String? = null,
  @SerializedName("cilindro_fecha_expiracion")
  val expiration: String? = null,
  var brand: CylinderBrand? = null,
  @SerializedName("cilindro_organismo_nit")
  var organismId: Long? = null,
  @SerializedName("cilindro_placa")
  var plate: String? = null,
  @SerializedName("cilindro_vin")
  var vin: String? = null,
  @SerializedName("cilindro_fecha_ultima_ph")
  var lastDateHydrostaticTest: String? = null
) {
  companion object {
    /**
     * Makes a new Gson per call, with the same default setup as toJson, so the keys match in both
     * directions.
     */
    fun fromJson(cylinder: String): Cylinder {
      return Gson().fromJson(cylinder, Cylinder::class.java)
    }
  }
}

fun Cylinder.toJson(): String {
  return Gson().toJson(this)
}
