/*
 * Screen for changing the chip of a vehicle identified by plate or VIN. The user picks a chip type
 * and enters a device id. When the view is created it asks the view model for data and then
 * observes its LiveData: chip types fill the spinner, loading shows the progress bar and disables
 * the button, and messages and success appear as toasts. Form errors go to the two input layouts.
 * The button and the keyboard's Done action both send the plate text, chip id and device id to the
 * view model. setSerial fills the device id from outside once the view exists.
 */
package com.priralio.certigsi.presentation.dashboard.change_chip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.priralio.certigsi.R
import com.priralio.certigsi.presentation.common.asString
import com.priralio.certigsi.presentation.dashboard.certifications.adapters.ChipTypesAdapter
import com.priralio.certigsi.presentation.dashboard.change_chip.viewmodels.ChangeChipViewModel
import com.priralio.certigsi.repository.core.models.Chip

class ChangeChipFragment : Fragment() {

    /**
     * ViewModelProvider(this) scopes the instance to the fragment, so its state outlives recreated
     * views.
     */
    private val model: ChangeChipViewModel by lazy {
        ViewModelProvider(this)[ChangeChipViewModel::class.java]
    }
    /**
     * Assigned only in onViewCreated, which is why setSerial checks isInitialized first.
     */
    lateinit var deviceId: TextInputEditText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_chip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val plate: TextInputLayout = view.findViewById(R.id.plateOrVimLayout)
        val plateField: TextInputEditText = view.findViewById(R.id.plateOrVim)
        val chipTypes: AppCompatSpinner = view.findViewById(R.id.chips)
        val deviceIdLayout: TextInputLayout = view.findViewById(R.id.deviceIdLayout)
        deviceId = view.findViewById(R.id.deviceId)
        val loader: ProgressBar = view.findViewById(R.id.loading)
        val btnSubmit: Button = view.findViewById(R.id.change)

        // Runs on every view creation; observers added after it still receive the latest LiveData
        // values.
        model.getData()

        // Each new list builds a fresh adapter instead of updating the old one.
        model.chipTypes.observe(viewLifecycleOwner) {
            chipTypes.adapter = ChipTypesAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                it
            )
        }

        // Disabling the button also blocks the Done action, which checks isEnabled.
        model.isLoading.observe(viewLifecycleOwner) {
            loader.isVisible = it
            btnSubmit.isEnabled = !it
        }

        // An empty message is skipped, so clearing it shows no blank toast.
        model.onMessage.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                Toast.makeText(view.context, it, Toast.LENGTH_SHORT).show()
            }
        }

        // Only the plate and device id errors are shown here; the other fields of the form are
        // ignored.
        model.form.observe(viewLifecycleOwner) {
            plate.error = it.plateErrorMessage
            deviceIdLayout.error = it.enableDeviceIdErrorMessage
        }

        model.isSuccess.observe(viewLifecycleOwner) {
            if (it) {
                // Shown once: a recreated view does not repeat it.
                model.isSuccess.value = false
                Toast.makeText(
                    requireContext(),
                    getString(R.string.updated_chip),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        btnSubmit.setOnClickListener {
            // With no chip type loaded there is nothing to send.
            val chip = chipTypes.selectedItem as Chip? ?: return@setOnClickListener
            // Sends the raw text of both fields; validation happens in the view model.
            model.change(
                plateField.asString(),
                chip.id,
                deviceId.asString(),
            )
        }
        // The keyboard's Done action submits exactly like the button, and not while it is disabled.
        deviceId.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (btnSubmit.isEnabled) btnSubmit.performClick()
                // Done is consumed even when the button is disabled, so the keyboard takes no
                // default action.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * A serial that arrives before the view exists is dropped, not stored.
     */
    fun setSerial(serial: String) {
        if (::deviceId.isInitialized)
            deviceId.setText(serial)
    }

}
