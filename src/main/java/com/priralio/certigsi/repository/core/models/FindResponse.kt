/*
 * Wraps a lookup result, and data and error stay null unless given.
 */
package com.priralio.certigsi.repository.core.models

data class FindResponse<out T>(
    val success: Boolean,
    val count: Int,
    val data: T? = null,
    val error: String? = null
)
