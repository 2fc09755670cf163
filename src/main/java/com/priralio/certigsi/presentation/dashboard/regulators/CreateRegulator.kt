/*
 * Shows a form for a new regulator with a serial field and a brand spinner, and hands the entered
 * values to CreateRegulatorViewModel when the create button is pressed. The activity only reacts
 * to the model's LiveData: brands fill the spinner, loading toggles the progress bar and button,
 * form errors go to the serial field or a toast, and a success closes the screen. On success it
 * returns RESULT_OK with the serial text attached under Constants.SERIAL.
 */
package com.priralio.certigsi.presentation.dashboard.regulators

import android.app.Activity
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
import com.priralio.certigsi.presentation.dashboard.regulators.adapters.RegulatorBrandAdapter
import com.priralio.certigsi.presentation.dashboard.regulators.viewmodels.CreateRegulatorViewModel
import com.priralio.certigsi.repository.core.models.RegulatorBrand

class CreateRegulator : BaseActivity() {

    /**
     * Scoped to this activity, so the model and its LiveData values survive configuration changes.
     */
    private val model : CreateRegulatorViewModel by viewModels()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_create_regulator)

        val textInputLayout = findViewById<TextInputLayout>(R.id.SerialLayout)

        val serial = findViewById<TextInputEditText>(R.id.serial)
        val brands = findViewById<AppCompatSpinner>(R.id.brands)

        val loading = findViewById<ProgressBar>(R.id.loading)

        val doCreate = findViewById<Button>(R.id.doCreate)

        model.brands.observe(this) { brandList ->
            run {
                // A new adapter is built on each brand list emission, so the spinner's current
                // selection is not kept across updates.
                brands.adapter = RegulatorBrandAdapter(
                    this,
                    android.R.layout.simple_list_item_1,
                    brandList,
                )
            }
        }

        model.loading.observe(this) { isLoading ->
            run {
                // Disabling the button while loading stops a second create request from starting
                // before the first one finishes.
                if (isLoading) {
                    loading.visibility = View.VISIBLE
                    doCreate.isEnabled = false
                } else {
                    loading.visibility = View.GONE
                    doCreate.isEnabled = true
                }
            }
        }

        model.form.observe(this) { form ->
            run {
                textInputLayout.error =
                    form.serialErrorMessage

                // The serial error always goes to the field, but a brand error appears only as a
                // toast, and only when it is non-empty.
                if (form.brandErrorMessage.isNotEmpty()) {
                    Toast.makeText(
                        this,
                        form.brandErrorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        model.onSuccess.observe(this) { isSuccess ->
            if (isSuccess == true) {
                setResult(Activity.RESULT_OK, Intent().putExtra(Constants.SERIAL, serial.text.toString()))
                finish()
            }
        }

        model.onError.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                Toast.makeText(
                    this,
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Runs on every onCreate, including after recreation, so the brand list is requested again
        // each time.
        model.getRegulatorBrands()

        doCreate.setOnClickListener {
            // With no item in the spinner, selectedItem is null, so a null brand id reaches
            // createRegulator.
            model.createRegulator(serial.text.toString(), (brands.selectedItem as RegulatorBrand?)?.id)
        }

    }

}
