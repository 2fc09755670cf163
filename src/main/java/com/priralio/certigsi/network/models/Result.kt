/*
 * Represents an outcome: Success wraps a value, Error wraps an Exception.
 */
package com.priralio.certigsi.network.models

sealed class Result<out R> {

    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

}
