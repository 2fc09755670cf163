/*
 * Caches the serial and brand TextViews of one inflated regulator row, so binding skips repeated
 * view lookups.
 */
package com.priralio.certigsi.presentation.dashboard.regulators.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priralio.certigsi.R

class RegulatorHolder(view: View) : RecyclerView.ViewHolder(view) {
    val serial: TextView = view.findViewById(R.id.serial)
    val brand: TextView = view.findViewById(R.id.brand)

}
