/*
 * Shows a dialog to pick a cylinder's hydrostatic test date, prefilled from its stored value, and
 * saves the choice through CylinderRepository. The two-argument constructor must be used, since
 * onCreateDialog reads both lateinit fields and throws if they are unset. On Aceptar, the update
 * runs in the activity's lifecycleScope with a progress bar shown. Only a Result.Success updates
 * the in-memory cylinder and closes the dialog. Cancelar just dismisses it, and the dialog cannot
 * be closed by back or outside taps.
 */
package com.priralio.certigsi.presentation.dashboard.cylinders.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.priralio.certigsi.R
import com.priralio.certigsi.SimpleDate
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.presentation.common.dialogs.UnrestorableDialogFragment
import com.priralio.certigsi.repository.core.CylinderRepository
import com.priralio.certigsi.repository.core.models.Cylinder
import kotlinx.coroutines.launch

class UpdateCylinderDialog() : UnrestorableDialogFragment() {
    private lateinit var activity: AppCompatActivity
    lateinit var cylinder: Cylinder

    constructor(activity: AppCompatActivity, cylinder: Cylinder) : this() {
        this.activity = activity
        this.cylinder = cylinder
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_update_cylinder_ph_date, null, false)
        builder.setView(view)

        val datePicker = view.findViewById<DatePicker>(R.id.date_picker)
        val progressBar = view.findViewById<ProgressBar>(R.id.progress)

        // Without a stored date, the picker keeps its default date.
        cylinder.lastDateHydrostaticTest?.let {
            val simpleDate = SimpleDate(it)
            datePicker.updateDate(simpleDate.year, simpleDate.month, simpleDate.day)
        }

        builder.setTitle("Actualizar Fecha Prueba Hidrotática")
        builder.setPositiveButton("Aceptar") { dialog, _ ->
            val day = datePicker.dayOfMonth

            // The date is read before the request, which runs on the screen's scope so the dialog
            // closing does not cancel it.
            activity.lifecycleScope.launch {
                progressBar.visibility = View.VISIBLE

                // DatePicker months run from zero, so March reads as 2 and is stored as 3.
                val month = datePicker.month + 1
                val year = datePicker.year
                // No zero padding is added, so March 5 of year Y becomes "Y-3-5".
                val lastDateHydrostaticTest = "$year-$month-$day"

                // A copy is sent, so the shown cylinder is only changed after the server accepts
                // the update.
                val result = CylinderRepository().updateCylinder(
                    cylinder.copy(
                        lastDateHydrostaticTest = lastDateHydrostaticTest
                    )
                )
                // On failure the dialog stays open with the picked date, so the user can press
                // Aceptar again.
                if (result is Result.Success) {
                    cylinder.lastDateHydrostaticTest = lastDateHydrostaticTest
                    dialog.dismiss()
                }
                // The progress bar is hidden in both cases, after the result has been handled.
                progressBar.visibility = View.GONE
            }
        }
        builder.setNegativeButton("Cancelar") { dialog, _ ->
            dialog.dismiss()
        }
        builder.setCancelable(false)

        return builder.create()
    }
}
