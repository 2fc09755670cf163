/*
 * Turns a fixed list of certifications into RecyclerView rows: onCreateViewHolder inflates
 * item_certification into a CertificationHolder, and onBindViewHolder fills that holder's text
 * views for one position. The list is only read and never changed, so the rows show whatever the
 * constructor received.
 */
package com.priralio.certigsi.presentation.dashboard.certifications.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priralio.certigsi.R
import com.priralio.certigsi.repository.core.models.Certification
import com.priralio.certigsi.repository.core.models.plateOrVin

/**
 * Adapter de certificaciones. Cada card muestra una línea principal
 * (patente o VIN), subtítulo con id de cert + taller, y un chip de estado.
 * Click invoca [onClick] con la certificación.
 */
class CertificationAdapter(
    private var certifications: List<Certification>,
    private var onClick: (Certification) -> Unit,
) : RecyclerView.Adapter<CertificationHolder>() {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificationHolder {
        val context = parent.getContext()
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_certification, parent, false)
        return CertificationHolder(view)
    }
    
    override fun onBindViewHolder(holder: CertificationHolder, position: Int) {
        val certification = certifications.get(position)
        val context = holder.itemView.getContext()
        
        // Only a status of exactly 1 counts as active; every other value gets the inactive label,
        // the neutral chip and the variant text colour.
        val active = certification.status == 1
        
        holder.plate.text = certification.plateOrVin
        // A null workshopId leaves the line ending after the dot, so id 42 with no workshop reads
        // "Cert #42 · ".
        holder.meta.setText("Cert #" + certification.id + " · " + (certification.workshopId ?: ""))
        holder.status.text = if (active) "ACTIVA" else "INACTIVA"
        holder.status.setBackgroundResource(if (active) R.drawable.bg_chip_success else R.drawable.bg_chip_neutral)
        holder.status.setTextColor(
            context.getColor(if (active) R.color.md_on_success_container else R.color.md_on_surface_variant)
        )
        
        // The listener is set again on each bind, replacing the one from the row's previous item,
        // so a recycled row reports the certification it now shows.
        holder.itemView.setOnClickListener { onClick(certification) }
    }
    
    override fun getItemCount(): Int {
        return certifications.size
    }
}
