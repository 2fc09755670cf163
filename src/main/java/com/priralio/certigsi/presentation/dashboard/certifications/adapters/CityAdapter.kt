/*
 * Backs a city dropdown: getView and getDropDownView both render through createViewFromResource,
 * and indexOf maps a city to its position by id, so a City object other than the list's own
 * instance still finds its row.
 */
package com.priralio.certigsi.presentation.dashboard.certifications.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.priralio.certigsi.repository.core.models.City

class CityAdapter(
    context: Context,
    private val layoutResource: Int,
    private val cities: List<City>,
) : ArrayAdapter<City>(context, 0, cities) {
    override fun getItem(position: Int): City {
        return cities.get(position)
    }
    
    /**
     * Matches on id, not identity, and returns the first hit; a null city, or an id not in the
     * list, returns -1.
     */
    fun indexOf(city: City?): Int {
        for (i in cities.indices) {
            if (city == null) continue
            if (cities[i].id == city.id) {
                return i
            }
        }
        return -1
    }
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createViewFromResource(position, convertView, parent)
    }
    
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return createViewFromResource(position, convertView, parent)
    }
    
    private fun createViewFromResource(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            val inflater = LayoutInflater.from(getContext())
            view = inflater.inflate(layoutResource, parent, false)
        }
        // The inflated root must be a TextView or this cast throws.
        val textView = view as TextView
        textView.text = cities.get(position).name
        return view
    }
}
