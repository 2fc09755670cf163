/*
 * Screen that collects a new cylinder's serial, brand, capacity and three dates and passes them to
 * CreateCylinderViewModel. Five LiveData streams from the model drive the view: brands fill the
 * spinner, loading toggles the progress bar and button, form places per-field errors, onError
 * shows toasts, and onSuccess returns the serial to the caller and closes the screen. The date
 * fields are filled through a date-picker dialog opened on click. The brand list is requested once
 * at the end of setup, after every observer is attached.
 */
package com.priralio.certigsi.presentation.dashboard.cylinders

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatSpinner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.priralio.certigsi.R
import com.priralio.certigsi.presentation.common.BaseActivity
import com.priralio.certigsi.presentation.common.Constants
import com.priralio.certigsi.presentation.common.asString
import com.priralio.certigsi.presentation.common.dialogs.DatePickerFragment
import com.priralio.certigsi.presentation.dashboard.cylinders.adapters.CylinderBrandAdapter
import com.priralio.certigsi.presentation.dashboard.cylinders.viewmodels.CreateCylinderViewModel
import com.priralio.certigsi.repository.core.models.CylinderBrand
import java.util.Date

class CreateCylinder : BaseActivity() {

    /**
     * Obtained through viewModels(), so the same model instance survives configuration changes and
     * its LiveData replays the latest values to the new observers.
     */
    private val model: CreateCylinderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_cylinder)

        val serialLayout: TextInputLayout = findViewById(R.id.serialLayout)
        val serial: TextInputEditText = findViewById(R.id.serial)
        val capacityLayout: TextInputLayout = findViewById(R.id.capacityLayout)
        val capacity: TextInputEditText = findViewById(R.id.capacity)
        val fabricationDateLayout: TextInputLayout = findViewById(R.id.fabricationDateLayout)
        val fabricationDate: TextInputEditText = findViewById(R.id.fabricationDate)
        val nextReviewLayout: TextInputLayout = findViewById(R.id.nextReviewLayout)
        val nextReview: TextInputEditText = findViewById(R.id.nextReview)
        val expirationLayout: TextInputLayout = findViewById(R.id.expirationLayout)
        val expiration: TextInputEditText = findViewById(R.id.expiration)
        val spinner: AppCompatSpinner = findViewById(R.id.brands)
        val loading: ProgressBar = findViewById(R.id.loading)
        val button: Button = findViewById(R.id.doCreate)

        // Each emitted list builds a new adapter rather than updating the old one.
        model.brands.observe(this) {
            spinner.adapter = CylinderBrandAdapter(
                this,
                android.R.layout.simple_list_item_1,
                it
            )
        }

        // While loading is true the button is disabled, so a second create cannot be sent before
        // the first finishes.
        model.loading.observe(this) {
            loading.visibility = if (it) View.VISIBLE else View.GONE
            button.isEnabled = !it
        }

        // A false value is ignored; on true the serial is read from the field at that moment,
        // returned with RESULT_OK under Constants.SERIAL, and the activity closes.
        model.onSuccess.observe(this) {
            if (it) {
                val intent = Intent()
                intent.putExtra(Constants.SERIAL, serial.asString())
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        // An empty message means there is no error, and nothing is shown.
        model.onError.observe(this) {
            if (it.isNotEmpty()) {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        }

        // Every field layout's error is overwritten on each emission, so the view mirrors the
        // latest form state instead of keeping older errors.
        model.form.observe(this) {
            serialLayout.error = it.serialErrorMessage

            // The spinner has no error slot, so a brand error is shown as a toast, and only when
            // it is non-empty.
            if (it.brandErrorMessage.isNotEmpty()) {
                Toast.makeText(this, it.brandErrorMessage, Toast.LENGTH_SHORT).show()
            }

            capacityLayout.error = it.capacityErrorMessage
            fabricationDateLayout.error = it.fabricationDateErrorMessage
            nextReviewLayout.error = it.nextReviewErrorMessage
            expirationLayout.error = it.expirationDateErrorMessage
        }

        model.getCylinderBrands()

        // The picker limits the selection to the current moment, and the chosen date text is
        // written straight into the field.
        fabricationDate.setOnClickListener {
            val picker = DatePickerFragment.newInstance(this, maxDate = Date()) { date ->
                fabricationDate.setText(date)
            }
            picker.show(supportFragmentManager, "datePicker")
        }

        nextReview.setOnClickListener {
            val picker = DatePickerFragment.newInstance(this, maxDate = Date()) { date ->
                nextReview.setText(date)
            }
            picker.show(supportFragmentManager, "datePicker")
        }

        expiration.setOnClickListener {
            val picker = DatePickerFragment.newInstance(this, maxDate = Date()) { date ->
                expiration.setText(date)
            }
            picker.show(supportFragmentManager, "datePicker")
        }

        // Every value goes to the model as raw text; any field errors come back through the form
        // observer above.
        button.setOnClickListener {
            // With no brand loaded the brand is null, which the form reports.
            val brand = (spinner.selectedItem as CylinderBrand?)?.id

            model.createCylinder(
                brand = brand,
                serial = serial.asString(),
                capacity = capacity.asString(),
                fabricationDate = fabricationDate.asString(),
                nextReview = nextReview.asString(),
                expiration = expiration.asString()
            )
        }
    }
}
