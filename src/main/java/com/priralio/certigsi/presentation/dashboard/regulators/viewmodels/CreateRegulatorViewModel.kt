/*
 * Drives a create-regulator screen by loading brand choices and submitting new regulators through
 * RegulatorRepository, exposing results as LiveData fields that the screen observes. Each request
 * runs in viewModelScope. It sets loading before the call and clears it afterward, then posts the
 * brands, a success flag or the exception message. Validation results go to form on every submit
 * attempt.
 */
package com.priralio.certigsi.presentation.dashboard.regulators.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.common.models.SimpleResponse
import com.priralio.certigsi.repository.core.RegulatorRepository
import com.priralio.certigsi.repository.core.models.Regulator
import com.priralio.certigsi.repository.core.models.RegulatorBrand
import kotlinx.coroutines.launch

class CreateRegulatorViewModel : ViewModel() {
    val repository: RegulatorRepository = RegulatorRepository()

    val form: MutableLiveData<RegulatorForm> by lazy {
        MutableLiveData(
            RegulatorForm()
        )
    }

    val brands: MutableLiveData<List<RegulatorBrand>> by lazy {
        MutableLiveData(listOf<RegulatorBrand>())
    }

    val loading: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    val onError: MutableLiveData<String?> by lazy {
        MutableLiveData("")
    }

    val onSuccess: MutableLiveData<Boolean?> by lazy {
        MutableLiveData(false)
    }

    /**
     * Builds a fresh RegulatorForm on each call. A null brand, or a serial that is empty after
     * trimming, marks that field invalid and sets its message. For example, "  " fails while " A1
     * " passes.
     */
    private fun validateForm(serial: String, brand: Int?): RegulatorForm {
        val validator = RegulatorForm()
        if (brand == null) {
            validator.isValidBrand = false
            validator.brandErrorMessage = "Marca selecciona no válida"
        } else {
            validator.isValidBrand = true
            validator.brandErrorMessage = ""
        }
        if (serial.trim().length == 0) {
            validator.isValidSerial = false
            validator.serialErrorMessage = "Serial ingresado no válido"
        } else {
            validator.isValidSerial = true
            validator.serialErrorMessage = ""
        }
        return validator
    }

    fun getRegulatorBrands() {
        viewModelScope.launch {
            loading.postValue(true)
            val result = repository.getRegulatorBrands()
            // Only Success and Error are handled, so any other result posts nothing but still
            // clears loading.
            if (result is Result.Success) {
                brands.postValue(result.data)
            } else if (result is Result.Error) {
                onError.postValue(result.exception.message)
            }
            loading.postValue(false)
        }
    }

    fun createRegulator(serial: String, brand: Int?) {
        val validator: RegulatorForm = validateForm(serial, brand)
        if (validator.isSuccess()) {
            viewModelScope.launch {
                loading.postValue(true)
                // The !! cannot throw here, because isSuccess needs isValidBrand, and that flag is
                // set only when brand is non-null.
                val regulator = Regulator(serial = serial, brandId = brand!!)
                val result: Result<SimpleResponse> = repository.createRegulator(regulator)
                if (result is Result.Success) {
                    onSuccess.postValue(true)
                } else if (result is Result.Error) {
                    onError.postValue(result.exception.message)
                }
                loading.postValue(false)
            }
        }
        // Posted whether or not validation passed, so the screen can show or clear field errors.
        // It goes out before the launched request finishes.
        form.postValue(validator)
    }
}
