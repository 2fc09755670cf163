/*
 * Shows the chosen cylinders as rows with edit and remove buttons, and lets the caller change that
 * list. addItem, removeItem and removeSerial edit the caller's MutableList in place, and each
 * sends the matching notifyItemInserted or notifyItemRemoved so only that row changes. The edit
 * and remove buttons hand the bound cylinder back through onEdit and onRemove, while serials and
 * hasSerial let the caller check which serials are already listed.
 */
package com.priralio.certigsi.presentation.dashboard.certifications.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priralio.certigsi.R
import com.priralio.certigsi.repository.core.models.Cylinder

/**
 * Adapter de cilindros seleccionados. Cada card muestra serial + meta
 * compuesto (marca · capacidad · patente o VIN donde está instalado)
 * y acciones editar/quitar.
 */
class ChosenCylinderAdapter(
    var cylinders: MutableList<Cylinder>,
    var onEdit: (Cylinder) -> Unit,
    var onRemove: (Cylinder) -> Unit,
) : RecyclerView.Adapter<ChosenCylinderHolder>() {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChosenCylinderHolder {
        val context = parent.getContext()
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_component_row, parent, false)
        return ChosenCylinderHolder(view)
    }
    
    override fun onBindViewHolder(holder: ChosenCylinderHolder, position: Int) {
        val cylinder = cylinders.get(position)
        holder.serial.text = if (cylinder.serial != null) cylinder.serial else ""
        holder.meta.text = buildMeta(cylinder)
        
        holder.edit.setOnClickListener { onEdit(cylinder) }
        holder.remove.setOnClickListener { onRemove(cylinder) }
    }
    
    /**
     * Joins only the parts that are present with " · ": brand "B", capacity 0, no plate and vin
     * "V1" give "B · Instalado en V1", and a cylinder with none of them gives an empty string.
     */
    private fun buildMeta(cylinder: Cylinder): String {
        val parts: ArrayList<String?> = ArrayList<String?>()
        if (cylinder.brand != null && cylinder.brand!!.brand != null) {
            parts.add(cylinder.brand!!.brand)
        }
        if (cylinder.capacity > 0) {
            parts.add(cylinder.capacity.toString() + " L")
        }
        // The plate is used when it is set; an empty or missing plate falls back to the vin.
        val installOn = if (!cylinder.plate.isNullOrEmpty()) cylinder.plate else cylinder.vin
        if (!installOn.isNullOrEmpty()) {
            parts.add("Instalado en " + installOn)
        }
        return java.lang.String.join(" · ", parts)
    }
    
    override fun getItemCount(): Int {
        return cylinders.size
    }
    
    val serials: ArrayList<String>
        /**
         * Seriales no nulos de los cilindros del listado.
         *
         * @return Serial codes
         */
        get() {
            // Builds a new list on each read and skips cylinders with no serial, so changes to the
            // returned list do not reach the adapter.
            val serials: ArrayList<String> = ArrayList<String>()
            for (cylinder in cylinders) {
                val serial = cylinder.serial
                if (serial != null) {
                    serials.add(serial)
                }
            }
            return serials
        }
    
    fun addItem(cylinder: Cylinder) {
        cylinders.add(cylinder)
        notifyItemInserted(cylinders.size - 1)
    }
    
    fun hasSerial(serial: String?): Boolean {
        // A null argument matches any cylinder whose serial is null.
        return cylinders.any { c -> c.serial == serial }
    }
    
    fun removeItem(cylinder: Cylinder) {
        // Finds the first element equal to the argument by the list's equality on Cylinder; a
        // cylinder not in the list is ignored.
        val index = cylinders.indexOf(cylinder)
        if (index >= 0) {
            cylinders.removeAt(index)
            notifyItemRemoved(index)
        }
    }
    
    fun removeSerial(serial: String?) {
        // Removes only the first cylinder with this serial, even if the same serial was added more
        // than once.
        val index = cylinders.indexOfFirst { c -> c.serial == serial }
        if (index >= 0) {
            cylinders.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}
