/*
 * Collects a new certification's vehicle, dates, location, device ID and the cylinders and
 * regulator attached to it, then passes them all to the view model's create call when Save is
 * tapped. Most data arrives as LiveData from CreateCertificationViewModel: the department, city
 * and chip spinners are filled from it, a plate lookup returns the last certification that
 * prefills fields and components, and validation errors come back as field errors or toasts.
 * Chosen cylinders live in ChosenCylinderAdapter, while the single regulator lives in
 * selectedRegulatorSerial, and selectedRegulatorIsFree decides whether removing it can also delete
 * it from inventory. Cylinders and regulators made or found in other activities come back through
 * activity-result launchers, and new ones are matched by serial once the refreshed lists arrive.
 * NFC foreground dispatch is on only between onResume and onPause, and a scanned tag fills the
 * device ID while the NFC chip type is selected.
 */
package com.priralio.certigsi.presentation.dashboard.certifications

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.priralio.certigsi.R
import com.priralio.certigsi.SimpleDate
import com.priralio.certigsi.presentation.common.BaseActivity
import com.priralio.certigsi.presentation.common.Constants
import com.priralio.certigsi.presentation.common.NfcHelper
import com.priralio.certigsi.presentation.common.asString
import com.priralio.certigsi.presentation.common.dialogs.DatePickerFragment
import com.priralio.certigsi.presentation.dashboard.certifications.adapters.ChipTypesAdapter
import com.priralio.certigsi.presentation.dashboard.certifications.adapters.ChosenCylinderAdapter
import com.priralio.certigsi.presentation.dashboard.certifications.adapters.CityAdapter
import com.priralio.certigsi.presentation.dashboard.certifications.adapters.DepartmentAdapter
import com.priralio.certigsi.presentation.dashboard.certifications.viewmoldes.CreateCertificationViewModel
import com.priralio.certigsi.presentation.dashboard.cylinders.CreateCylinder
import com.priralio.certigsi.presentation.dashboard.cylinders.SearchCylinder
import com.priralio.certigsi.presentation.dashboard.cylinders.dialogs.UpdateCylinderDialog
import com.priralio.certigsi.presentation.dashboard.regulators.CreateRegulator
import com.priralio.certigsi.repository.core.models.Certification
import com.priralio.certigsi.repository.core.models.Chip
import com.priralio.certigsi.repository.core.models.City
import com.priralio.certigsi.repository.core.models.Cylinder
import com.priralio.certigsi.repository.core.models.Department
import com.priralio.certigsi.repository.core.models.Regulator
import java.util.Calendar

class CreateCertification : BaseActivity() {

    /**
     * Activity-scoped view model; every list, lookup result, deletion notice and save outcome
     * shown on this screen comes from its LiveData fields.
     */
    private val model by viewModels<CreateCertificationViewModel>()

    /**
     * Set by the lastCertification observer from the plate lookup and read by the regulator
     * chooser to decide whether to offer keeping that certification's regulator.
     */
    private var lastCertification: Certification? = null
    private lateinit var deviceId: TextInputEditText
    private lateinit var chips: AppCompatSpinner
    lateinit var initialCertification: TextInputEditText
    /**
     * Id of the certification whose cylinders and regulator were last prefilled; it stops repeated
     * lookups of the same certification from adding them again.
     */
    private var prefilledCertId: Long? = null

    /** Serial of the component to preselect once the async load completes. */
    private var pendingCylinderSerial: String? = null
    /**
     * Set when CreateRegulator returns and cleared once the refreshed regulator list contains that
     * serial.
     */
    private var pendingRegulatorSerial: String? = null
    /**
     * Serial sent as the regulator on save; null or empty means no regulator row is shown.
     */
    private var selectedRegulatorSerial: String? = null
    /**
     * True for regulators picked from inventory or newly created, so removing them also offers
     * deleting from inventory; false for the last certification's regulator still on the same
     * vehicle, which removal just clears.
     */
    private var selectedRegulatorIsFree = false

    private lateinit var regulatorContainer: LinearLayout
    private lateinit var regulatorEmpty: TextView
    private lateinit var cylinderEmpty: TextView
    private lateinit var chosenCylinderAdapter: ChosenCylinderAdapter

    /**
     * Result from SearchCylinder: the picked cylinder comes back as JSON under Constants.CYLINDER
     * and is appended straight to the chosen list.
     */
    private val cylinderForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                chosenCylinderAdapter.addItem(Cylinder.fromJson(result.data?.getStringExtra(Constants.CYLINDER)!!))
            }
        }

    /**
     * A cylinder made in CreateCylinder comes back only as a serial; it is remembered, the
     * inventory is reloaded, and the cylinders observer adds it once the new list contains that
     * serial.
     */
    private val newCylinderForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                pendingCylinderSerial = result.data?.getStringExtra(Constants.SERIAL)
                model.refreshCylinders()
            }
        }

    /**
     * Regulator counterpart of newCylinderForResult; the regulators observer selects the new
     * regulator as a free pick.
     */
    private val newRegulatorForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                pendingRegulatorSerial = result.data?.getStringExtra(Constants.SERIAL)
                model.refreshRegulators()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_certification)

        val deviceIdLayout = findViewById<TextInputLayout>(R.id.deviceIdLayout)
        deviceId = findViewById(R.id.deviceId)

        val plateLayout = findViewById<TextInputLayout>(R.id.plateLayout)
        val plate = findViewById<TextInputEditText>(R.id.plate)
        val vinLayout = findViewById<TextInputLayout>(R.id.vinLayout)
        val vin = findViewById<TextInputEditText>(R.id.vin)

        // Show the input for the checked vehicle type and clear both inputs.
        findViewById<MaterialButtonToggleGroup>(R.id.vehicleType)
            .addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (!isChecked) return@addOnButtonCheckedListener
                val isVin = checkedId == R.id.btnVin
                vinLayout.visibility = if (isVin) View.VISIBLE else View.GONE
                plateLayout.visibility = if (isVin) View.GONE else View.VISIBLE
                vin.setText("")
                plate.setText("")
            }

        val initialCertificationLayout =
            findViewById<TextInputLayout>(R.id.initialCertificationDateLayout)
        initialCertification = findViewById(R.id.initialCertification)

        val lastCertificationDateLayout =
            findViewById<TextInputLayout>(R.id.lastDateCertificationLayout)
        val lastCertificates = findViewById<TextInputEditText>(R.id.lastCertificationDate)

        val nextCertificationDateLayout =
            findViewById<TextInputLayout>(R.id.nextCertificationDateLayout)
        val nextCertifications = findViewById<TextInputEditText>(R.id.nextCertification)
        chips = findViewById(R.id.chips)
        val departments = findViewById<AppCompatSpinner>(R.id.departments)
        val cities = findViewById<AppCompatSpinner>(R.id.cities)
        val workOrderNumber = findViewById<TextInputEditText>(R.id.number)

        val loading = findViewById<ProgressBar>(R.id.loading)
        val save = findViewById<Button>(R.id.doCreate)

        // Each date field opens a picker on click and takes the picked text as it is.
        initialCertification.setOnClickListener {
            DatePickerFragment
                .newInstance(this) {
                    initialCertification.setText(it)
                }
                .show(supportFragmentManager, "datePicker")
        }

        lastCertificates.setOnClickListener {
            DatePickerFragment
                .newInstance(this) {
                    lastCertificates.setText(it)
                    if (it.isNotEmpty()) {
                        // Picking a last date also overwrites the next date with that date plus
                        // one year. The result is formatted year-month-day with no zero padding,
                        // and MONTH gets +1 because Calendar months are zero-based. A leap-day
                        // date moves to the 28th of February once the year is added.
                        val date = Calendar.getInstance()
                        val simpleDate = SimpleDate(it)
                        // Kotlin's indexed set maps to Calendar.set(year, month, day); the time of
                        // day stays at the current time, which the format ignores.
                        date[simpleDate.year, simpleDate.month] = simpleDate.day
                        date.add(Calendar.YEAR, +1)
                        nextCertifications.setText("${date[Calendar.YEAR]}-${date[Calendar.MONTH] + 1}-${date[Calendar.DAY_OF_MONTH]}")
                    }
                }
                .show(supportFragmentManager, "datePicker")
        }

        nextCertifications.setOnClickListener {
            DatePickerFragment
                .newInstance(this) {
                    nextCertifications.setText(it)
                }
                .show(supportFragmentManager, "datePicker")
        }

        plate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The lookup runs on every change once the text has six or more characters, so
                // each further keystroke starts another lookup and toast. Results come back
                // through model.lastCertification.
                if (p0 != null && p0.length >= 6) {
                    Toast.makeText(applicationContext, "Buscando la última certificación ...", Toast.LENGTH_SHORT).show()
                    model.findLastCertification(p0.toString())
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        // Acts only while a new cylinder's serial is pending. If the refreshed list lacks that
        // serial, it stays pending for the next emission. The inventory picker reads the list
        // itself later.
        model.cylinders.observe(this) { cylinders ->
            pendingCylinderSerial?.let { pending ->
                cylinders.firstOrNull { it.serial == pending }?.let {
                    chosenCylinderAdapter.addItem(it)
                    updateCylinderEmpty()
                    pendingCylinderSerial = null
                }
            }
        }

        // A regulator picked this way is free, so removing it offers deleting it from inventory.
        model.regulators.observe(this) { regulators ->
            pendingRegulatorSerial?.let { pending ->
                regulators.firstOrNull { it.serial == pending }?.let {
                    selectRegulator(it.serial, regulatorMeta(it), free = true)
                    pendingRegulatorSerial = null
                }
            }
        }

        // An empty serial means nothing was deleted. A deleted component is dropped from wherever
        // it is selected: the regulator slot if it matches, and the cylinder list.
        model.componentDeleted.observe(this) { serial ->
            if (serial.isEmpty()) return@observe
            if (selectedRegulatorSerial == serial) selectRegulator(null, "", free = false)
            chosenCylinderAdapter.removeSerial(serial)
            Toast.makeText(this, getString(R.string.component_deleted, serial), Toast.LENGTH_SHORT)
                .show()
        }

        // The departments listener below loads cities for whichever department ends up selected in
        // this adapter.
        model.departments.observe(this) {
            departments.adapter = DepartmentAdapter(
                this,
                android.R.layout.simple_list_item_1,
                it
            )
        }

        model.chipTypes.observe(this) {
            chips.adapter = ChipTypesAdapter(
                this,
                android.R.layout.simple_list_item_1,
                it
            )
        }

        val alert = findViewById<TextView>(R.id.alert)
        chips.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // Every chip-type change clears the device ID, including a change back to the same
                // kind of entry.
                deviceId.setText("")
                // Any chip type not named NFC, or no selection at all, allows typing. NFC disables
                // the field, shows the alert and warns when NFC is off.
                val isManual = (chips.selectedItem as? Chip)?.name != "NFC"
                deviceId.isEnabled = isManual
                if (isManual) {
                    deviceId.requestFocus()
                    alert.visibility = View.GONE
                } else {
                    deviceId.clearFocus()
                    alert.visibility = View.VISIBLE
                    if (!NfcHelper.isEnabled(this@CreateCertification)) {
                        Toast.makeText(
                            this@CreateCertification,
                            getString(R.string.nfc_unavailable),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        model.cities.observe(this) {
            cities.adapter = CityAdapter(
                this,
                android.R.layout.simple_list_item_1,
                it
            )
            // After cities reload, the city from model.lastCity is reselected if it is in the new
            // list; indexOf gives -1 otherwise, and the default selection is kept.
            model.lastCity.value?.let { lastCity ->
                val index = (cities.adapter as CityAdapter).indexOf(lastCity)
                if (index != -1) {
                    cities.setSelection(index)
                }
            }
        }

        model.onSuccess.observe(this) {
            if (it) {
                finish()
            }
        }

        model.onErrorMessage.observe(this) {
            if (it.isNotEmpty()) {
                Toast.makeText(
                    this,
                    it,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        departments.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // With no Department selected, the return leaves onItemSelected without loading
                // cities.
                model.getCities((departments.selectedItem as? Department)?.id ?: return)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        model.isLoading.observe(this) {
            loading.visibility =
                if (it) View.VISIBLE
                else View.GONE
            // Save stays disabled while loading, so a second tap doesn't submit again while a
            // request runs.
            save.isEnabled = !it
        }


        // Errors for fields with an input layout here are set on that layout directly. Errors for
        // VIN, city, chip, regulator and cylinders are shown as toasts, and only when non-empty.
        model.form.observe(this) {
            plateLayout.error = it.plateErrorMessage

            if (it.vinErrorMessage.isNotEmpty()) {
                Toast.makeText(
                    this,
                    it.vinErrorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }

            initialCertificationLayout.error = it.initialCertificationDateErrorMessage
            lastCertificationDateLayout.error = it.lastCertificationDateErrorMessage
            nextCertificationDateLayout.error =
                it.nextCertificationDateErrorMessage

            if (it.cityIdErrorMessage.isNotEmpty()) {
                Toast.makeText(
                    this,
                    it.cityIdErrorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }

            if (it.chipIdErrorMessage.isNotEmpty()) {
                Toast.makeText(
                    this,
                    it.chipIdErrorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }

            deviceIdLayout.error = it.enableDeviceIdErrorMessage

            if (it.regulatorIdErrorMessage.isNotEmpty()) {
                Toast.makeText(
                    this,
                    it.regulatorIdErrorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }

            if (it.cylinderIdErrorMessage.isNotEmpty()) {
                Toast.makeText(
                    this,
                    it.cylinderIdErrorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        model.lastCertification.observe(this) {
            // A null value is ignored, so a certification found earlier stays in
            // lastCertification.
            if (it != null) {
                lastCertification = it
                fillFieldsFromLastCertification(it)
            }
        }

        // Selecting the department triggers its listener, which loads that department's cities;
        // the cities observer then reselects the last city, so the two observers together restore
        // department and city.
        model.lastCity.observe(this) { city ->
            if (city != null) {
                val adapter = departments.adapter as DepartmentAdapter
                // The cached city has no department object, so its department is found by id.
                departments.setSelection(adapter.indexOf(model.departments.value?.firstOrNull { it.id == city.departmentId }))
            }
        }

        // The LiveData observers registered above only receive values once the activity is
        // started, after onCreate returns, so the lateinit chosenCylinderAdapter set below is
        // ready before any observer that uses it runs.
        model.getData()

        regulatorContainer = findViewById(R.id.regulatorContainer)
        regulatorEmpty = findViewById(R.id.regulatorEmpty)
        cylinderEmpty = findViewById(R.id.cylinderEmpty)
        val chosenCylinders = findViewById<RecyclerView>(R.id.chosenCylinders)
        chosenCylinders.layoutManager = LinearLayoutManager(this)
        chosenCylinders.isNestedScrollingEnabled = false
        chosenCylinderAdapter = ChosenCylinderAdapter(
            mutableListOf(),
            ::onEditCylinder,
            ::onCylinderRemoveRequested
        )
        // Keeps the empty-list label in step with full, insert and remove notifications; other
        // kinds of notification don't update it.
        chosenCylinderAdapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onChanged() = updateCylinderEmpty()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateCylinderEmpty()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateCylinderEmpty()
        })
        chosenCylinders.adapter = chosenCylinderAdapter

        findViewById<TextView>(R.id.addCylinder).setOnClickListener { showAddCylinderChooser() }
        findViewById<TextView>(R.id.selectRegulator).setOnClickListener { showRegulatorChooser() }

        // Missing extras become 0, and the workshop id is sent to create as text.
        val workShopId = intent.extras?.getLong(Constants.WORKSHOP_ID) ?: 0L
        val serviceTypeId = intent.extras?.getLong(Constants.SERVICE_TYPE_ID) ?: 0L

        // Context header with the workshop and service type; hidden when no
        // workshop name is given.
        val contextWorkshopName = intent.extras?.getString(Constants.WORKSHOP_NAME)
        val contextServiceTypeName = intent.extras?.getString(Constants.SERVICE_TYPE_NAME)
        if (!contextWorkshopName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.contextLabel).text = contextWorkshopName
            val badge = findViewById<TextView>(R.id.serviceBadge)
            if (!contextServiceTypeName.isNullOrEmpty()) {
                badge.text = contextServiceTypeName
            } else {
                badge.visibility = View.GONE
            }
        } else {
            findViewById<View>(R.id.contextRow).visibility = View.GONE
        }

        // City and chip ids are null when no spinner item is selected, and selectedRegulatorSerial
        // may be null; checking them is left to model.create, whose errors return through
        // model.form.
        save.setOnClickListener {
            model.create(
                plate.asString(),
                vin.asString(),
                workShopId.toString(),
                initialCertification.asString(),
                lastCertificates.asString(),
                nextCertifications.asString(),
                deviceId.asString(),
                (cities.selectedItem as? City)?.id,
                (chips.selectedItem as? Chip)?.id,
                selectedRegulatorSerial,
                chosenCylinderAdapter.serials,
                1,
                serviceTypeId,
                workOrderNumber.asString()
            )
        }

        // The default next date is one year after today, in the same unpadded year-month-day
        // format; picking a last date or a next date replaces it.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, +1)
        nextCertifications.setText("${calendar[Calendar.YEAR]}-${calendar[Calendar.MONTH] + 1}-${calendar[Calendar.DAY_OF_MONTH]}")
    }

    // --------- cylinders -----------------------------------------

    fun onEditCylinder(cylinder: Cylinder) {
        // Edit callback handed to ChosenCylinderAdapter; it opens the update dialog for the tapped
        // cylinder.
        UpdateCylinderDialog(this, cylinder)
            .show(supportFragmentManager, "UPDATE_CYLINDER_DIALOG")
    }

    private fun updateCylinderEmpty() {
        cylinderEmpty.visibility =
            if (chosenCylinderAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * Meta text is the regulator's brand name, or empty when it has no brand.
     */
    private fun regulatorMeta(regulator: Regulator) = regulator.brand?.brand ?: ""

    /**
     * Replaces any regulator row with one for serial; a null or empty serial leaves the container
     * empty and shows the empty label. The row hides its edit button, and its remove button goes
     * through onRegulatorRemoveRequested, which reads the free flag stored here.
     */
    private fun selectRegulator(serial: String?, meta: String, free: Boolean = false) {
        selectedRegulatorSerial = serial
        selectedRegulatorIsFree = free
        regulatorContainer.removeAllViews()
        if (!serial.isNullOrEmpty()) {
            regulatorEmpty.visibility = View.GONE
            val row = LayoutInflater.from(this)
                .inflate(R.layout.item_component_row, regulatorContainer, false)
            row.findViewById<TextView>(R.id.serial).text = serial
            row.findViewById<TextView>(R.id.meta).text = meta
            row.findViewById<ImageButton>(R.id.edit).visibility = View.GONE
            row.findViewById<ImageButton>(R.id.remove).setOnClickListener {
                onRegulatorRemoveRequested(serial)
            }
            regulatorContainer.addView(row)
        } else {
            regulatorEmpty.visibility = View.VISIBLE
        }
    }

    /** Non-free selections just clear; free picks also offer deleting from inventory. */
    private fun onRegulatorRemoveRequested(serial: String) {
        if (!selectedRegulatorIsFree) {
            selectRegulator(null, "", free = false)
            return
        }
        // Option 0 only clears the selection; option 1 asks for confirmation before deleting from
        // inventory.
        MaterialAlertDialogBuilder(this)
            .setTitle(serial)
            .setItems(
                arrayOf(
                    getString(R.string.remove_from_list),
                    getString(R.string.delete_from_inventory)
                )
            ) { _, which ->
                if (which == 0) selectRegulator(null, "", free = false)
                else confirmDeleteComponent(serial, isCylinder = false)
            }
            .show()
    }

    /**
     * Cylinders without plate and VIN may also be deleted from inventory;
     * cylinders with a plate or VIN are only removed from the current list.
     */
    fun onCylinderRemoveRequested(cylinder: Cylinder) {
        // Example: a cylinder with a null plate and an empty VIN counts as free and gets the
        // dialog, while one with any non-empty plate or VIN is removed without asking.
        val isVehicleCylinder = !cylinder.plate.isNullOrEmpty() || !cylinder.vin.isNullOrEmpty()
        if (isVehicleCylinder) {
            chosenCylinderAdapter.removeItem(cylinder)
            return
        }
        MaterialAlertDialogBuilder(this)
            .setTitle(cylinder.serial)
            .setItems(
                arrayOf(
                    getString(R.string.remove_from_list),
                    getString(R.string.delete_from_inventory)
                )
            ) { _, which ->
                if (which == 0) chosenCylinderAdapter.removeItem(cylinder)
                else confirmDeleteComponent(cylinder.serial ?: "", isCylinder = true)
            }
            .show()
    }

    /**
     * Deletion only starts on the positive button; the view model reports it through
     * componentDeleted, whose observer removes the component from this screen.
     */
    private fun confirmDeleteComponent(serial: String, isCylinder: Boolean) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.delete_component_title)
            .setMessage(getString(R.string.delete_component_confirm, serial))
            .setPositiveButton(R.string.delete) { _, _ ->
                if (isCylinder) model.deleteCylinder(serial) else model.deleteRegulator(serial)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun showAddCylinderChooser() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.pick_cylinder_title)
            .setItems(
                arrayOf(
                    getString(R.string.from_inventory),
                    getString(R.string.from_other_vehicle),
                    getString(R.string.new_cylinder)
                )
            ) { _, which ->
                when (which) {
                    // Indexes follow the array order: inventory picker, SearchCylinder with the
                    // chosen serials passed under Constants.NO_CYLINDERS, or CreateCylinder.
                    0 -> showCylinderInventoryPicker()
                    1 -> {
                        val intent = Intent(this, SearchCylinder::class.java)
                        intent.putStringArrayListExtra(
                            Constants.NO_CYLINDERS,
                            chosenCylinderAdapter.serials
                        )
                        cylinderForResult.launch(intent)
                    }
                    2 -> newCylinderForResult.launch(Intent(this, CreateCylinder::class.java))
                }
            }
            .show()
    }

    private fun showCylinderInventoryPicker() {
        // Uses the last loaded inventory without reloading, minus cylinders already chosen; when
        // none are left, only a toast appears.
        val cylinders = model.cylinders.value.orEmpty()
            .filter { !chosenCylinderAdapter.hasSerial(it.serial) }
        if (cylinders.isEmpty()) {
            Toast.makeText(this, R.string.no_cylinders_available, Toast.LENGTH_SHORT).show()
            return
        }
        // Labels and the filtered list share one order, so the tapped index picks the cylinder
        // directly.
        val labels = cylinders.map { "${it.serial} — ${it.brand?.brand ?: ""}" }.toTypedArray()
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.from_inventory)
            .setItems(labels) { _, which -> chosenCylinderAdapter.addItem(cylinders[which]) }
            .show()
    }

    /**
     * Offers keeping the last certification's regulator when it still belongs
     * to the same plate or VIN.
     */
    private fun showRegulatorChooser() {
        // Options are matched back by their label text, so the conditional third entry falls to
        // the else branch, which selects the kept regulator as non-free.
        val last = lastCertification
        val options = mutableListOf<String>()
        options += getString(R.string.from_inventory)
        options += getString(R.string.new_regulator)
        val lastRegulatorId = last?.regulatorId
        // Example: a last certification whose regulatorPlate equals its own non-empty plate adds
        // the keep option; a regulator now recorded on another vehicle does not.
        if (!lastRegulatorId.isNullOrEmpty() && onVehicleOf(last, last?.regulatorPlate, last?.regulatorVin)) {
            options += getString(R.string.keep_current_regulator, lastRegulatorId)
        }
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.pick_regulator_title)
            .setItems(options.toTypedArray()) { _, which ->
                when (options[which]) {
                    getString(R.string.from_inventory) -> showRegulatorInventoryPicker()
                    getString(R.string.new_regulator) ->
                        newRegulatorForResult.launch(Intent(this, CreateRegulator::class.java))
                    else -> selectRegulator(last?.regulatorId, getString(R.string.current_regulator_meta))
                }
            }
            .show()
    }

    private fun showRegulatorInventoryPicker() {
        // Unlike cylinders, the full inventory is listed, including any regulator already
        // selected; a pick replaces the current selection as a free one.
        val regulators = model.regulators.value.orEmpty()
        if (regulators.isEmpty()) {
            Toast.makeText(this, R.string.no_regulators_available, Toast.LENGTH_SHORT).show()
            return
        }
        val labels = regulators.map { "${it.serial} — ${it.brand?.brand ?: ""}" }.toTypedArray()
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.from_inventory)
            .setItems(labels) { _, which ->
                val regulator = regulators[which]
                selectRegulator(regulator.serial, regulatorMeta(regulator), free = true)
            }
            .show()
    }

    // ---------------------------------------------------------------------

    /** Whether a component's plate or VIN is the certification's; a missing plate or VIN matches nothing. */
    private fun onVehicleOf(certification: Certification?, plate: String?, vin: String?) =
        !certification?.plate.isNullOrEmpty() && plate == certification?.plate ||
            !certification?.vin.isNullOrEmpty() && vin == certification?.vin

    private fun fillFieldsFromLastCertification(it: Certification) {
        // Runs for every non-null lookup result. The device ID and initial date are always
        // overwritten, while components are prefilled only under the guard below.
        Toast.makeText(this, "Registro encontrado.", Toast.LENGTH_SHORT).show()
        deviceId.setText(it.deviceEnabledId)
        initialCertification.setText(it.initialCertificationDate)

        // Prefill the cylinder/regulator selection once per certification, and
        // only when the user hasn't already picked anything.
        if (it.id != prefilledCertId && chosenCylinderAdapter.itemCount == 0 && selectedRegulatorSerial == null) {
            // Recorded before adding, so later lookups of the same certification skip this block
            // even after the user empties the selections.
            prefilledCertId = it.id

            // Only cylinders still on this vehicle are added, and each serial only once.
            it.cylinders
                ?.filter { c -> onVehicleOf(it, c.plate, c.vin) }
                ?.distinctBy { c -> c.serial }
                ?.forEach { c -> chosenCylinderAdapter.addItem(c) }

            // A regulator still on the vehicle is selected as non-free. One that has moved is
            // selected as free only if the loaded inventory holds that serial; otherwise no
            // regulator is selected.
            it.regulatorId?.takeIf { serial -> serial.isNotEmpty() }?.let { regulatorId ->
                if (onVehicleOf(it, it.regulatorPlate, it.regulatorVin)) {
                    selectRegulator(regulatorId, getString(R.string.current_regulator_meta), free = false)
                } else {
                    model.regulators.value?.firstOrNull { r -> r.serial == it.regulatorId }
                        ?.let { r -> selectRegulator(r.serial, regulatorMeta(r), free = true) }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Foreground dispatch is enabled only while the activity is resumed, paired with the
        // disable in onPause.
        NfcHelper.enableForegroundDispatch(this)
    }

    override fun onPause() {
        // Disabled before super.onPause, while the activity is still in the resumed state.
        NfcHelper.disableForegroundDispatch(this)
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Scanned tags arrive as new intents while foreground dispatch is on.
        getTagSerial(intent)
    }

    // A scanned tag fills the device ID only while the NFC chip type is selected.
    private fun getTagSerial(intent: Intent) {
        // A tag that yields no serial ends here with no change.
        val scanned = NfcHelper.readSerial(intent) ?: return
        if ((chips.selectedItem as? Chip)?.name == "NFC") {
            deviceId.setText(scanned)
        }
    }
}
