/*
 * Fetches the available service types on each list() call and posts them to LiveData. The request
 * is bracketed by a loading flag, and a failure is reported as the exception message.
 */
package com.priralio.certigsi.presentation.dashboard.certifications.viewmoldes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.core.ServiceTypeRepository
import com.priralio.certigsi.repository.core.models.ServiceType

import kotlinx.coroutines.launch

class ChooseServiceTypeViewModel : ViewModel() {
    private val repository = ServiceTypeRepository()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val onErrorMessage: MutableLiveData<String> = MutableLiveData("")
    val serviceTypes: MutableLiveData<List<ServiceType>> = MutableLiveData(emptyList())

    fun list() {
        viewModelScope.launch {
            isLoading.postValue(true)
            when (val result = repository.list()) {
                is Result.Success -> {
                    // A null payload becomes an empty list, so observers of this branch always
                    // receive a list.
                    serviceTypes.postValue(result.data ?: emptyList())
                }

                is Result.Error -> onErrorMessage.postValue(result.exception.message)
            }
            // Posted after either branch. Error text is not cleared on success.
            isLoading.postValue(false)
        }
    }
}
