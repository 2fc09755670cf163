/*
 * Backs a screen for creating gas cylinders: it loads the available cylinder brands and validates
 * and submits a new cylinder through CylinderRepository, exposing every outcome as LiveData.
 * createCylinder first builds a fresh CylinderForm from the raw inputs, and only when every field
 * passes does it launch a coroutine that builds a Cylinder and sends it to the repository. loading
 * is set true before each repository call and false after it, while results go to brands,
 * onSuccess or onError. The validated form is posted on every call, so the view can show per-field
 * messages whether or not the submission went ahead.
 */
package com.priralio.certigsi.presentation.dashboard.cylinders.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.core.CylinderRepository
import com.priralio.certigsi.repository.core.models.Cylinder
import com.priralio.certigsi.repository.core.models.CylinderBrand
import kotlinx.coroutines.launch

class CreateCylinderViewModel : ViewModel() {
    /**
     * Each view model instance constructs its own repository.
     */
    val repository: CylinderRepository = CylinderRepository()

    /**
     * Each LiveData starts from a neutral value (blank form, empty list, false, empty string), so
     * an observer gets a defined value as soon as it subscribes.
     */
    val form: MutableLiveData<CylinderForm> by lazy { MutableLiveData(CylinderForm()) }
    val brands: MutableLiveData<List<CylinderBrand>> by lazy { MutableLiveData(listOf()) }
    val loading: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val onError: MutableLiveData<String> by lazy { MutableLiveData("") }
    val onSuccess: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    /**
     * Returns a new form on each call rather than changing form, so flags from an earlier attempt
     * never carry over; brand passes when non-null and the text fields pass when non-blank after
     * trim, so a serial of "  " fails with its message.
     */
    private fun validateForm(
        serial: String,
        brand: Long?,
        capacity: String,
        fabricationDate: String,
        nextReview: String,
        expiration: String
    ): CylinderForm {
        val custForm = CylinderForm()

        if (brand == null) {
            custForm.isValidBrand = false
            custForm.brandErrorMessage = "Marca selecciona no válida"
        } else {
            custForm.isValidBrand = true
            custForm.brandErrorMessage = ""
        }

        if (serial.trim().length == 0) {
            custForm.isValidSerial = false
            custForm.serialErrorMessage = "Serial ingresado no válido"
        } else {
            custForm.isValidSerial = true
            custForm.serialErrorMessage = ""
        }

        if (capacity.trim().length == 0) {
            custForm.isValidCapacity = false
            custForm.capacityErrorMessage = "Capacidad ingresada no válida"
        } else {
            custForm.isValidCapacity = true
            custForm.capacityErrorMessage = ""
        }

        if (fabricationDate.trim().length == 0) {
            custForm.isValidFabricationDate = false
            custForm.fabricationDateErrorMessage = "Fecha de fabribación ingresada no válida"
        } else {
            custForm.isValidFabricationDate = true
            custForm.fabricationDateErrorMessage = ""
        }

        if (nextReview.trim().length == 0) {
            custForm.isValidNextReview = false
            custForm.nextReviewErrorMessage = "Fecha de próxima revisión ingresada no válida"
        } else {
            custForm.isValidNextReview = true
            custForm.nextReviewErrorMessage = ""
        }

        if (expiration.trim().length == 0) {
            custForm.isValidExpiration = false
            custForm.expirationDateErrorMessage = "Fecha de expiración ingresada no válida"
        } else {
            custForm.isValidExpiration = true
            custForm.expirationDateErrorMessage = ""
        }

        return custForm
    }

    fun getCylinderBrands() {
        viewModelScope.launch {
            // loading is reset after the when block on both branches, so a progress indicator
            // bound to it also stops when an error is posted.
            loading.postValue(true)
            when (val result = repository.getCylinderBrands()) {
                is Result.Success -> brands.postValue(result.data)
                is Result.Error -> onError.postValue(result.exception.message)
            }
            loading.postValue(false)
        }
    }

    fun createCylinder(
        brand: Long?,
        serial: String,
        capacity: String,
        fabricationDate: String,
        nextReview: String,
        expiration: String
    ) {
        val custForm = validateForm(serial, brand, capacity, fabricationDate, nextReview, expiration)

        // The coroutine is launched only when all six flags are true; otherwise no repository call
        // happens and only the form is posted.
        if (custForm.isSuccess()) {
            viewModelScope.launch {
                loading.postValue(true)
                // brand is non-null here because isSuccess needs isValidBrand, which validateForm
                // sets only for a non-null brand.
                val cylinder = Cylinder(
                    brand!!,
                    serial,
                    capacity.toLong(),
                    fabricationDate,
                    nextReview,
                    expiration,
                )
                when (val result = repository.createCylinder(cylinder)) {
                    is Result.Success -> onSuccess.postValue(true)
                    is Result.Error -> onError.postValue(result.exception.message)
                }
                loading.postValue(false)
            }
        }

        // This runs right after the coroutine is launched, not after it finishes, so field
        // feedback reaches the view before the repository result.
        form.postValue(custForm)
    }
}
