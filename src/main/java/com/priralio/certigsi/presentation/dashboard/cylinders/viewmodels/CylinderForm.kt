/*
 * Holds the validation state of the cylinder form as a flag and a message for each of six fields,
 * and isSuccess combines the flags.
 */
package com.priralio.certigsi.presentation.dashboard.cylinders.viewmodels

class CylinderForm {
    var isValidBrand: Boolean = false
    var brandErrorMessage: String = ""
    var isValidSerial: Boolean = false
    var serialErrorMessage: String = ""
    var isValidCapacity: Boolean = false
    var capacityErrorMessage: String = ""
    var isValidFabricationDate: Boolean = false
    var fabricationDateErrorMessage: String = ""
    var isValidNextReview: Boolean = false
    var nextReviewErrorMessage: String = ""
    var isValidExpiration: Boolean = false
    var expirationDateErrorMessage: String = ""

    /**
     * Every flag defaults to false, so a newly constructed form reports failure until all six are
     * set true.
     */
    fun isSuccess(): Boolean = isValidBrand
            && isValidSerial
            && isValidCapacity
            && isValidFabricationDate
            && isValidNextReview
            && isValidExpiration
}
