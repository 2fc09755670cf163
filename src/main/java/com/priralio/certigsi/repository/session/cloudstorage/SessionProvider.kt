/*
 * Signs a user in by forwarding the credentials to SessionService, which is built from the
 * Retrofit instance that AppProvider supplies.
 */
package com.priralio.certigsi.repository.session.cloudstorage

import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.session.models.SignInResponse
import retrofit2.Response

class SessionProvider: AppProvider() {

    suspend fun doSignIn(
        username: String,
        password: String
    ): Response<SignInResponse> {
        // A new service proxy is created on every call.
        return getRetrofit().create(SessionService::class.java)
            .doSigIn(username, password)
    }

}
