/*
 * Turns a list of error messages into a failed Result whose Exception message is either the first
 * entry or all entries joined.
 */
package com.priralio.certigsi.network.utils

import com.priralio.certigsi.network.models.Result

class NormalizeError {

    companion object {
        fun <T> safeError(
            errors: List<String>,
            onlyFirst: Boolean = true
        ): Result<T> {
            if(errors.isEmpty()){
                return Result.Error(Exception("Fallo la solicitud"))
            }

            val description =  if (onlyFirst) {
                errors[0]
            } else {
                // joinToString keeps its default ", " separator, so ["a", "b"] becomes "a.\n,
                // b.\n".
                errors.joinToString() {
                    "$it.\n"
                }
            }
            return Result.Error(Exception(description))
        }
    }
}
