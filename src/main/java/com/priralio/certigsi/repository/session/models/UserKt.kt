@file:JvmName("UserKt")

package com.priralio.certigsi.repository.session.models

/**
 * A null type makes every check false. A non-numeric type makes toInt throw NumberFormatException.
 */
fun User.isInspector() = this.type?.toInt() == 1

fun User.isCoordinator() = this.type?.toInt() == 2

fun User.isRoot() = this.type?.toInt() == 3

fun User.isStation() = this.type?.toInt() == 4
