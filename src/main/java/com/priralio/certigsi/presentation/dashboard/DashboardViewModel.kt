/*
 * Loads dashboard state from the session interactor: drawer menu ids, the current inspector and
 * organism, and a flag saying whether to open the download screen. onCreate fills all four
 * LiveData values in order from one coroutine in viewModelScope, and logOut delegates to the
 * session in the same scope.
 */
package com.priralio.certigsi.presentation.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.priralio.certigsi.interactor.SessionInteractor
import com.priralio.certigsi.repository.core.models.Inspector
import com.priralio.certigsi.repository.core.models.Organism

import kotlinx.coroutines.launch

class DashboardViewModel : ViewModel() {
    val session: SessionInteractor = SessionInteractor()

    val drawerMenus: MutableLiveData<Set<Int>> = MutableLiveData()
    val inspector by lazy { MutableLiveData<Inspector?>(null) }
    val organism by lazy { MutableLiveData<Organism?>(null) }
    val toDownloadScreen by lazy { MutableLiveData(false) }

    fun onCreate() {
        viewModelScope.launch {
            drawerMenus.postValue(session.getDrawerActions().toSet())
            inspector.postValue(session.getInspector())
            organism.postValue(session.getOrganism())
            val canDownloadCSV = session.canDownloadCSV()
            // The flag is true only when CSV download is allowed and certification creation is
            // not.
            if(!canDownloadCSV){
                toDownloadScreen.postValue(false)
                return@launch
            }
            val canCreateCertifications = session.canCreateCertifications()
            toDownloadScreen.postValue(!canCreateCertifications)
        }
    }

    fun logOut() {
        viewModelScope.launch {
            session.logOut()
        }
    }
}
