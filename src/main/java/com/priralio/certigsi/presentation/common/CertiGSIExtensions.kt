package com.priralio.certigsi.presentation.common

import android.widget.EditText
import java.util.Date

/**
 * An empty string gives null. Non-numeric or out-of-range text throws NumberFormatException.
 */
fun String.asInt(): Int? {
    return if (this.isNotEmpty()) Integer.parseInt(this) else null
}

fun String.asLong(): Long? {
    return if (this.isNotEmpty()) java.lang.Long.parseLong(this) else null
}

fun EditText.asString(): String {
    return this.text.toString()
}

fun CharSequence.isALetter(): Boolean {
    // Matches exactly one ASCII letter, so "ab" returns false.
    val regex = "^[A-Za-z]$".toRegex()
    return regex.containsMatchIn(this)
}

fun CharSequence.isANumber(): Boolean {
    val regex = "^[0-9]$".toRegex()
    return regex.containsMatchIn(this)
}

// Forma un objeto Date a partir de un string con formato de fecha yyyy-MM-dd
// No es un parseo con validaciones del tipo DateUtils.parse()
fun String.toDate(): Date {
    val buildingBlocks = this.split("-")
    // The Date constructor takes the year minus 1900 and a zero-based month, in the local time
    // zone. Missing parts throw.
    return Date(
        buildingBlocks[0].toInt() - 1900,
        buildingBlocks[1].toInt() - 1,
        buildingBlocks[2].toInt()
    )
}
