/*
 * Binds a list of Regulator models into RecyclerView rows inflated from item_regulator, creating
 * each holder once and refilling its brand and serial labels on every bind.
 */
package com.priralio.certigsi.presentation.dashboard.regulators.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priralio.certigsi.R
import com.priralio.certigsi.repository.core.models.Regulator

class RegulatorAdapter(
    var regulators: List<Regulator>
) : RecyclerView.Adapter<RegulatorHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RegulatorHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_regulator, parent, false)
        return RegulatorHolder(v)
    }

    override fun onBindViewHolder(
        holder: RegulatorHolder,
        position: Int
    ) {
        val item: Regulator = regulators[position]
        // Example: brand name Alfa with id 7 shows "Alfa · #7"; a missing brand leaves only " ·
        // #7".
        holder.brand.text = "${item.brand?.brand ?: ""} \u00b7 #${item.id}"
        holder.serial.text = item.serial ?: ""
    }

    override fun getItemCount(): Int {
        return regulators.size
    }
}
