/*
 * Holds the three TextViews of an item_cylinder row, found once when the row is created, so that
 * CylinderAdapter can fill them on each bind.
 */
package com.priralio.certigsi.presentation.dashboard.cylinders.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priralio.certigsi.R

class CylinderHolder(view: View) : RecyclerView.ViewHolder(view) {
    val serial: TextView = view.findViewById(R.id.serial)
    val brand: TextView = view.findViewById(R.id.brand)
    val nextReview: TextView = view.findViewById(R.id.nextReview)
}
