/*
 * Lists inspectors by name in a dropdown; getView and getDropDownView share
 * createViewFromResource, so the field and the popup rows look the same.
 */
package com.priralio.certigsi.presentation.dashboard.certifications.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.priralio.certigsi.repository.core.models.Inspector

class InspectorAdapter(
    context: Context, private val layoutResource: Int, private val inspectors: List<Inspector>
) : ArrayAdapter<Inspector>(context, 0, inspectors) {
    /**
     * Reads the backing list directly and returns a non-null Inspector, throwing for a position
     * past its end.
     */
    override fun getItem(position: Int): Inspector {
        return inspectors.get(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createViewFromResource(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return createViewFromResource(position, convertView, parent)
    }

    private fun createViewFromResource(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflates layoutResource only when no recycled view is given; the root must be a TextView
        // for the cast to succeed.
        val view =
            convertView
                ?: LayoutInflater.from(getContext()).inflate(layoutResource, parent, false)
        (view as TextView).text = inspectors.get(position).name
        return view
    }
}
