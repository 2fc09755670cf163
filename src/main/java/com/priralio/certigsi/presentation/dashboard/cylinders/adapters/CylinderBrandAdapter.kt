/*
 * Supplies CylinderBrand entries to an AdapterView such as a spinner, showing each brand's name in
 * a TextView built from the given layout. Both the closed view and the dropdown rows go through
 * one helper, so the 0 resource passed to ArrayAdapter is not used by these overrides.
 */
package com.priralio.certigsi.presentation.dashboard.cylinders.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.priralio.certigsi.repository.core.models.CylinderBrand

class CylinderBrandAdapter(
    context: Context,
    private val layoutResource: Int,
    private val brands: List<CylinderBrand>
) : ArrayAdapter<CylinderBrand>(context, 0, brands) {

    override fun getItem(position: Int): CylinderBrand {
        return brands[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createViewFromResource(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return createViewFromResource(position, convertView, parent)
    }

    private fun createViewFromResource(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A recycled view is reused when one is given. The layout's root must be a TextView, or
        // either cast throws.
        val textView = convertView as TextView?
            ?: LayoutInflater.from(context).inflate(layoutResource, parent, false) as TextView

        textView.text = brands[position].brand  // Display the text
        return textView
    }
}
