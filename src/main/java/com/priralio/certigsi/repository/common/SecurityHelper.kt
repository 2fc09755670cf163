/*
 * Turns a request wrapper into its Result. When the error message matches one of the
 * token-rejection texts, it blocks the calling thread while the session logs out and then fires
 * the onTokenError callback.
 */
package com.priralio.certigsi.repository.common

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.network.utils.SafeRequestReturn
import com.priralio.certigsi.repository.session.SessionRepository

import kotlinx.coroutines.runBlocking

class SecurityHelper {

    companion object{

        var onTokenError: (() -> Unit)? = null

        private val errors = listOf("Token no válido", "No autorizado.")

        fun <T, RT> onDetectErrorToken(result: SafeRequestReturn<T, RT>): Result<T>{

            if(result.result is Result.Error){
                if(errors.contains(result.result.exception.message)) {
                    runBlocking {
                        SessionRepository().logOut()
                    }
                    onTokenError?.invoke()
                }
            }
            // When the wrapper carries no result, callers receive a generic failure instead.
            return result.result ?: Result.Error(Exception("Solicitud fallida intenta nuevamente"))

        }

    }

}
