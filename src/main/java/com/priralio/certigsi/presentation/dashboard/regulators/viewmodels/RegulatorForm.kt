/*
 * Holds per-field validity flags and error messages for the regulator form; isSuccess requires
 * both fields valid.
 */
package com.priralio.certigsi.presentation.dashboard.regulators.viewmodels

class RegulatorForm {
    var isValidBrand: Boolean = false
    var brandErrorMessage: String = ""
    var isValidSerial: Boolean = false
    var serialErrorMessage: String = ""

    fun isSuccess(): Boolean {
        return isValidBrand && isValidSerial
    }
}
