/*
 * Lets the user pick one service type for a workshop and confirm it before going on to
 * certification creation. onCreate sets observers on the view model's loading, error and
 * service-type data, then calls list() after they are in place. Each emitted list rebuilds one
 * card per type and stores its card and check icon in cardViews under the type's id, and select()
 * walks that map to restyle the cards. The chosen type is kept in selectedServiceType. The Next
 * button opens a confirmation dialog, whose positive button starts CreateCertification with the
 * workshop and service extras.
 */
package com.priralio.certigsi.presentation.dashboard.certifications

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels

import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.priralio.certigsi.R
import com.priralio.certigsi.presentation.common.BaseActivity
import com.priralio.certigsi.presentation.common.Constants
import com.priralio.certigsi.presentation.dashboard.certifications.viewmoldes.ChooseServiceTypeViewModel
import com.priralio.certigsi.repository.core.models.ServiceType

class ChooseServiceType : BaseActivity() {

    private val model by viewModels<ChooseServiceTypeViewModel>()

    /**
     * Keyed by service type id, so two types with the same id keep only the later card here, and
     * select() restyles only that one.
     */
    private val cardViews = mutableMapOf<Long, Pair<MaterialCardView, ImageView>>()
    private var selectedServiceType: ServiceType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_service_type)

        val list: LinearLayout = findViewById(R.id.serviceList)
        val loading: ProgressBar = findViewById(R.id.loading)
        val buttonNext: Button = findViewById(R.id.next)
        val workshopLabel: TextView = findViewById(R.id.workshopLabel)

        workshopLabel.text = intent.extras?.getString(Constants.WORKSHOP_NAME) ?: ""

        model.isLoading.observe(this) { isLoading ->
            loading.visibility = if (isLoading) View.VISIBLE else View.GONE
            buttonNext.isEnabled = !isLoading
        }

        model.onErrorMessage.observe(this) { message ->
            if (message.isNotEmpty()) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }

        model.serviceTypes.observe(this) { types ->
            list.removeAllViews()
            cardViews.clear()
            // The previous selection is cleared because the rebuilt list may not contain it. A
            // default type found in the loop below selects itself again.
            selectedServiceType = null

            types.forEach { serviceType ->
                val view = layoutInflater.inflate(R.layout.item_service_card, list, false)
                        as MaterialCardView
                val name: TextView = view.findViewById(R.id.name)
                val check: ImageView = view.findViewById(R.id.check)

                name.text = serviceType.name?.trim()
                view.setOnClickListener { select(serviceType) }

                cardViews[serviceType.id] = Pair(view, check)
                list.addView(view)

                // select() runs while the list is still being built, so it restyles only the cards
                // added so far. Cards added later keep the layout's own styling. If several types
                // match, the last match in list order ends up selected.
                if (isDefault(serviceType)) {
                    select(serviceType)
                }
            }
        }

        buttonNext.setOnClickListener {
            val type = selectedServiceType
            if (type == null) {
                Toast.makeText(
                    this, getString(R.string.please_choose_service_type), Toast.LENGTH_SHORT
                ).show()
            } else {
                showConfirmDialog(type)
            }
        }

        model.list()
    }

    // The annual GLP revision service is preselected when present.
    private fun isDefault(t: ServiceType): Boolean {
        // A type with a null name is never the default. The check lowercases the name and tests
        // both substrings, so "GLP - Revision Anual" matches, but an accented "Revisión" does not.
        val n = t.name?.lowercase() ?: return false
        return n.contains("glp") && n.contains("revision anual")
    }

    private fun select(type: ServiceType) {
        selectedServiceType = type
        val density = resources.displayMetrics.density

        cardViews.forEach { (id, pair) ->
            val (card, check) = pair
            // Every card in the map is updated on each call, so only the card whose id matches
            // shows the check and the primary stroke.
            val isSelected = id == type.id
            check.visibility = if (isSelected) View.VISIBLE else View.GONE
            card.strokeColor = getColor(
                if (isSelected) R.color.md_primary else R.color.md_outline_variant
            )
            // The width is given in dp and converted to pixels. For example, at density 2.75 a 2
            // dp stroke becomes 5.5 and is truncated to 5 px.
            card.strokeWidth = ((if (isSelected) 2f else 1f) * density).toInt()
        }
    }

    private fun showConfirmDialog(serviceType: ServiceType) {
        val view = layoutInflater.inflate(R.layout.dialog_confirm_service, null)
        view.findViewById<TextView>(R.id.workshopName).text =
            intent.extras?.getString(Constants.WORKSHOP_NAME) ?: ""
        view.findViewById<TextView>(R.id.serviceName).text =
            serviceType.name?.trim()?.uppercase()

        // The negative button has no listener, so it only closes the dialog and the current
        // selection stays as it is.
        MaterialAlertDialogBuilder(this)
            .setView(view)
            .setPositiveButton(R.string.next) { _, _ -> goNext(serviceType) }
            .setNegativeButton(R.string.change_type, null)
            .show()
    }

    private fun goNext(serviceType: ServiceType) {
        val intent = Intent(this, CreateCertification::class.java)
        // If the launching intent carried no extras, 0 is sent as the workshop id.
        intent.putExtra(Constants.WORKSHOP_ID, this.intent.extras?.getLong(Constants.WORKSHOP_ID) ?: 0L)
        intent.putExtra(Constants.WORKSHOP_NAME, this.intent.extras?.getString(Constants.WORKSHOP_NAME))
        intent.putExtra(Constants.SERVICE_TYPE_ID, serviceType.id)
        // The name is passed as stored, without the trimming used on screen.
        intent.putExtra(Constants.SERVICE_TYPE_NAME, serviceType.name)
        startActivity(intent)
    }
}
