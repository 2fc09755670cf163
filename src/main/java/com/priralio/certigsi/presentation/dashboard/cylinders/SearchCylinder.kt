/*
 * Lets the user search cylinders by serial and return one chosen cylinder to the calling screen.
 * Pressing the keyboard's search action calls the view model's find with the typed serial and a
 * string list from the launching intent. The view model's cylinders, loading and message streams
 * then drive the list, the progress bar and the toasts. Selecting a row enables the confirm
 * button. Its dialog either returns the cylinder as JSON with an OK result or returns a cancelled
 * result, and both choices finish the activity.
 */
package com.priralio.certigsi.presentation.dashboard.cylinders

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.priralio.certigsi.R
import com.priralio.certigsi.presentation.common.BaseActivity
import com.priralio.certigsi.presentation.common.Constants
import com.priralio.certigsi.presentation.common.asString
import com.priralio.certigsi.presentation.dashboard.cylinders.adapters.CylinderAdapter
import com.priralio.certigsi.presentation.dashboard.cylinders.viewmodels.SearchCylinderViewModel
import com.priralio.certigsi.repository.core.models.toJson

class SearchCylinder : BaseActivity() {
    private val model: SearchCylinderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_cylinder)

        val serial = findViewById<TextInputEditText>(R.id.serial)
        val cylinders = findViewById<RecyclerView>(R.id.cylinders)
        val loading = findViewById<ProgressBar>(R.id.loading)
        val confirm = findViewById<FloatingActionButton>(R.id.confirm)

        // Each emission builds a fresh adapter, so confirm is disabled first and a selection from
        // earlier results does not carry over.
        model.cylinders.observe(this) {
            confirm.isEnabled = false
            cylinders.setHasFixedSize(true)
            cylinders.layoutManager = LinearLayoutManager(this)
            cylinders.adapter = CylinderAdapter(it, true) { cylinder ->
                val adapter = cylinders.adapter as CylinderAdapter
                // The button stays enabled only while the adapter reports a selection.
                confirm.isEnabled = adapter.isSelected()
                // The listener is replaced on every selection callback, so the dialog always names
                // the most recently clicked cylinder.
                confirm.setOnClickListener {
                    AlertDialog.Builder(this)
                        .setMessage("¿Confirmar selección del cilindro ${cylinder.serial}?")
                        .setPositiveButton("Aceptar") { di, _ ->
                            di.dismiss()
                            val intent = Intent().apply {
                                // The caller reads the cylinder from this extra, serialized with
                                // toJson under Constants.CYLINDER.
                                putExtra(Constants.CYLINDER, cylinder.toJson())
                            }
                            setResult(RESULT_OK, intent)
                            finish()
                        }.setNegativeButton("Cancelar") { di, _ ->
                            di.dismiss()
                            // Choosing cancel closes the whole screen, not only the dialog.
                            setResult(RESULT_CANCELED)
                            finish()
                        }
                        .create()
                        .show()
                }
            }
        }

        model.isLoading.observe(this) {
            loading.isVisible = it
        }

        model.onMessage.observe(this) {
            // Empty messages are skipped, so no blank toast is shown.
            if (it.isNotEmpty())
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        serial.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // If the intent has no extras or no list under this key, find receives an empty
                // list.
                val noCylinders = intent.extras?.getStringArrayList(Constants.NO_CYLINDERS) ?: arrayListOf()
                model.find(serial.asString(), noCylinders)
            }

            // Returning true consumes every editor action, so actions other than search are
            // swallowed and do nothing.
            true
        }
    }
}
