/*
 * Response body that pairs a list of items with an integer count.
 */
package com.priralio.certigsi.repository.common.models

data class CountableResponse<T>(
    val count: Int,
    val data: List<T>,
)
