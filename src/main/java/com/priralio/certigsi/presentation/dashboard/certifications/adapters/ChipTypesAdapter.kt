/*
 * Feeds a dropdown with chip types: the closed field and the popup rows both go through
 * createViewFromResource, which inflates layoutResource or reuses the recycled view, then sets its
 * text to the chip's name.
 */
package com.priralio.certigsi.presentation.dashboard.certifications.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.priralio.certigsi.repository.core.models.Chip

/**
 * ArrayAdapter que muestra el [Chip.name].
 * `layoutResource` es el recurso de la vista mostrada por ítem (el popup
 * del dropdown usa el mismo).
 */
class ChipTypesAdapter(
    context: Context,
    private val layoutResource: Int,
    private val chipTypes: List<Chip>,
) : ArrayAdapter<Chip>(context, 0, chipTypes) {
    
    /**
     * Reads from chipTypes directly, so it returns a non-null Chip and throws for an index outside
     * the list.
     */
    override fun getItem(position: Int): Chip {
        return chipTypes.get(position)
    }
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createViewFromResource(position, convertView, parent)
    }
    
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return createViewFromResource(position, convertView, parent)
    }
    
    private fun createViewFromResource(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The root of layoutResource must be a TextView, or the cast below fails; a reused
        // convertView is only relabelled, not inflated again.
        val view =
            convertView ?: LayoutInflater.from(getContext()).inflate(layoutResource, parent, false)
        (view as TextView).text = chipTypes.get(position).name
        return view
    }
}
