/*
 * Maps a cylinder brand's JSON id and name, and Cylinder nests it under "brand".
 */
package com.priralio.certigsi.repository.core.models

import com.google.gson.annotations.SerializedName

data class CylinderBrand(
  @SerializedName("cilindros_marcas_id")
  val id: Long,
  @SerializedName("cilindros_marcas_marca")
  val brand: String? = null
)
