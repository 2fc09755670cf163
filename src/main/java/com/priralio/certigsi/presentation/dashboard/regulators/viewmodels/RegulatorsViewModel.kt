/*
 * Loads regulators into LiveData for a dashboard screen. fetchRegulators runs in viewModelScope,
 * so clearing the ViewModel cancels it; it posts the create permission, raises isLoading around
 * the repository call, then posts the list or the error message.
 */
package com.priralio.certigsi.presentation.dashboard.regulators.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priralio.certigsi.interactor.SessionInteractor
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.core.RegulatorRepository
import com.priralio.certigsi.repository.core.models.Regulator
import kotlinx.coroutines.launch

class RegulatorsViewModel : ViewModel() {
    private val repository = RegulatorRepository();
    private val session = SessionInteractor();
    val regulators: MutableLiveData<List<Regulator>> by lazy { MutableLiveData(listOf()) }
    /**
     * Starts as an empty string, not null; an error posts the exception message, which may be
     * null.
     */
    val onErrorMessage: MutableLiveData<String?> by lazy { MutableLiveData("") }
    val isLoading: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val canCreateComponent: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    fun fetchRegulators() {
        viewModelScope.launch {
            canCreateComponent.postValue(session.canCreateComponent())
            isLoading.postValue(true)
            when (val result = repository.getRegulators()) {
                is Result.Success -> {
                    regulators.postValue(result.data)
                }

                is Result.Error -> {
                    // The regulators value is left untouched here, so any earlier list stays
                    // shown.
                    onErrorMessage.postValue(result.exception.message)
                }
            }
            // Reached after either branch, so loading clears on success and failure alike.
            isLoading.postValue(false)
        }
    }
}
