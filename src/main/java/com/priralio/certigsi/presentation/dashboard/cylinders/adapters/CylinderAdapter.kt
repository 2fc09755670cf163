/*
 * Binds a list of Cylinder records into RecyclerView rows inflated from item_cylinder, filling a
 * CylinderHolder with serial, brand plus capacity, and next review date. When selectable is true,
 * a tap toggles one remembered position and rebinds the old and new rows so that only the chosen
 * row is shaded grey. The onClick callback runs on every tap, whether or not selection is enabled,
 * and isSelected reports whether a row is currently chosen.
 */
package com.priralio.certigsi.presentation.dashboard.cylinders.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.priralio.certigsi.R
import com.priralio.certigsi.repository.core.models.Cylinder

class CylinderAdapter(
    var cylinders: List<Cylinder>,
    var selectable: Boolean? = false,
    var onClick: (Cylinder) -> Unit = {}
) : RecyclerView.Adapter<CylinderHolder>() {

    // -1 means nothing is chosen; only one position is stored, so at most one row is shaded at a
    // time.
    private var selectedPosition: Int = -1

    override fun getItemCount(): Int = cylinders.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CylinderHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_cylinder, parent, false)
        return CylinderHolder(view)
    }

    override fun onBindViewHolder(holder: CylinderHolder, position: Int) {
        val cylinder = cylinders[position]
        holder.serial.text = cylinder.serial ?: ""
        // A null brand leaves the name empty but keeps the separator; capacity is printed as-is,
        // followed by " L".
        holder.brand.text = "${cylinder.brand?.brand ?: ""} · ${cylinder.capacity} L"
        holder.nextReview.text = "Próxima revisión: ${cylinder.nextReview ?: "-"}"
        holder.itemView.setOnClickListener {
            if (selectable == true) {
                val pos = selectedPosition
                // Tapping the chosen row clears it, and any other row takes over the selection.
                // For example, with row 2 chosen, tapping row 5 sets 5 and rebinds rows 2 and 5;
                // tapping row 5 again sets -1.
                selectedPosition = if (pos == position) -1 else position
                notifyItemChanged(pos)
                notifyItemChanged(position)
            }
            onClick(cylinder)
        }

        // Highlight background if this holder's position is selected
        if (selectable == true) {
            // The background is only set when selection is on, so a recycled row is repainted
            // white once it is no longer chosen.
            val resId = if (selectedPosition == position) R.color.grey else android.R.color.white
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, resId))
        }
    }

    // Return true if an item is selected, false otherwise
    fun isSelected(): Boolean = selectedPosition != -1
}
