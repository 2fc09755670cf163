/*
 * Runs one lookup through InfoRepository on viewModelScope and publishes the outcome as LiveData
 * for the fragment to observe.
 */
package com.priralio.certigsi.presentation.dashboard.check_vehicle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.core.InfoRepository

import kotlinx.coroutines.launch

class CheckVehicleVieModel : ViewModel() {

    val repository = InfoRepository()
    val response: MutableLiveData<String> by lazy { MutableLiveData("") }
    val loading: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val onErrorMessage: MutableLiveData<String> by lazy { MutableLiveData("") }

    fun check(value: String, filterBy: String) {
        viewModelScope.launch {
            loading.postValue(true)
            // Success text goes to response, a failure message to onErrorMessage; either way
            // loading returns to false, and a failure leaves the earlier response in place.
            when (val response = repository.find(value, filterBy)) {
                is Result.Success -> this@CheckVehicleVieModel.response.postValue(response.data)
                is Result.Error -> onErrorMessage.postValue(response.exception.message)
            }
            loading.postValue(false)
        }
    }
}
