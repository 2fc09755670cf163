/*
 * Holds the serial and meta text views and the edit and remove buttons of one chosen-cylinder row,
 * looked up once when the holder is created.
 */
package com.priralio.certigsi.presentation.dashboard.certifications.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priralio.certigsi.R

class ChosenCylinderHolder(view: View) : RecyclerView.ViewHolder(view) {

    val serial: TextView = view.findViewById(R.id.serial)

    val meta: TextView = view.findViewById(R.id.meta)

    val edit: ImageButton = view.findViewById(R.id.edit)

    val remove: ImageButton = view.findViewById(R.id.remove)

}
