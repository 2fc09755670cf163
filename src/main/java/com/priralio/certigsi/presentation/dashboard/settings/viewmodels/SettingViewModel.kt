/*
 * Backs a settings screen where a department and city are chosen and the city is saved. onResume
 * loads the departments and, on the first successful load, reads the stored setting, looks up its
 * city, posts it to citySetting and loads that department's cities through getCities. Each call
 * sets isLoading around its work and sends failures to onErrorMessage. Values are delivered with
 * postValue, so observers see them on the main thread after the coroutine has moved on. save
 * stores the chosen city and raises onSuccess.
 */
package com.priralio.certigsi.presentation.dashboard.settings.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.core.PlaceRepository
import com.priralio.certigsi.repository.core.models.City
import com.priralio.certigsi.repository.core.models.Department
import com.priralio.certigsi.repository.session.SessionRepository
import com.priralio.certigsi.repository.session.models.Setting
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingViewModel : ViewModel() {
    private val placeRepository = PlaceRepository()
    private val userRepository = SessionRepository()

    /**
     * Lists start empty and flags false, so an observer gets a value as soon as it subscribes.
     */
    val departments: MutableLiveData<List<Department>> by lazy { MutableLiveData(emptyList()) }
    val cities: MutableLiveData<List<City>> by lazy { MutableLiveData(emptyList()) }
    val isLoading: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val onSuccess: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val onErrorMessage: MutableLiveData<String> by lazy { MutableLiveData("") }
    val citySetting: MutableLiveData<City> by lazy { MutableLiveData() }

    // The saved city is read only once per view model
    private var isLoadedCityFromSetting = false


    // A newer request replaces one still running, so the list shown is the last department asked for
    private var citiesRequest: Job? = null

    fun getCities(departmentId: Int) {
        citiesRequest?.cancel()
        citiesRequest = viewModelScope.launch {
            isLoading.postValue(true)
            val response = placeRepository.getCities(departmentId)
            when (response) {
                is Result.Success -> {
                    cities.postValue(response.data)
                }

                is Result.Error -> {
                    onErrorMessage.postValue(response.exception.message)
                }
            }

            // On an error the previous city list stays in cities; only the message is posted.
            isLoading.postValue(false)
        }
    }

    fun onResume() {
        viewModelScope.launch {
            isLoading.postValue(true)
            val response = placeRepository.getDepartments()
            when (response) {
                is Result.Success -> {
                    // An unchanged list is not posted again, so a resume keeps the department and
                    // city on screen.
                    if (response.data != departments.value) departments.postValue(response.data)
                    // The setting is read only after departments load successfully, so a failed
                    // first load leaves it to a later resume.
                    loadSettingIfNeeded()
                }

                is Result.Error -> {
                    onErrorMessage.postValue(response.exception.message)
                }
            }
            isLoading.postValue(false)

        }
    }

    private suspend fun loadSettingIfNeeded() {
        if (!this.isLoadedCityFromSetting){
            this.getCityFromSetting()
        }
    }

    private suspend fun getCityFromSetting(){
        // The flag is set before the read, so a cityId of 0 or below or a failed lookup is not
        // retried on later resumes.
        this.isLoadedCityFromSetting = true

        val setting : Setting = this.userRepository.getSetting()
        if (setting.cityId <= 0){
            return
        }
        val response = placeRepository.findCityDetails(setting.cityId)
        when(response){
            is Result.Success -> {
                citySetting.postValue(response.data)
                val data = response.data
                if(data != null){
                    // getCities starts its own coroutine, so this returns before the city list
                    // arrives.
                    this.getCities(data.departmentId)
                }
            }
            is Result.Error -> onErrorMessage.postValue(response.exception.message)

        }

    }

    fun save(city: City) {
        viewModelScope.launch {
            isLoading.postValue(true)
            userRepository.updateSetting(city)
            // Nothing here sets onSuccess back to false.
            onSuccess.postValue(true)
            isLoading.postValue(false)


        }
    }


}
