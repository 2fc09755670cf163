/*
 * Supplies department entries to a dropdown, using one layout for both the closed field and the
 * popup list; indexOf finds a department's position by id, so an instance built elsewhere still
 * locates its row.
 */
package com.priralio.certigsi.presentation.dashboard.certifications.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.priralio.certigsi.repository.core.models.Department

class DepartmentAdapter(
        context: Context,
        private val layoutResource: Int,
        private val departments: List<Department>,
) : ArrayAdapter<Department>(context, 0, departments) {
    override fun getItem(position: Int): Department {
        return departments.get(position)
    }

    /**
     * Returns the first index whose id equals the argument's id, or -1 when the argument is null
     * or absent; a department with id 3 sitting at index 2 yields 2.
     */
    fun indexOf(department: Department?): Int {
        for (i in departments.indices) {
            if (department == null) continue
            if (departments[i].id == department.id) {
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
        // Reuses convertView when one is given and only swaps its text; the layout's root must be
        // a TextView.
        val view =
                convertView
                        ?: LayoutInflater.from(getContext()).inflate(layoutResource, parent, false)
        (view as TextView).text = departments.get(position).name
        return view
    }
}
