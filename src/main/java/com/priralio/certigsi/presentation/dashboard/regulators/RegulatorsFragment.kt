/*
 * Shows the list of regulators with loading, error and empty states, and a floating button that
 * opens CreateRegulator. All data comes from RegulatorsViewModel LiveData observed in
 * onViewCreated. The list is fetched again in every onResume, which covers the first display and
 * the return from the create screen. This means a regulator created there appears without reading
 * that activity's result.
 */
package com.priralio.certigsi.presentation.dashboard.regulators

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
import com.priralio.certigsi.presentation.dashboard.regulators.adapters.RegulatorAdapter
import com.priralio.certigsi.presentation.dashboard.regulators.viewmodels.RegulatorsViewModel

class RegulatorsFragment : Fragment() {


    /**
     * Assigned in onViewCreated, which runs before onResume, so fetchRegulators in onResume finds
     * it set.
     */
    private lateinit var model: RegulatorsViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val root = inflater.inflate(R.layout.fragment_regulators, container, false)

        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model = ViewModelProvider(this)[RegulatorsViewModel::class.java]

        val recyclerView = view.findViewById<RecyclerView>(R.id.regulators)
        val loading = view.findViewById<ProgressBar>(R.id.loading)

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and are
        // not stacked if the view is recreated.
        model.onErrorMessage.observe(viewLifecycleOwner) { message ->
            run {
                if (!message.isNullOrEmpty()) {
                    Toast.makeText(
                        view.context,
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        model.isLoading.observe(viewLifecycleOwner) { isLoading ->
            run {
                loading.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }

        val emptyState = view.findViewById<View>(R.id.emptyState)

        model.regulators.observe(viewLifecycleOwner) { regulators ->
            run {
                // An empty list still replaces the adapter below, so any old rows are cleared
                // while the empty state is shown.
                emptyState.visibility = if (regulators.isEmpty()) View.VISIBLE else View.GONE

                // The layout manager and adapter are replaced on every emission, so scroll
                // position is not kept when the list refreshes.
                recyclerView.setHasFixedSize(true)

                recyclerView.layoutManager = LinearLayoutManager(context)

                recyclerView.adapter = RegulatorAdapter(regulators)
            }
        }

        val createButton = view.findViewById<FloatingActionButton>(R.id.add)

        model.canCreateComponent.observe(viewLifecycleOwner) { canCreate ->
            run {
                createButton.visibility = canCreate.asVisible()
            }
        }

        createButton.setOnClickListener {
            // The create screen is started without asking for a result, so its RESULT_OK and
            // serial extra are ignored here.
            startActivity(Intent(it.context, CreateRegulator::class.java))
        }

    }

    override fun onResume() {
        super.onResume()

        // Called on each resume, so coming back from CreateRegulator reloads the list.
        model.fetchRegulators()

    }
}
