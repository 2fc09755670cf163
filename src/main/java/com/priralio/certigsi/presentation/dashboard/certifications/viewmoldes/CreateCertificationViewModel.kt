/*
 * Backs a certification-creation screen: it loads lookup lists from several repositories into
 * LiveData, deletes cylinders and regulators, validates the entered fields and submits a new
 * certification. Every repository call runs in viewModelScope and publishes its result with
 * postValue, and failures arrive as exception messages in onErrorMessage. A call to create first
 * validates the fields and posts the resulting form, and it submits only when that form reports
 * isSuccess. After a successful submit the chosen city is looked up in the cities list that is
 * currently loaded and saved to the session setting. That lookup only finds the city if getCities
 * was last called for the right department.
 */
package com.priralio.certigsi.presentation.dashboard.certifications.viewmoldes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.core.CertificationRepository
import com.priralio.certigsi.repository.core.ChipTypeRepository
import com.priralio.certigsi.repository.core.CylinderRepository
import com.priralio.certigsi.repository.core.PlaceRepository
import com.priralio.certigsi.repository.core.RegulatorRepository
import com.priralio.certigsi.repository.core.models.Certification
import com.priralio.certigsi.repository.core.models.Chip
import com.priralio.certigsi.repository.core.models.City
import com.priralio.certigsi.repository.core.models.Cylinder
import com.priralio.certigsi.repository.core.models.Department
import com.priralio.certigsi.repository.core.models.Regulator
import com.priralio.certigsi.repository.session.SessionRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar

class CreateCertificationViewModel : ViewModel() {

    /**
     * Each repository is built directly, so every instance of this view model holds its own set.
     */
    private val certificationRepository = CertificationRepository()
    private val regulatorRepository = RegulatorRepository()
    private val cylinderRepository = CylinderRepository()
    private val placeRepository = PlaceRepository()
    private val chipTypeRepository = ChipTypeRepository()
    private val sessionRepository = SessionRepository()

    /**
     * Starts as a default form and is replaced by the validateForm result on every create call.
     */
    val form: MutableLiveData<CreateCertificationForm> by lazy {
        MutableLiveData(CreateCertificationForm())
    }
    val cylinders: MutableLiveData<List<Cylinder>> by lazy {
        MutableLiveData(emptyList())
    }
    val chipTypes: MutableLiveData<List<Chip>> by lazy {
        MutableLiveData(emptyList())
    }
    val regulators: MutableLiveData<List<Regulator>> by lazy {
        MutableLiveData(emptyList())
    }
    val departments: MutableLiveData<List<Department>> by lazy {
        MutableLiveData(emptyList())
    }
    val cities: MutableLiveData<List<City>> by lazy {
        MutableLiveData(emptyList())
    }
    /**
     * Only ever set to true in this class and never reset.
     */
    val onSuccess: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }
    val onErrorMessage: MutableLiveData<String> by lazy {
        MutableLiveData("")
    }
    val isLoading: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }
    /**
     * Changed only when a lookup returns a record, so a plate with no record keeps the previous
     * value.
     */
    val lastCertification: MutableLiveData<Certification?> by lazy {
        MutableLiveData(null)
    }
    /**
     * Filled by getData from the city id stored in the session setting.
     */
    val lastCity: MutableLiveData<City?> by lazy {
        MutableLiveData(null)
    }
    /**
     * Holds the serial of the last cylinder or regulator deleted, or an empty string before any
     * deletion.
     */
    val componentDeleted: MutableLiveData<String> by lazy {
        MutableLiveData("")
    }

    /**
     * Three uppercase letters followed by three digits: "ABC123" matches, while "abc123" and
     * "AB1234" do not.
     */
    private val plateRegex = Regex("^[A-Z]{3}[0-9]{3}$")

    /**
     * refreshCylinders starts its own coroutine, so isLoading is reset below without waiting for
     * the list to reload.
     */
    fun deleteCylinder(serial: String) {
        viewModelScope.launch {
            isLoading.postValue(true)
            when (val result = cylinderRepository.deleteCylinder(serial)) {
                is Result.Success -> {
                    componentDeleted.postValue(serial)
                    refreshCylinders()
                }

                is Result.Error -> onErrorMessage.postValue(result.exception.message)
            }
            isLoading.postValue(false)
        }
    }

    /**
     * This works like deleteCylinder but for regulators: the serial is posted, then the regulator
     * list reloads in its own coroutine.
     */
    fun deleteRegulator(serial: String) {
        viewModelScope.launch {
            isLoading.postValue(true)
            when (val result = regulatorRepository.deleteRegulator(serial)) {
                is Result.Success -> {
                    componentDeleted.postValue(serial)
                    refreshRegulators()
                }

                is Result.Error -> onErrorMessage.postValue(result.exception.message)
            }
            isLoading.postValue(false)
        }
    }

    /**
     * This does not touch isLoading, and on success it replaces the whole list.
     */
    fun refreshRegulators() {
        viewModelScope.launch {
            when (val result = regulatorRepository.getRegulators()) {
                is Result.Success -> regulators.postValue(result.data)
                is Result.Error -> onErrorMessage.postValue(result.exception.message)
            }
        }
    }

    fun refreshCylinders() {
        viewModelScope.launch {
            when (val result = cylinderRepository.getCylinders()) {
                is Result.Success -> cylinders.postValue(result.data)
                is Result.Error -> onErrorMessage.postValue(result.exception.message)
            }
        }
    }

    /**
     * Regulators and cylinders load in separate coroutines that are not awaited. Departments and
     * chip types load one after the other in this one, so isLoading only covers the latter two.
     */
    fun getData() {
        viewModelScope.launch {
            isLoading.postValue(true)
            refreshRegulators()
            refreshCylinders()
            when (val result = placeRepository.getDepartments()) {
                is Result.Success -> departments.postValue(result.data)
                is Result.Error -> onErrorMessage.postValue(result.exception.message)
            }
            when (val result = chipTypeRepository.list()) {
                is Result.Success -> chipTypes.postValue(result.data)
                is Result.Error -> onErrorMessage.postValue(result.exception.message)
            }
            val setting = sessionRepository.getSetting()
            // A cityId of 0 is treated as no saved city. A failed lookup is ignored, so lastCity
            // keeps its earlier value.
            if (setting.cityId != 0) {
                when (val result = placeRepository.findCityDetails(setting.cityId)) {
                    is Result.Success -> lastCity.postValue(result.data)
                    is Result.Error -> {

                    }
                }
            }
            isLoading.postValue(false)
        }
    }

    // A newer request replaces one still running, so the list shown is the last department asked for
    private var citiesRequest: Job? = null

    /**
     * A cancelled request never reaches its own isLoading reset, but the replacing request sets
     * and clears the flag itself.
     */
    fun getCities(departmentId: Int) {
        citiesRequest?.cancel()
        citiesRequest = viewModelScope.launch {
            isLoading.postValue(true)
            when (val result = placeRepository.getCities(departmentId)) {
                is Result.Success -> cities.postValue(result.data)
                is Result.Error -> onErrorMessage.postValue(result.exception.message)
            }
            isLoading.postValue(false)
        }
    }

    /**
     * When the lookup returns null data, nothing is posted and no error is raised.
     */
    fun findLastCertification(plate: String) {
        viewModelScope.launch {
            when (val result = certificationRepository.findLastCertification(plate)) {
                is Result.Success -> {
                    if (result.data != null) lastCertification.postValue(result.data)
                }

                is Result.Error -> onErrorMessage.postValue(result.exception.message)
            }
        }
    }


    /**
     * Compares the size with the count of distinct items: ["A","B","A"] gives 3 against 2, which
     * is true.
     */
    private fun <T> hasDuplicates(arr: ArrayList<T>): Boolean {
        return arr.size != arr.distinct().count()
    }

    /**
     * Builds a fresh form and runs every check regardless of earlier failures, so all error
     * messages can show at once.
     */
    private fun validateForm(
        plate: String,
        vin: String,
        initialCertificationDate: String,
        lastCertificationDate: String,
        nextCertificationDate: String,
        deviceEnableId: String,
        cityId: Int?,
        chipId: Int?,
        regulatorId: String?,
        cylinderIds: ArrayList<String>
    ): CreateCertificationForm {
        val form = CreateCertificationForm()

        // An empty plate passes here because the next check requires a plate or a VIN instead.
        if (plate.isNotEmpty() && !plateRegex.matches(plate)) {
            form.plateErrorMessage = "Placa ingresada no válida"
            form.isValidPlate = false
        } else {
            form.plateErrorMessage = ""
            form.isValidPlate = true
        }

        // The VIN is only checked for presence and never for pattern, so any non-empty VIN
        // together with an empty plate is accepted.
        if (plate.isEmpty() && vin.isEmpty()) {
            form.vinErrorMessage = "Debe ingresar una placa o un vin"
            form.isValidVin = false
        } else {
            form.vinErrorMessage = ""
            form.isValidVin = true
        }

        // The three dates are checked for emptiness only, not for format or order.
        if (initialCertificationDate.isEmpty()) {
            form.initialCertificationDateErrorMessage = "Seleccione una fecha válida"
            form.isValidInitialCertificationDate = false
        } else {
            form.initialCertificationDateErrorMessage = ""
            form.isValidInitialCertificationDate = true
        }

        if (lastCertificationDate.isEmpty()) {
            form.lastCertificationDateErrorMessage = "Seleccione una fecha válida"
            form.isValidLastCertificationDate = false
        } else {
            form.lastCertificationDateErrorMessage = ""
            form.isValidLastCertificationDate = true
        }

        if (nextCertificationDate.isEmpty()) {
            form.nextCertificationDateErrorMessage = "Seleccione una fecha válida"
            form.isValidNextCertificationDate = false
        } else {
            form.nextCertificationDateErrorMessage = ""
            form.isValidNextCertificationDate = true
        }

        if (deviceEnableId.isEmpty()) {
            form.enableDeviceIdErrorMessage = "Ingrese el dispositivo"
            form.isValidEnableDeviceId = false
        } else {
            form.enableDeviceIdErrorMessage = ""
            form.isValidEnableDeviceId = true
        }

        if (cityId == null) {
            form.cityIdErrorMessage = "Seleccione una ciudad"
            form.isValidCityId = false
        } else {
            form.cityIdErrorMessage = ""
            form.isValidCityId = true
        }

        if (chipId == null) {
            form.chipIdErrorMessage = "Seleccione un tipo de chip"
            form.isValidChipId = false
        } else {
            form.chipIdErrorMessage = ""
            form.isValidChipId = true
        }

        if (regulatorId.isNullOrEmpty()) {
            form.regulatorIdErrorMessage = "Seleccione un regulador"
            form.isValidRegulatorId = false
        } else {
            form.regulatorIdErrorMessage = ""
            form.isValidRegulatorId = true
        }

        // The empty case is checked first, so ["C1","C1"] reports the repeat message and []
        // reports the select message.
        if (cylinderIds.isEmpty()) {
            form.cylinderIdErrorMessage = "Seleccione un cilindro"
            form.isValidCylinderId = false
        } else if (hasDuplicates(cylinderIds)) {
            form.cylinderIdErrorMessage = "No puede repetir cilindros"
            form.isValidCylinderId = false
        } else {
            form.cylinderIdErrorMessage = ""
            form.isValidCylinderId = true
        }

        return form
    }

    /**
     * workshopId, status, serviceTypeId and number reach the certification without any validation.
     */
    fun create(
        plate: String,
        vin: String,
        workshopId: String,
        initialCertificationDate: String,
        lastCertificationDate: String,
        nextCertificationDate: String,
        deviceEnableId: String,
        cityId: Int?,
        chipId: Int?,
        regulatorId: String?,
        cylinderIds: ArrayList<String>,
        status: Int,
        serviceTypeId: Long,
        number: String
    ) {

        // Validation runs on the caller's thread, and its result is posted at the end whether or
        // not the form passes.
        val createForm = validateForm(
            plate, vin, initialCertificationDate, lastCertificationDate,
            nextCertificationDate, deviceEnableId, cityId, chipId, regulatorId, cylinderIds
        )

        if (createForm.isSuccess()) {
            // Calendar months start at 0, hence the +1. No zero padding is added, so month field 2
            // and day 5 give "-3-5" after the year.
            val now = Calendar.getInstance()
            val creationDateString =
                "${now.get(Calendar.YEAR)}-${now.get(Calendar.MONTH) + 1}-${now.get(Calendar.DAY_OF_MONTH)}"
            // cityId!! and regulatorId!! rely on validateForm having rejected a null cityId and a
            // null or empty regulatorId. chipId is passed on as nullable.
            val certification = Certification(
                plate = plate,
                vin = vin,
                initialCertificationDate = initialCertificationDate,
                lastCertificationDate = lastCertificationDate,
                nextCertificationDate = nextCertificationDate,
                certificationDate = creationDateString,
                deviceEnabledId = deviceEnableId,
                cityId = cityId!!,
                regulatorId = regulatorId!!,
                cylinderIds = cylinderIds,
                status = status,
                serviceTypeId = serviceTypeId,
                number = number,
                chipId = chipId,
                workshopId = workshopId
            )
            viewModelScope.launch {
                isLoading.postValue(true)
                when (val result = certificationRepository.create(certification)) {
                    is Result.Success -> {
                        // The setting is updated before onSuccess is posted, so the save finishes
                        // before observers see success.
                        updateUserSettingIfNeeded(cityId)
                        onSuccess.postValue(true)
                    }
                    is Result.Error -> onErrorMessage.postValue(result.exception.message)
                }
                isLoading.postValue(false)
            }
        }

        // When validation fails, the only visible outcome is this form with its error messages.
        form.postValue(createForm)
    }

    /**
     * This reads cities.value, the last loaded list. If the city is not in it, for example because
     * another department is loaded or no cities are loaded, the setting is left unchanged.
     */
    private suspend fun updateUserSettingIfNeeded(cityId: Int) {
        val city = (cities.value ?: emptyList()).find { placeUi ->
            placeUi.id == cityId
        }
        if (city != null) sessionRepository.updateSetting(city)
    }
}
