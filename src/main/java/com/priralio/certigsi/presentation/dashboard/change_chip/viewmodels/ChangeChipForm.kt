/*
 * Holds the validity flags and error messages for each field of the chip change form.
 */
package com.priralio.certigsi.presentation.dashboard.change_chip.viewmodels

class ChangeChipForm {
    var isValidPlate = false
    var plateErrorMessage = ""
    var isValidVin = false
    var vinErrorMessage = ""
    var isValidEnableDeviceId = false
    var enableDeviceIdErrorMessage = ""
    /**
     * A valid plate or vin is enough, but the device id must also be valid.
     */
    fun isSuccess(): Boolean {
        return (isValidPlate || isValidVin) && isValidEnableDeviceId
    }
}
