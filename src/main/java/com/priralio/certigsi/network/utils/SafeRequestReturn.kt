/*
 * Pairs an optional Retrofit Response with an optional ready-made Result; both default to null.
 */
package com.priralio.certigsi.network.utils

import com.priralio.certigsi.network.models.Result
import retrofit2.Response

data class SafeRequestReturn<T, RT>(
    val call: Response<RT>? = null,
    val result: Result<T>? = null
)
