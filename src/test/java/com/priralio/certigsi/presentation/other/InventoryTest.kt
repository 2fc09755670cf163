/*
 * Robolectric tests of the cylinder and regulator lists on the dashboard. Each list is opened, its
 * rows are laid out and checked, and a new item is added through its create screen. After that the
 * dashboard is resumed so the list reloads with one more row. A last test deletes every seeded
 * item and checks the empty state, with no add button, for two roles.
 */
package com.priralio.certigsi.presentation.other

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.priralio.certigsi.presentation.dashboard.cylinders.viewmodels.CylindersViewModel
import com.priralio.certigsi.presentation.dashboard.regulators.viewmodels.RegulatorsViewModel
import com.google.android.material.textfield.TextInputEditText
import com.priralio.certigsi.BackendTest
import com.priralio.certigsi.assertRecreatedWithoutDialog
import com.priralio.certigsi.R
import com.priralio.certigsi.open
import com.priralio.certigsi.presentation.dashboard.cylinders.CreateCylinder
import com.priralio.certigsi.presentation.dashboard.cylinders.CylindersFragment
import com.priralio.certigsi.presentation.dashboard.regulators.CreateRegulator
import com.priralio.certigsi.presentation.dashboard.regulators.RegulatorsFragment
import com.priralio.certigsi.repository.core.CylinderRepository
import com.priralio.certigsi.repository.core.RegulatorRepository
import com.priralio.certigsi.repository.session.SessionRepository
import com.priralio.certigsi.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The cylinder and regulator lists. */
@RunWith(RobolectricTestRunner::class)
class InventoryTest : BackendTest() {

    /**
     * Text of one view inside a list row.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Waits for the adapter to reach the expected size before laying out, because rows appear only
     * after the load finishes.
     */
    private fun rowsOf(shown: Shown<*>, id: Int, size: Int): List<View> {
        val list = shown.view<RecyclerView>(id)
        waitUntil { (list.adapter?.itemCount ?: 0) == size }
        return list.rows()
    }

    @Test
    fun cylindersListDetailAndAdd() {
        signIn("inspector")
        val shown = openDashboardAt<CylindersFragment>(R.id.nav_cylinders)
        val rows = rowsOf(shown, R.id.cylinders, 5)
        assertEquals(View.GONE, shown.view<View>(R.id.emptyState).visibility)
        assertEquals("CIL-1002", text(rows[1], R.id.serial))
        // A cylinder row shows brand and capacity in litres joined by " · ".
        assertEquals("Worthington · 40 L", text(rows[1], R.id.brand))
        assertEquals("Próxima revisión: 2028-06-01", text(rows[1], R.id.nextReview))

        // Tapping a row opens a detail dialog with six fields; the positive button closes it.
        rows[2].performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val detail = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("CIL-1003", "Luxfer", "80", "2016-09-15", "2026-09-15", "2036-09-15"),
            listOf(R.id.serial, R.id.brand, R.id.capacity, R.id.fabricationDate, R.id.nextReview, R.id.expirationDate)
                .map { detail.findViewById<TextView>(it)!!.text.toString() })
        detail.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val add = shown.view<View>(R.id.add)
        assertEquals(View.VISIBLE, add.visibility)
        add.performClick()
        // Robolectric only records the started activity, so the create screen is opened by hand
        // with that same intent.
        val started = shadowOf(shown.activity).nextStartedActivity
        assertEquals(CreateCylinder::class.java.name, started.component!!.className)
        val create = open(CreateCylinder::class.java, started).get()
        // The brand list holds three entries once loaded; index 2 is chosen.
        waitUntil { (create.findViewById<android.widget.Spinner>(R.id.brands).adapter?.count ?: 0) == 3 }
        create.findViewById<android.widget.Spinner>(R.id.brands).setSelection(2)
        // Dates are typed unpadded; the list later shows 2029-1-5 as 2029-01-05.
        mapOf(R.id.serial to "CIL-7777", R.id.capacity to "90", R.id.fabricationDate to "2024-1-5",
            R.id.nextReview to "2029-1-5", R.id.expiration to "2044-1-5")
            .forEach { (id, value) -> create.findViewById<TextInputEditText>(id).setText(value) }
        create.findViewById<Button>(R.id.doCreate).performClick()
        waitUntil { create.isFinishing }

        // Pausing and resuming the dashboard makes the list reload and include the new cylinder as
        // its sixth row.
        shown.comeBack()
        val after = rowsOf(shown, R.id.cylinders, 6)
        assertEquals("CIL-7777", text(after[5], R.id.serial))
        assertEquals("Luxfer · 90 L", text(after[5], R.id.brand))
        assertEquals("Próxima revisión: 2029-01-05", text(after[5], R.id.nextReview))

        // Turned while a detail is open, the screen comes back without it.
        after[5].performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertRecreatedWithoutDialog(shown.activity)
    }

    @Test
    fun regulatorsListAndAdd() {
        signIn("coordinator")
        val shown = openDashboardAt<RegulatorsFragment>(R.id.nav_regulators)
        val rows = rowsOf(shown, R.id.regulators, 3)
        assertEquals(View.GONE, shown.view<View>(R.id.emptyState).visibility)
        assertEquals(listOf("REG-2001", "REG-2002", "REG-2003"), rows.map { text(it, R.id.serial) })
        // A regulator row shows the brand followed by " · #" and a number.
        assertEquals("Lovato · #2", text(rows[1], R.id.brand))

        val add = shown.view<View>(R.id.add)
        assertEquals(View.VISIBLE, add.visibility)
        add.performClick()
        val started = shadowOf(shown.activity).nextStartedActivity
        assertEquals(CreateRegulator::class.java.name, started.component!!.className)
        val create = open(CreateRegulator::class.java, started).get()
        waitUntil { (create.findViewById<android.widget.Spinner>(R.id.brands).adapter?.count ?: 0) == 3 }
        create.findViewById<android.widget.Spinner>(R.id.brands).setSelection(2)
        create.findViewById<TextInputEditText>(R.id.serial).setText("REG-5555")
        create.findViewById<Button>(R.id.doCreate).performClick()
        waitUntil { create.isFinishing }

        shown.comeBack()
        val after = rowsOf(shown, R.id.regulators, 4)
        assertEquals("REG-5555", text(after[3], R.id.serial))
        // The number after "#" for a new regulator is not known in advance, so only the prefix is
        // checked.
        assertTrue(text(after[3], R.id.brand).startsWith("Landi Renzo · #"))
    }

    /** Empty lists show their empty state; only inspector and coordinator get the add button. */
    @Test
    fun emptyStateAndAddButtonPerRole() {
        // The station login deletes all seeded cylinders and regulators through the repositories,
        // so both lists are empty afterwards.
        signIn("station")
        runBlocking {
            listOf("CIL-1001", "CIL-1002", "CIL-1003", "CIL-1004", "CIL-1005").forEach { CylinderRepository().deleteCylinder(it) }
            listOf("REG-2001", "REG-2002", "REG-2003").forEach { RegulatorRepository().deleteRegulator(it) }
        }
        for (login in listOf("station", "root")) {
            // Logs out first so that each role opens a fresh dashboard session.
            runBlocking { SessionRepository().logOut() }
            signIn(login)
            for ((destination, list) in listOf(R.id.nav_cylinders to R.id.cylinders, R.id.nav_regulators to R.id.regulators)) {
                val shown = openDashboardAt<androidx.fragment.app.Fragment>(destination)
                // Waits for the fragment's list model to finish loading, so the empty state
                // reflects the real empty result.
                settle(ViewModelProvider(shown.fragment)[if (list == R.id.cylinders) CylindersViewModel::class.java else RegulatorsViewModel::class.java])
                assertEquals(View.VISIBLE, shown.view<View>(R.id.emptyState).visibility)
                assertEquals(0, shown.view<RecyclerView>(list).adapter!!.itemCount)
                assertEquals(View.GONE, shown.view<View>(R.id.add).visibility)
            }
        }
    }
}
