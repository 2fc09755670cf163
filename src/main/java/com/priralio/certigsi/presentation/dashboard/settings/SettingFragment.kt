/*
 * Builds a settings screen where the user picks a department and then a city from two spinners,
 * and saves that city through SettingViewModel. Choosing a department asks the view model for that
 * department's cities. Observed LiveData then fills the spinners and shows loading, success and
 * error states. The saved city setting drives preselection: its department is selected in the
 * department spinner, which loads the cities, and the city is then selected once that list
 * arrives.
 */
package com.priralio.certigsi.presentation.dashboard.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.priralio.certigsi.R
import com.priralio.certigsi.presentation.dashboard.certifications.adapters.CityAdapter
import com.priralio.certigsi.presentation.dashboard.certifications.adapters.DepartmentAdapter
import com.priralio.certigsi.presentation.dashboard.settings.viewmodels.SettingViewModel
import com.priralio.certigsi.repository.core.models.City
import com.priralio.certigsi.repository.core.models.Department

class SettingFragment : Fragment() {
    /**
     * Stays null until onViewCreated assigns it, so every use goes through a safe call and does
     * nothing before then.
     */
    private var model: SettingViewModel? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = ViewModelProvider(this)[SettingViewModel::class.java]

        val departments = view.findViewById<AppCompatSpinner>(R.id.departments)
        val cities = view.findViewById<AppCompatSpinner>(R.id.cities)
        val loadingBar = view.findViewById<ProgressBar>(R.id.loading)
        val save = view.findViewById<Button>(R.id.save)

        // A setSelection call made by the citySetting observer also fires this listener, and that
        // is how the saved department's cities get loaded.
        departments.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                selectedView: View?,
                position: Int,
                id: Long
            ) {
                val selectedDepartment =
                    departments.selectedItem as Department
                model?.getCities(selectedDepartment.id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        save.setOnClickListener {
            // The cast is to a nullable City, so an empty cities spinner ends the click without
            // calling save.
            val selectedCity = cities.selectedItem as City?
            model?.save(selectedCity ?: return@setOnClickListener)
        }



        model?.departments?.observe(viewLifecycleOwner) { d:List<Department> ->
            departments.adapter = DepartmentAdapter(requireContext(), android.R.layout.simple_list_item_1,d)
        }

        model?.cities?.observe(viewLifecycleOwner) { d:List<City> ->
            val adapter = CityAdapter(requireContext(), android.R.layout.simple_list_item_1,d)
            cities.adapter = adapter
            // A new adapter is set on every delivery, so the saved city must be selected again
            // here; for example, if the setting is the third city in the list, indexOf gives 2 and
            // that row is selected, while -1 leaves the spinner's default.
            if (d.isNotEmpty()){
                val setting = model?.citySetting?.value
                if (setting != null){
                    val ind = adapter.indexOf(setting)
                    if (ind != -1){
                        cities.setSelection(ind)
                    }
                }
            }
        }

        model?.isLoading?.observe(viewLifecycleOwner){ b:Boolean ->
            loadingBar.visibility = if (b) View.VISIBLE else View.GONE
            // Disabling save while loading stops a second save from starting during a request.
            save.isEnabled = !b
        }

        // Select the department that the saved city belongs to
        model?.citySetting?.observe(viewLifecycleOwner){ c ->
            val adapter = departments.adapter as? DepartmentAdapter
            // If the departments have not arrived yet, the adapter is null and no department is
            // selected; if no department matches, indexOf gets null and the index is expected to
            // stay -1.
            var ind = -1
            if (adapter != null){
                ind = adapter.indexOf(model?.departments?.value?.firstOrNull { it.id == c.departmentId })
            }
            if (ind != -1){
                departments.setSelection(ind)
            }
        }

        model?.onSuccess?.observe(viewLifecycleOwner){ b:Boolean ->
            if(b){
                Toast.makeText(context, "Configuración guardada", Toast.LENGTH_SHORT).show()
            }
        }

        model?.onErrorMessage?.observe(viewLifecycleOwner){ s:String ->
            if (s.isNotEmpty()){
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        model?.onResume()
    }
}
