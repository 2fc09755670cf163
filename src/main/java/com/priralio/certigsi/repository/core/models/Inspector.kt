/*
 * Holds an inspector both as a Room table row keyed by id and as a JSON object with Spanish keys.
 */
package com.priralio.certigsi.repository.core.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class Inspector(
  @SerializedName("inspector_nit")
  @PrimaryKey var id: Long,
  @SerializedName("inspector_nombre")
  var name: String? = null,
  @SerializedName("inspector_correo")
  var email: String? = null,
  @SerializedName("inspector_telefono")
  var phone: String? = null,
  @SerializedName("inspector_organismo")
  var organism: String? = null,
  @SerializedName("inspector_estado")
  var status: Int,
  @SerializedName("inspector_foto_url")
  var photo: String?,
)
