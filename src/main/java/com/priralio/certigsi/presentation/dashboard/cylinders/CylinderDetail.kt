/*
 * Read-only dialog that shows one cylinder's brand, serial, capacity and dates inside an
 * AlertDialog with a single accept button. The cylinder comes in through the secondary constructor
 * and is read when the dialog is built.
 */
package com.priralio.certigsi.presentation.dashboard.cylinders

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.priralio.certigsi.R
import com.priralio.certigsi.presentation.common.dialogs.UnrestorableDialogFragment
import com.priralio.certigsi.repository.core.models.Cylinder

class CylinderDetail() : UnrestorableDialogFragment() {
    private lateinit var cylinder: Cylinder

    /**
     * Only this constructor assigns cylinder; an instance made through the empty one fails in
     * onCreateDialog when cylinder is read.
     */
    constructor(cylinder: Cylinder) : this() {
        this.cylinder = cylinder
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity no builder can be made, so an IllegalStateException is
        // thrown instead.
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = requireActivity().layoutInflater
            val view = inflater.inflate(R.layout.dialog_cylinder_detail, null)
            val brand: TextView = view.findViewById(R.id.brand)
            // A cylinder with no brand shows an empty label.
            brand.text = cylinder.brand?.brand ?: ""

            val serialView: TextView = view.findViewById(R.id.serial)
            serialView.text = cylinder.serial

            val capacity: TextView = view.findViewById(R.id.capacity)
            capacity.text = cylinder.capacity.toString()

            val fabricationDate: TextView = view.findViewById(R.id.fabricationDate)
            fabricationDate.text = cylinder.fabricationDate

            val nextReview: TextView = view.findViewById(R.id.nextReview)
            nextReview.text = cylinder.nextReview

            val expiration: TextView = view.findViewById(R.id.expirationDate)
            expiration.text = cylinder.expiration

            // Accept only cancels the dialog; nothing is saved.
            builder.setView(view)
                .setPositiveButton(R.string.accept) { dialog, _ ->
                    dialog.cancel()
                }
            builder.create()
        } ?: throw IllegalStateException("No se pudo crear el dialogo")
    }
}
