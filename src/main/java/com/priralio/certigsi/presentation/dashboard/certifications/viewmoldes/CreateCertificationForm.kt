/*
 * Holds the validation state of a certification creation form. Each of ten inputs has a validity
 * flag and an error message. Every flag starts false and every message starts empty. isSuccess
 * combines the flags, so the form passes only after code elsewhere has marked each field valid.
 */
package com.priralio.certigsi.presentation.dashboard.certifications.viewmoldes

class CreateCertificationForm {
    /**
     * Flags start false, so a field that was never checked counts as invalid.
     */
    var isValidPlate: Boolean = false
    var isValidVin: Boolean = false
    var isValidInitialCertificationDate: Boolean = false
    var isValidLastCertificationDate: Boolean = false
    var isValidNextCertificationDate: Boolean = false
    var isValidEnableDeviceId: Boolean = false
    var isValidCityId: Boolean = false
    var isValidChipId: Boolean = false
    var isValidRegulatorId: Boolean = false
    var isValidCylinderId: Boolean = false
    /**
     * Each message belongs to the flag of the same field, but the two are set separately and
     * nothing here keeps them consistent.
     */
    var plateErrorMessage: String = ""
    var vinErrorMessage: String = ""
    var initialCertificationDateErrorMessage: String = ""
    var lastCertificationDateErrorMessage: String = ""
    var nextCertificationDateErrorMessage: String = ""
    var enableDeviceIdErrorMessage: String = ""
    var cityIdErrorMessage: String = ""
    var chipIdErrorMessage: String = ""
    var regulatorIdErrorMessage: String = ""
    var cylinderIdErrorMessage: String = ""


    /**
     * A single false flag fails the whole form.
     */
    fun isSuccess(): Boolean {
        return isValidPlate &&
                isValidVin &&
                isValidInitialCertificationDate &&
                isValidLastCertificationDate &&
                isValidNextCertificationDate &&
                isValidEnableDeviceId &&
                isValidCityId &&
                isValidChipId &&
                isValidRegulatorId &&
                isValidCylinderId
    }
}
