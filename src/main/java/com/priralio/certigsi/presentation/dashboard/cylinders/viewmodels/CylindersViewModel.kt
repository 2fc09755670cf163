/*
 * Fetches the cylinder list from CylinderRepository in a coroutine scoped to the ViewModel and
 * exposes it, a loading flag, an error message and a component-creation permission through
 * LiveData for the UI to observe. Each loadCylinders call posts the permission first, then sets
 * loading, then posts either the list or the error text, and clears loading after either branch.
 */
package com.priralio.certigsi.presentation.dashboard.cylinders.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priralio.certigsi.interactor.SessionInteractor
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.core.CylinderRepository
import com.priralio.certigsi.repository.core.models.Cylinder
import kotlinx.coroutines.launch

class CylindersViewModel : ViewModel() {

    private val repository: CylinderRepository = CylinderRepository()
    private val session: SessionInteractor = SessionInteractor()

    val cylinders: MutableLiveData<List<Cylinder>> by lazy {
        MutableLiveData(listOf())
    }

    val loading: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    val onError: MutableLiveData<String> by lazy {
        MutableLiveData("")
    }

    val canCreateComponent: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    fun loadCylinders() {
        viewModelScope.launch {
            // The permission is read again from the session on every load, before the fetch
            // begins.
            canCreateComponent.postValue(session.canCreateComponent())
            loading.postValue(true)
            when (val result = repository.getCylinders()) {
                is Result.Success -> {
                    cylinders.postValue(result.data)
                }
                is Result.Error -> {
                    onError.postValue(result.exception.message)
                }
            }
            loading.postValue(false)
        }
    }
}
