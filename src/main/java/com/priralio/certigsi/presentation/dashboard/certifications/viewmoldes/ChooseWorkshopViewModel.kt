/*
 * Loads workshops for selection and posts them to LiveData with a loading flag and error text, in
 * the same way as the other selection screens; it can also load chip types in the background.
 * list() and prefetchChips() run in independent coroutines, so neither waits for the other and
 * their call order does not matter.
 */
package com.priralio.certigsi.presentation.dashboard.certifications.viewmoldes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.core.ChipTypeRepository
import com.priralio.certigsi.repository.core.WorkshopRepository
import com.priralio.certigsi.repository.core.models.Workshop

import kotlinx.coroutines.launch

class ChooseWorkshopViewModel : ViewModel() {
    private val repository = WorkshopRepository()
    private val chipRepository = ChipTypeRepository()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val onErrorMessage: MutableLiveData<String> = MutableLiveData("")
    val workshops: MutableLiveData<List<Workshop>> = MutableLiveData(emptyList())
    
    fun list() {
        viewModelScope.launch {
            isLoading.postValue(true)
            when (val result = repository.list()) {
                is Result.Success -> {
                    // Null data is turned into an empty list for observers.
                    workshops.postValue(result.data ?: emptyList())
                }
                is Result.Error -> onErrorMessage.postValue(result.exception.message)
            }
            isLoading.postValue(false)
        }
    }

    fun prefetchChips() {
        // Any Result, including an error, is dropped, so a prefetch failure reaches no observer.
        viewModelScope.launch {
            // Loads the chip types ahead of time; the result is discarded
            chipRepository.list()
        }
    }
}
