/*
 * Loads and deletes certifications in viewModelScope coroutines and publishes the results through
 * LiveData that a screen observes. Each call wraps one repository request between isLoading true
 * and false. On success it posts the data and an empty error; on failure it posts the exception
 * message. A successful delete triggers a fresh load, so the list refreshes afterwards.
 */
package com.priralio.certigsi.presentation.dashboard.certifications.viewmoldes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.priralio.certigsi.interactor.SessionInteractor
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.core.CertificationRepository
import com.priralio.certigsi.repository.core.models.Certification

import kotlinx.coroutines.launch

class CertificationsViewModel : ViewModel() {
    private val repository = CertificationRepository()
    private val session = SessionInteractor()

    val certifications: MutableLiveData<List<Certification>> by lazy { MutableLiveData(emptyList()) }
    val onErrorMessage: MutableLiveData<String> by lazy { MutableLiveData("") }
    val isLoading: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    val canCreateCertification: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    fun loadCertifications() {
        viewModelScope.launch {
            // Refreshed on every load, before the request, so the create option follows the
            // current session.
            canCreateCertification.postValue(session.canCreateCertifications())
            isLoading.postValue(true)
            when (val result = repository.list()) {
                is Result.Success -> {
                    certifications.postValue(result.data)
                    // Empty text clears any message left by an earlier failure.
                    onErrorMessage.postValue("")
                }

                is Result.Error -> onErrorMessage.postValue(result.exception.message)
            }
            isLoading.postValue(false)
        }
    }

    fun onDelete(certification: Certification) {
        viewModelScope.launch {
            isLoading.postValue(true)
            when (val result = repository.onDelete(certification)) {
                is Result.Success -> {
                    onErrorMessage.postValue("")
                    // This launches its own coroutine, so the isLoading false below can be posted
                    // before the reload finishes.
                    loadCertifications()
                }

                is Result.Error -> onErrorMessage.postValue(result.exception.message)
            }
            isLoading.postValue(false)
        }
    }
}
