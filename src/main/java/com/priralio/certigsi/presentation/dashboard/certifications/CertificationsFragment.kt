/*
 * Lists certifications from CertificationsViewModel, whose LiveData streams drive the list, the
 * empty state, the loading spinner, error toasts and whether the add button shows. Tapping an item
 * opens a detail dialog. That dialog's delete callback leads through two confirmation dialogs
 * before the view model's onDelete is called. Data is reloaded in onResume rather than at
 * creation, so the list refreshes each time the screen returns to the foreground.
 */
package com.priralio.certigsi.presentation.dashboard.certifications

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.priralio.certigsi.R
import com.priralio.certigsi.asVisible
import com.priralio.certigsi.presentation.dashboard.certifications.adapters.CertificationAdapter
import com.priralio.certigsi.presentation.dashboard.certifications.viewmoldes.CertificationsViewModel
import com.priralio.certigsi.repository.core.models.Certification
import com.priralio.certigsi.repository.core.models.plateOrVin

class CertificationsFragment : Fragment() {

    /**
     * Assigned in onViewCreated, which the lifecycle runs before onResume and before any dialog
     * callback that reads it.
     */
    private lateinit var model: CertificationsViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_certifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same instance survives configuration changes and the
        // observers below get its current values again.
        model = ViewModelProvider(this)[CertificationsViewModel::class.java]

        val certifications = view.findViewById<RecyclerView>(R.id.certifications)
        val loading = view.findViewById<ProgressBar>(R.id.loading)
        val add = view.findViewById<FloatingActionButton>(R.id.add)
        val emptyState = view.findViewById<View>(R.id.emptyState)

        // Each emission builds a new layout manager and adapter holding the full list, replacing
        // the shown items wholesale. An empty list shows the empty-state view.
        model.certifications.observe(viewLifecycleOwner) {
            emptyState.isVisible = it.isEmpty()
            certifications.setHasFixedSize(true)
            certifications.layoutManager = LinearLayoutManager(context)
            certifications.adapter =
                CertificationAdapter(it, ::onDetailCertification)
        }

        model.onErrorMessage.observe(viewLifecycleOwner) {
            // Empty strings are ignored, so an empty message means no error and never produces a
            // blank toast.
            if (it.isNotEmpty()) {
                Toast.makeText(view.context, it, Toast.LENGTH_SHORT).show()
            }
        }

        model.isLoading.observe(viewLifecycleOwner) {
            loading.isVisible = it
        }

        model.canCreateCertification.observe(viewLifecycleOwner) {
            // asVisible turns the Boolean into a View visibility constant.
            add.visibility = it.asVisible()
        }

        add.setOnClickListener {
            startActivity(Intent(it.context, ChooseWorkshop::class.java))
        }
    }

    /**
     * Used as the adapter's item-tap callback. It passes the delete warning on as the detail
     * dialog's callback and hosts the dialog on the child fragment manager under a fixed tag.
     */
    fun onDetailCertification(certification: Certification) {
        CertificationDetail(
            certification,
            ::showWarningDeleteCertification
        ).show(childFragmentManager, "CertificationDetailDialogFragment")
    }

    fun showWarningDeleteCertification(certification: Certification) {
        AlertDialog.Builder(requireContext())
            .setTitle("¿Eliminar certificación?")
            .setMessage("Quiere eliminar la certificación #${certification.id} del vehiculo ${certification.plateOrVin}")
            .setPositiveButton("Sí, Continuar") { dialog, _ ->
                dialog.dismiss()
                // Only the positive answer leads on to the second confirmation.
                confirmDeleteCertification(certification)
            }
            .setNegativeButton("Me arrepenti") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun confirmDeleteCertification(certification: Certification) {
        AlertDialog.Builder(requireContext())
            .setTitle("¿Eliminar certificación?")
            .setMessage("Esta seguro de eleminar la certificación #${certification.id} del vehiculo ${certification.plateOrVin}.\nesta acción no tiene reversa atras")
            .setPositiveButton("Estoy seguro!") { dialog, _ ->
                dialog.dismiss()
                // The deletion reaches the view model only here, so cancelling either dialog
                // leaves the data untouched.
                model.onDelete(certification)
            }
            .setNegativeButton("No, Quiero cancelar") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first display and each return from the workshop
        // chooser.
        model.loadCertifications()
    }

}
