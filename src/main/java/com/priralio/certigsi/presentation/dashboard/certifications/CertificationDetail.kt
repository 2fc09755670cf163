/*
 * Shows one certification in a dialog with its id, plate, inspector name, date and cylinder list.
 * An accept button closes the dialog, and a delete button hands the certification back to the
 * caller. The secondary constructor supplies both the certification and the delete callback. The
 * no-argument constructor leaves both lateinit fields unset, so onCreateDialog only works on an
 * instance built through the secondary constructor.
 */
package com.priralio.certigsi.presentation.dashboard.certifications

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.priralio.certigsi.R
import com.priralio.certigsi.presentation.common.dialogs.UnrestorableDialogFragment
import com.priralio.certigsi.presentation.dashboard.cylinders.adapters.CylinderAdapter
import com.priralio.certigsi.repository.core.models.Certification

class CertificationDetail(): UnrestorableDialogFragment() {
    private lateinit var certification: Certification
    private lateinit var onDelete: (Certification) -> Unit

    /**
     * Both values are kept only in fields, not in a Bundle.
     */
    constructor(certification: Certification, onDelete: (Certification) -> Unit) : this() {
        this.certification = certification
        this.onDelete = onDelete
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Stops early when the fragment is not attached, because the builder needs an activity
        // context.
        val activity = activity ?: throw IllegalStateException("No se pudo crear el dialogo")
        // Use the Builder class for convenient dialog construction
        val builder = AlertDialog.Builder(activity)
        val inflater = requireActivity().layoutInflater;

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        val view = inflater.inflate(R.layout.dialog_certification_detail, null)
        val idText = view.findViewById<TextView>(R.id.id)
        val plate = view.findViewById<TextView>(R.id.plate)
        val inspectorName = view.findViewById<TextView>(R.id.inspectorName)
        val certificationDate = view.findViewById<TextView>(R.id.certificationDate)
        val cylinders = view.findViewById<RecyclerView>(R.id.cylinders)
        val delete = view.findViewById<ImageButton>(R.id.delete)

        idText.text = "${this.certification.id}"
        plate.text = this.certification.plate
        // A certification without an inspector shows an empty name instead of null text.
        inspectorName.text = this.certification.inspector?.name ?: ""
        certificationDate.text = this.certification.certificationDate
        cylinders.setHasFixedSize(true)
        cylinders.layoutManager = LinearLayoutManager(context)
        // Cylinder clicks do nothing in this read-only detail view
        val cylindersAdapter = CylinderAdapter(this.certification.cylinders ?: emptyList()) { }
        cylinders.adapter = cylindersAdapter
        builder
        .setView(view)
        // Add action buttons
        .setPositiveButton(R.string.accept) { dialog, _ ->
            dialog.cancel();
        }
        // Dismisses first, then passes the certification to the callback, which decides what
        // deletion means.
        delete.setOnClickListener {
            this.dismiss()
            this.onDelete.invoke(this.certification)
        }
        // Create the AlertDialog object and return it
        return builder.create()
    }
}
