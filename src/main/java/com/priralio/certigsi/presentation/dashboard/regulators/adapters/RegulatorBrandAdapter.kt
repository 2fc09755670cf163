/*
 * Supplies RegulatorBrand entries to a spinner-style AdapterView, showing each brand's name in a
 * TextView inflated from a layout the caller passes in. The closed view and the drop-down rows
 * share one builder, which reuses a recycled view when one is offered.
 */
package com.priralio.certigsi.presentation.dashboard.regulators.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.priralio.certigsi.repository.core.models.RegulatorBrand

class RegulatorBrandAdapter(
    context: Context,
    private val layoutResource: Int,
    private val brands: List<RegulatorBrand>,
) : ArrayAdapter<RegulatorBrand>(context, 0, brands) {

    override fun getItem(position: Int): RegulatorBrand? {
        return brands[position]
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        return createViewFromResource(position, convertView, parent)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        return createViewFromResource(position, convertView, parent)
    }

    private fun createViewFromResource(
        position: Int,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        // The layout's root must be a TextView, since both recycled and fresh views are cast to
        // it. Passing 0 to the superclass is harmless because its view building is overridden.
        val view = convertView as TextView? ?: LayoutInflater.from(context).inflate(
            layoutResource,
            parent,
            false
        ) as TextView
        view.text = brands[position].brand
        return view
    }
}
