/*
 * Base response envelope whose defaults describe success with an empty error.
 */
package com.priralio.certigsi.repository.common.models

open class SimpleResponse(
    val success: Boolean = true,
    val error: String = ""
)
