/*
 * Declares the Retrofit login call, which posts credentials to auth/login and returns the raw HTTP
 * response.
 */
package com.priralio.certigsi.repository.session.cloudstorage

import com.priralio.certigsi.repository.session.models.SignInResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SessionService {

    /**
     * The credentials are sent in a form-encoded body under the server's field names.
     */
    @FormUrlEncoded
    @POST("auth/login")
    suspend fun doSigIn(
        @Field("usuario_login") username: String,
        @Field("usuario_password") password: String
    ): Response<SignInResponse>

}
