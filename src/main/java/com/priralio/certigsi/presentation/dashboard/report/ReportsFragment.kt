/*
 * Shows a report screen where the user may pick a from/to date range and download a report as CSV
 * or XLS. Tapping a date field opens a picker that writes the chosen value into that field, and
 * the clear control empties both fields. LiveData from the view model drives toasts, the progress
 * bar, whether the buttons are enabled and whether they are visible. Each download click first
 * asks for storage permissions through Dexter, and only then calls the model's download with a
 * format, the raw field texts and a file name built from them.
 */
package com.priralio.certigsi.presentation.dashboard.report

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.priralio.certigsi.R
import com.priralio.certigsi.asVisible
import com.priralio.certigsi.presentation.common.asString
import com.priralio.certigsi.presentation.common.dialogs.DatePickerFragment
import com.priralio.certigsi.presentation.dashboard.report.viewmodels.ReportsViewModel
import java.util.Date

class ReportsFragment : Fragment() {

    /**
     * Stays null until onViewCreated assigns it, and every use is a safe call.
     */
    private var model: ReportsViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_reports, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loading = view.findViewById<ProgressBar>(R.id.loading)
        val from = view.findViewById<TextInputEditText>(R.id.from)
        val to = view.findViewById<TextInputEditText>(R.id.to)
        val csv = view.findViewById<Button>(R.id.csv)
        val xls = view.findViewById<Button>(R.id.xls)

        from.setOnClickListener {
            // The picker always opens on the current date, not on the date already in the field,
            // and its callback overwrites the field text.
            DatePickerFragment.newInstance(requireActivity() as AppCompatActivity, Date()) {
                from.setText(it)
            }.show(childFragmentManager, "datePicker")
        }

        to.setOnClickListener {
            DatePickerFragment.newInstance(requireActivity() as AppCompatActivity, Date()) {
                to.setText(it)
            }.show(childFragmentManager, "datePicker")
        }

        // Emptying both fields makes getExtraFileName return "", so later downloads use only the
        // base file name.
        view.findViewById<TextView>(R.id.clear).setOnClickListener {
            to.setText("")
            from.setText("")
        }

        // The view model is scoped to this fragment, while the observers are bound to
        // viewLifecycleOwner, so they are dropped when the view is destroyed.
        model = ViewModelProvider(this).get(ReportsViewModel::class.java)
        model?.onMessage?.observe(viewLifecycleOwner) {
            // Empty messages are ignored, so an empty string clears nothing and shows nothing.
            if (it.isNotEmpty()) Toast.makeText(view.context, it, Toast.LENGTH_SHORT).show()
        }
        model?.loading?.observe(viewLifecycleOwner) {
            loading.visibility = if (it) View.VISIBLE else View.GONE
            // Both buttons stay disabled while loading is true, so no second download can start
            // from them until it turns false.
            xls.isEnabled = !it
            csv.isEnabled = !it
        }
        model?.canDownloadCSV?.observe(viewLifecycleOwner) {
            csv.visibility = it.asVisible()
        }
        model?.canDownloadXLS?.observe(viewLifecycleOwner) {
            xls.visibility = it.asVisible()
        }

        csv.setOnClickListener {
            requestPermissionIfNeededAndRun {
                // With from "A" and to "B", the file name becomes "info-A-B.zip".
                model?.download("CSV", from.asString(), to.asString(), "info" + getExtraFileName(from, to) + ".zip")
            }
        }

        xls.setOnClickListener {
            requestPermissionIfNeededAndRun {
                model?.download("XLS", from.asString(), to.asString(), "sicom" + getExtraFileName(from, to) + ".xlsx")
            }
        }
    }

    /**
     * Builds a suffix only when both fields are filled. If one field is empty, the suffix is ""
     * and no half range appears in the name.
     */
    fun getExtraFileName(from: TextInputEditText, to: TextInputEditText): String {
        return if (from.asString().isNotEmpty() && to.asString().isNotEmpty()) {
            "-" + from.asString() + "-" + to.asString()
        } else ""
    }

    private fun requestPermissionIfNeededAndRun(permissionGranted: () -> Unit) {
        // The permissions are checked on every click. If any is denied, the action is dropped
        // without any message.
        Dexter.withContext(activity)
            .withPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report?.areAllPermissionsGranted() == true) {
                        permissionGranted()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest?>?,
                    token: PermissionToken?
                ) {
                    // Continues the request without showing a rationale, so the system prompt
                    // appears again right away.
                    token?.continuePermissionRequest()
                }
            }).check()
    }

}
