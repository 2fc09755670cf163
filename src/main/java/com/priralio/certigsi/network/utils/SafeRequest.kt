/*
 * Runs a request callback on the IO dispatcher, then hands its SafeRequestReturn to
 * SecurityHelper.onDetectErrorToken, which builds the Result. Any exception thrown by the callback
 * or that check becomes an Error with a fixed message.
 */
package com.priralio.certigsi.network.utils

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.common.SecurityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SafeRequest {
    companion object {
        suspend fun <T, RT> safeRequest(
            cb: suspend () -> SafeRequestReturn<T, RT>
        ): Result<T> = withContext(Dispatchers.IO) {
            try {
                checkResponse(cb())
            } catch (e: Exception) {
                // The caught exception is only printed, so callers never see its type or message.
                println(e)
                println(e.stackTrace)
                Result.Error(
                    Exception("No podemos comunicarnos con el servidor, por favor intenta más tarde")
                )
            }

        }

        @Throws(InterruptedException::class)
        fun <T, RT>
                checkResponse(
            result: SafeRequestReturn<T, RT>
        ): Result<T> {
            return SecurityHelper.onDetectErrorToken<T, RT>(result)
        }


    }
}
