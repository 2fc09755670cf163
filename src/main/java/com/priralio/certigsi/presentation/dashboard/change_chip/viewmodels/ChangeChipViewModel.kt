/*
 * Drives the chip change screen through LiveData fields that the view observes. getData loads the
 * chip types shown to the user. change validates the input on the calling thread, then sends the
 * update in a coroutine only if validation passed. Both requests set isLoading to true before they
 * start and back to false when they finish, and any error text goes to onMessage.
 */
package com.priralio.certigsi.presentation.dashboard.change_chip.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.core.CertificationRepository
import com.priralio.certigsi.repository.core.ChipTypeRepository
import com.priralio.certigsi.repository.core.models.Chip

import kotlinx.coroutines.launch

class ChangeChipViewModel : ViewModel() {
    private val certificationRepository = CertificationRepository();
    private val chipTypeRepository = ChipTypeRepository();
    val chipTypes: MutableLiveData<List<Chip>> by lazy{ MutableLiveData(emptyList()) }
    val form: MutableLiveData<ChangeChipForm> by lazy{  MutableLiveData(ChangeChipForm()) }
    val isLoading: MutableLiveData<Boolean> by lazy{ MutableLiveData(false) }
    val isSuccess: MutableLiveData<Boolean> by lazy{ MutableLiveData(false) }
    val onMessage: MutableLiveData<String> by lazy{ MutableLiveData("") }

    /**
     * Matches three uppercase letters followed by three digits, for example "ABC123".
     */
    private val plateRegex = Regex("^[A-Z]{3}\\d{3}\$")

    fun getData(){
        viewModelScope.launch {
            isLoading.postValue(true)
            when(val response = chipTypeRepository.list()){
                is Result.Success ->{
                    chipTypes.postValue(response.data)
                }
                is Result.Error ->{
                    onMessage.postValue(response.exception.message)
                }
            }
            // Runs after either result, so the loading state is cleared on success and on error.
            isLoading.postValue(false)
        }
    }

    private fun validateForm(plateOrVim: String, deviceId: String): ChangeChipForm{
        val form = ChangeChipForm()

        // Input is trimmed first, so a value made only of spaces counts as empty.
        if (plateOrVim.trim().isEmpty()){
            form.isValidPlate = false
            form.plateErrorMessage = "Ingresa una placa válida"
            form.isValidVin = false
            form.vinErrorMessage = "Ingrese un vin válido"
        }
        else if (!plateOrVim.trim().matches(plateRegex) && plateOrVim.trim().length <= 5){
            form.isValidPlate = false
            form.plateErrorMessage = "Ingresa una placa o un vin válido"
        }
        else {
            form.isValidPlate = true
            form.plateErrorMessage = ""
            form.isValidVin = true
            form.vinErrorMessage = ""
        }

        // The device id is not trimmed, so only an empty string is rejected.
        if (deviceId.isEmpty()){
            form.isValidEnableDeviceId = false
            form.enableDeviceIdErrorMessage = "Por favor escanee el dispositivo"
        }
        else {
            form.isValidEnableDeviceId = true
            form.enableDeviceIdErrorMessage = ""
        }


        return form
    }

    fun change(plateOrVim: String, chipType: Int, deviceId: String){
        val validation = validateForm(plateOrVim, deviceId)

        viewModelScope.launch {
            isLoading.postValue(true)

            // Invalid input returns before the repository call, but the loading flag is still
            // switched on and then off.
            if (!validation.isSuccess()){
                isLoading.postValue(false)
                return@launch
            }

            when(val response = certificationRepository.updateChip(plateOrVim, chipType,  deviceId)){
                is Result.Success ->{
                    // Nothing in this class sets this back to false.
                    isSuccess.postValue(true)
                }
                is Result.Error ->{
                    onMessage.postValue(response.exception.message)
                }
            }

            isLoading.postValue(false)
        }

        // Runs right after the coroutine is launched, so the error messages reach the view whether
        // or not the request is sent.
        form.postValue(validation)
    }
}
