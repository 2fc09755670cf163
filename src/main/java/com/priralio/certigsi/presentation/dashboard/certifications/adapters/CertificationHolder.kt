/*
 * Holds the plate, meta and status text views of one certification row, found once when the holder
 * is built and reused on every rebind.
 */
package com.priralio.certigsi.presentation.dashboard.certifications.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priralio.certigsi.R

class CertificationHolder(view: View) : RecyclerView.ViewHolder(view) {

    val plate: TextView = view.findViewById(R.id.plate)

    val meta: TextView = view.findViewById(R.id.meta)

    val status: TextView = view.findViewById(R.id.status)

}
