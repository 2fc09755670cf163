/*
 * Shows workshops from the view model as tappable cards, keeps at most one of them selected and
 * opens the service type screen with that workshop's id and name. onCreate reads the remembered
 * workshop id, registers LiveData observers, and only then asks the view model to load data, so
 * the first results are not missed. Each redraw fills cardViews, which select walks to restyle
 * every card. The info dialog and the Next button both work from the same selectedWorkshop field.
 */
package com.priralio.certigsi.presentation.dashboard.certifications

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.priralio.certigsi.R
import com.priralio.certigsi.presentation.common.BaseActivity
import com.priralio.certigsi.presentation.common.Constants
import com.priralio.certigsi.presentation.dashboard.certifications.viewmoldes.ChooseWorkshopViewModel
import com.priralio.certigsi.repository.core.ChipTypeRepository
import com.priralio.certigsi.repository.core.models.Workshop
import kotlinx.coroutines.launch

class ChooseWorkshop : BaseActivity() {

    private val model: ChooseWorkshopViewModel by viewModels()

    private var selectedWorkshop: Workshop? = null
    /**
     * Keys are workshop ids; a duplicate id overwrites the earlier entry, so select can no longer
     * restyle that earlier card.
     */
    private val cardViews = mutableMapOf<Long, Pair<MaterialCardView, ImageView>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_workshop)

        val root = findViewById<LinearLayout>(R.id.workshopsList)
        val progress = findViewById<ProgressBar>(R.id.loading)
        val nextBtn = findViewById<Button>(R.id.next)

        val prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Falls back to NO_ID (-1) when nothing was stored, so no card matches and nothing is
        // preselected.
        val selectedId = prefs.getLong(KEY_LAST_WORKSHOP, NO_ID)

        model.isLoading.observe(this) { isLoading ->
            progress.visibility = if (isLoading) View.VISIBLE else View.GONE
            // Next stays disabled while loading, so it cannot be pressed before the list is built.
            nextBtn.isEnabled = !isLoading
        }

        model.onErrorMessage.observe(this) { message ->
            if (message.isNotEmpty()) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }

        model.workshops.observe(this) { list ->
            root.removeAllViews()
            cardViews.clear()
            // Old views, map entries and the selection are all dropped, so a selection never
            // points at a card that is no longer shown.
            selectedWorkshop = null

            // The last used workshop goes first
            val ordered = list.sortedByDescending { it.id == selectedId }
            // Sorting on a Boolean puts true last, and descending flips that; the sort is stable,
            // so ids [3, 7, 9] with 7 stored become [7, 3, 9].
            ordered.forEach { workshop ->
                val card = layoutInflater.inflate(
                    R.layout.item_workshop_card, root, false
                ) as MaterialCardView

                card.findViewById<TextView>(R.id.name).text = workshop.name?.trim()

                card.findViewById<ImageView>(R.id.info).setOnClickListener {
                    showWorkshopInfo(workshop)
                }

                val check = card.findViewById<ImageView>(R.id.check)
                card.setOnClickListener { select(workshop) }

                // The card must be in the map before select runs at the end of this loop pass, or
                // it would not be restyled.
                cardViews[workshop.id] = card to check
                root.addView(card)

                if (workshop.id == selectedId) {
                    card.findViewById<TextView>(R.id.recentTag).visibility = View.VISIBLE
                    card.setCardBackgroundColor(getColor(R.color.md_primary_container))
                    // Because the remembered card comes first, the map holds only that card here;
                    // later cards keep the layout's default stroke.
                    select(workshop)
                }
            }
        }

        nextBtn.setOnClickListener {
            val s = selectedWorkshop
            if (s != null) {
                // The id is stored only when moving on, so merely tapping cards does not change
                // the remembered workshop.
                prefs.edit().putLong(KEY_LAST_WORKSHOP, s.id).apply()
                val intent = Intent(this, ChooseServiceType::class.java)
                intent.putExtra(Constants.WORKSHOP_ID, s.id)
                intent.putExtra(Constants.WORKSHOP_NAME, s.name)
                startActivity(intent)
            } else {
                Toast.makeText(this, getString(R.string.please_choose_workshop), Toast.LENGTH_SHORT).show()
            }
        }

        model.list()
        model.prefetchChips()
    }

    private fun showWorkshopInfo(workshop: Workshop) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_workshop_detail, null)

        dialogView.findViewById<TextView>(R.id.name).text = workshop.name?.trim()
        dialogView.findViewById<TextView>(R.id.nit).text =
            getString(R.string.workshop_nit, workshop.id)
        dialogView.findViewById<TextView>(R.id.device).text =
            workshop.deviceId.takeUnless { it.isNullOrBlank() } ?: getString(R.string.not_assigned)

        // Only a status of exactly 1 counts as active; any other value shows as inactive.
        val isActive = workshop.status == 1L
        val statusView = dialogView.findViewById<TextView>(R.id.status)
        statusView.text = getString(
            if (isActive) R.string.active else R.string.inactive
        ).uppercase()
        statusView.setBackgroundResource(
            if (isActive) R.drawable.bg_chip_success else R.drawable.bg_chip_neutral
        )
        statusView.setTextColor(
            getColor(
                if (isActive) R.color.md_on_success_container else R.color.md_on_surface_variant
            )
        )

        val chipTypeView = dialogView.findViewById<TextView>(R.id.chipType)
        chipTypeView.text = getString(R.string.not_assigned)
        // The placeholder stays until the lookup finishes; the chip's Int id is widened to Long to
        // match chipType.
        lifecycleScope.launch {
            val chipTypes = ChipTypeRepository().cached()
            val chip = chipTypes.find { it.id.toLong() == workshop.chipType }
            chipTypeView.text = chip?.name ?: getString(R.string.not_assigned)
        }

        // Using the workshop only selects it; the user still has to press Next to go on.
        MaterialAlertDialogBuilder(this)
            .setView(dialogView)
            .setPositiveButton(R.string.use_workshop) { _, _ -> select(workshop) }
            .setNegativeButton(R.string.close, null)
            .show()
    }

    private fun select(workshop: Workshop) {
        selectedWorkshop = workshop
        val d = resources.displayMetrics.density
        cardViews.forEach { (id, views) ->
            val (card, check) = views
            val selected = id == workshop.id
            check.visibility = if (selected) View.VISIBLE else View.GONE
            card.strokeColor = getColor(
                if (selected) R.color.md_primary else R.color.md_outline_variant
            )
            // Stroke widths are in dp and converted to pixels: at density 2.75 a selected card
            // gets (2 × 2.75).toInt() = 5 px.
            card.strokeWidth = ((if (selected) 2f else 1f) * d).toInt()
        }
    }

    companion object {
        private const val PREFS = "certigsi_prefs"
        private const val KEY_LAST_WORKSHOP = "last_workshop_id"
        private const val NO_ID = -1L
    }
}
