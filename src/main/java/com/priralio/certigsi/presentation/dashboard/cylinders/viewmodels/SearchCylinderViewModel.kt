/*
 * Runs a cylinder search by serial through CylinderRepository, passing the noInclude list along,
 * and publishes the results, a loading flag and a message through LiveData. Each find call sets
 * isLoading around one repository request.
 */
package com.priralio.certigsi.presentation.dashboard.cylinders.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.core.CylinderRepository
import com.priralio.certigsi.repository.core.models.Cylinder
import kotlinx.coroutines.launch
import java.util.ArrayList

class SearchCylinderViewModel : ViewModel() {

    private val repository: CylinderRepository = CylinderRepository()

    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val onMessage: MutableLiveData<String> = MutableLiveData("")

    val cylinders: MutableLiveData<List<Cylinder>> = MutableLiveData(listOf())

    fun find(serial: String, noInclude: ArrayList<String>) {
        viewModelScope.launch {
            isLoading.postValue(true)
            when (val result = repository.find(serial, noInclude)) {
                is Result.Success -> {
                    // A null list becomes an empty one, so a successful search never posts null;
                    // the message is then cleared.
                    cylinders.postValue(result.data ?: listOf())
                    onMessage.postValue("")
                }
                is Result.Error -> {
                    // On error the previous results stay in cylinders and only the message
                    // changes.
                    onMessage.postValue(result.exception.message)
                }
            }
            isLoading.postValue(false)
        }
    }
}
