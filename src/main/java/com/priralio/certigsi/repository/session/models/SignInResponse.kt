/*
 * Sign-in reply envelope, where data and error may each be null.
 */
package com.priralio.certigsi.repository.session.models

data class SignInResponse(
    val success: Boolean,
    val data: SingInData?,
    val error: String?
)
