/*
 * Drives a vehicle lookup screen: a spinner picks the filter, a text field takes the value, and
 * the check button hands both to CheckVehicleVieModel.check. The view model's loading, response
 * and error LiveData are observed here to toggle the progress bar and button, show the result text
 * and toast errors. Choosing the NFC filter blocks typing and shows an alert, so the value arrives
 * through onTagSerial, which fills the field and can submit on its own. onTagSerial works only
 * after onViewCreated has set the views.
 */
package com.priralio.certigsi.presentation.dashboard.check_vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputEditText
import com.priralio.certigsi.R
import com.priralio.certigsi.presentation.common.asString
import com.priralio.certigsi.presentation.common.NfcHelper

class CheckVehicleFragment : Fragment() {

    private lateinit var filters: AppCompatSpinner
    /**
     * onTagSerial checks isInitialized on this field before touching any view, since it is only
     * assigned in onViewCreated.
     */
    lateinit var value: TextInputEditText
    private lateinit var check: Button

    private var model: CheckVehicleVieModel? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_check_vehicle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        filters = view.findViewById(R.id.filters)
        // These labels are also the filter strings sent to check and compared with "NFC" below, so
        // renaming one changes the request and the NFC handling.
        filters.adapter =
                ArrayAdapter(
                        view.context,
                        android.R.layout.simple_list_item_1,
                        arrayOf("Vehiculo", "Cilindro", "Regulador", "NFC")
                )

        value = view.findViewById(R.id.value)
        val loading: ProgressBar = view.findViewById(R.id.loading)
        val response: TextView = view.findViewById(R.id.response)
        check = view.findViewById(R.id.check)
        val alert: TextView = view.findViewById(R.id.alert)

        filters.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            selectedView: View?,
                            position: Int,
                            id: Long
                    ) {
                        // Each filter change clears the field; with NFC, typing is disabled, so
                        // only onTagSerial can fill it.
                        value.setText("")
                        val isNfc = filters.selectedItem == "NFC"
                        alert.visibility = if (isNfc) View.VISIBLE else View.GONE
                        value.isEnabled = !isNfc
                        // The toast only warns; the NFC filter stays selected.
                        if (isNfc && !NfcHelper.isEnabled(requireContext())) {
                            Toast.makeText(
                                            view.context,
                                            getString(R.string.nfc_unavailable),
                                            Toast.LENGTH_LONG
                                    )
                                    .show()
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }

        // Scoped to this fragment, so the model and its LiveData outlive view recreation.
        model = ViewModelProvider(this).get(CheckVehicleVieModel::class.java)

        model?.let {
            it.loading.observe(viewLifecycleOwner) {
                loading.visibility = if (it) View.VISIBLE else View.GONE
                // Disabling the button also blocks the Done key and onTagSerial, which both check
                // isEnabled before clicking.
                check.isEnabled = !it
            }

            it.response.observe(viewLifecycleOwner) { response.text = it }

            it.onErrorMessage.observe(viewLifecycleOwner) {
                // The error LiveData starts as an empty string, so the first emission shows no
                // toast.
                if (it.isNotEmpty()) {
                    Toast.makeText(view.context, it, Toast.LENGTH_SHORT).show()
                }
            }
        }

        check.setOnClickListener {
            model?.let {
                // The cast holds because the adapter holds only strings.
                it.check(value.asString(), filters.selectedItem as String)
            }
        }

        // The Done key goes through the button's click handler, so both paths submit in the same
        // way, and neither while a check is running.
        value.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (check.isEnabled) check.performClick()
                true
            } else false
        }
    }

    fun onTagSerial(serial: String) {
        if (!::value.isInitialized) return // view not ready
        // Without the NFC filter, or while a check runs, the serial only fills the field and
        // nothing is submitted.
        value.setText(serial)
        if (filters.selectedItem == "NFC" && check.isEnabled) check.performClick()
    }
}
