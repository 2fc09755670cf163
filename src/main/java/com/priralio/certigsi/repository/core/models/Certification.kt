/*
 * Maps a certification record from JSON with Gson, pairing each property with its snake_case key
 * through SerializedName, and adds plateOrVin to choose a label for the vehicle. Every constructor
 * parameter defaults to null, so a key missing from the JSON leaves its property null.
 */
package com.priralio.certigsi.repository.core.models

import com.google.gson.annotations.SerializedName

/**
 * inspector, cylinders and chip have no SerializedName, so Gson's naming policy applies to them;
 * cylinderIds holds serial strings while cylinders holds objects; organismId and certifierId are
 * var, so they can be assigned after construction.
 */
data class Certification(

    @SerializedName("certificacion_id")
    val id: Long? = null,

    @SerializedName("certificacion_placa")
    val plate: String? = null,

    @SerializedName("certificacion_vin")
    val vin: String? = null,

    @SerializedName("certificacion_nit_taller")
    val workshopId: String? = null,

    @SerializedName("certificacion_organismo")
    var organismId: Long? = null,

    @SerializedName("certificacion_fecha_certificacion_inicial")
    val initialCertificationDate: String? = null,

    @SerializedName("certificacion_fecha_ultima_certificacion")
    val lastCertificationDate: String? = null,

    @SerializedName("certificacion_fecha_proxima_certificacion")
    val nextCertificationDate: String? = null,

    @SerializedName("certificacion_fecha_certificacion")
    val certificationDate: String? = null,

    @SerializedName("certificacion_dispositivo_habilitado_id")
    val deviceEnabledId: String? = null,

    @SerializedName("certificacion_codigo_ciudad")
    val cityId: Int? = null,

    @SerializedName("certificacion_cedula_certificador")
    var certifierId: Long? = null,

    @SerializedName("certificacion_regulador_serial")
    val regulatorId: String? = null,

    @SerializedName("regulador_placa")
    val regulatorPlate: String? = null,

    @SerializedName("regulador_vin")
    val regulatorVin: String? = null,

    @SerializedName("certificacion_cilindro_serial")
    val cylinderIds: ArrayList<String>? = null,

    @SerializedName("certificacion_chip_tipo")
    val chipId: Int? = null,

    @SerializedName("certificacion_estado")
    val status: Int? = null,

    @SerializedName("certificacion_tipo")
    val serviceTypeId: Long? = null,

    @SerializedName("certificacion_certificado")
    val number: String? = null,

    val inspector: Inspector? = null,

    val cylinders: List<Cylinder>? = null,

    val chip: Chip? = null,

    )

/**
 * Prefers plate, then vin, then an empty string, and only null falls through: plate null with vin
 * "ABC" gives "ABC", but plate "" with vin "ABC" gives "".
 */
val Certification.plateOrVin: String
    get() = plate ?: vin ?: ""
