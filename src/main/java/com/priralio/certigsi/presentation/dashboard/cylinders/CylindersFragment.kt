/*
 * Shows the cylinder list from CylindersViewModel, with a spinner while loading, an empty-state
 * view for an empty list, toasts for errors and a create button the model can hide. The model is
 * fetched in onViewCreated and its LiveData observed on the view lifecycle. onResume then asks it
 * to reload, so the list refreshes each time the fragment returns, such as after the creation
 * screen closes.
 */
package com.priralio.certigsi.presentation.dashboard.cylinders

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.priralio.certigsi.R
import com.priralio.certigsi.asVisible
import com.priralio.certigsi.presentation.dashboard.cylinders.adapters.CylinderAdapter
import com.priralio.certigsi.presentation.dashboard.cylinders.viewmodels.CylindersViewModel

class CylindersFragment : Fragment() {
    /**
     * Assigned in onViewCreated, which runs before onResume, so the loadCylinders call there finds
     * it set.
     */
    private lateinit var model: CylindersViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_cylinders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = ViewModelProvider(this).get(CylindersViewModel::class.java)

        val recyclerView : RecyclerView = view.findViewById(R.id.cylinders)
        val loading: ProgressBar = view.findViewById(R.id.loading)

        model.onError.observe(viewLifecycleOwner) {
            // Empty messages are skipped, so the model can clear its error without showing a
            // toast.
            if (it.isNotEmpty()) {
                Toast.makeText(view.context, it, Toast.LENGTH_SHORT).show()
            }
        }

        model.loading.observe(viewLifecycleOwner) {
            loading.visibility = if (it) View.VISIBLE else View.GONE
        }

        val emptyState: View = view.findViewById(R.id.emptyState)
        model.cylinders.observe(viewLifecycleOwner){
            emptyState.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            println("Changes ${it.size}");
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(this.context)
            // Each emission replaces the layout manager and adapter with new ones over the full
            // list. A tap on a row opens CylinderDetail through the child fragment manager.
            recyclerView.adapter = CylinderAdapter(it, false) { cylinder ->
                CylinderDetail(cylinder).show(childFragmentManager, "cylinderDetail")
            }

        }

        val create: FloatingActionButton = view.findViewById(R.id.add)

        model.canCreateComponent.observe(viewLifecycleOwner) {
            create.visibility = it.asVisible()
        }
        create.setOnClickListener { v ->
            startActivity(Intent(v.context, CreateCylinder::class.java))
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so cylinders added elsewhere appear on return.
        model.loadCylinders()
    }
}
