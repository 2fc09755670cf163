/*
 * Exercises the cylinder and regulator parts of the certification form against the test backend.
 * It covers picking from inventory, searching cylinders by serial, creating new components,
 * keeping a vehicle's regulator, editing a hydrostatic test date, and removing components or
 * deleting them from inventory. Screens that the form starts are opened separately with the intent
 * it sent, and their results are handed back to it with receiveResult. Inventory is read back
 * through the repositories to confirm what the backend stored.
 */
package com.priralio.certigsi.presentation.certifications

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.priralio.certigsi.BackendTest
import com.priralio.certigsi.assertRecreatedWithoutDialog
import com.priralio.certigsi.R
import com.priralio.certigsi.open
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.presentation.dashboard.cylinders.CreateCylinder
import com.priralio.certigsi.presentation.dashboard.cylinders.SearchCylinder
import com.priralio.certigsi.presentation.dashboard.cylinders.adapters.CylinderAdapter
import com.priralio.certigsi.presentation.dashboard.regulators.CreateRegulator
import com.priralio.certigsi.repository.core.CertificationRepository
import com.priralio.certigsi.repository.core.CylinderRepository
import com.priralio.certigsi.repository.core.RegulatorRepository
import com.priralio.certigsi.repository.core.models.Certification
import com.priralio.certigsi.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Cylinders and regulators chosen on the certification form, created, edited and deleted. */
@RunWith(RobolectricTestRunner::class)
class ComponentsTest : BackendTest() {

    /**
     * Reads the backend's inventory through the repositories, and the cast fails the test if the
     * request returns an error.
     */
    private fun cylinders() = runBlocking { (CylinderRepository().getCylinders() as Result.Success).data }
    private fun regulators() = runBlocking { (RegulatorRepository().getRegulators() as Result.Success).data }

    /** Picks an item of the dialog on screen (a chooser or an inventory list) and returns its label. */
    private fun pick(item: Int): String {
        // The label is read from the adapter before the click, since the click may close the
        // dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val label = dialog.listView.adapter.getItem(item).toString()
        // performItemClick with a null view runs the list's item listener as a tap on that
        // position would.
        dialog.listView.performItemClick(null, item, item.toLong())
        idle()
        return label
    }

    private fun Activity.cylinderRow(serial: String): View {
        val list = findViewById<RecyclerView>(R.id.chosenCylinders)
        var row: View? = null
        // Lays the window out on every pass, because RecyclerView rows only exist after layout,
        // until a row with the given serial is found.
        waitUntil {
            layOut(window.decorView)
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.serial).text.toString() == serial }
            row != null
        }
        return row!!
    }

    /**
     * Returns the serial and meta text of the regulator view, or null when the container has no
     * child.
     */
    private fun Activity.regulatorRow(): Pair<String, String>? =
        findViewById<ViewGroup>(R.id.regulatorContainer).getChildAt(0)
            ?.let { it.findViewById<TextView>(R.id.serial).text.toString() to it.findViewById<TextView>(R.id.meta).text.toString() }

    private fun <T : Activity> Activity.openStarted(type: Class<T>, item: Int, chooser: Int): Pair<android.content.Intent, T> {
        // The returned intent is the one the form started for that chooser item, and the type
        // check confirms which screen the item leads to.
        val intent = choose(chooser, item)!!
        assertEquals(type.name, intent.component!!.className)
        return intent to open(type, intent).get()
    }

    @Test
    fun addsCylindersFromInventoryFromAnotherVehicleAndNew() {
        signIn("inspector")
        val form = openForm().get()
        // Chooser item 0 lists the inventory, and its fourth entry is CIL-1004 of brand Faber.
        form.choose(R.id.addCylinder, 0)
        assertEquals("CIL-1004 — Faber", pick(3))
        assertEquals(listOf("CIL-1004"), form.chosen().serials)

        val (searchIntent, search) = form.openStarted(SearchCylinder::class.java, 1, R.id.addCylinder)
        // The lowercase query still finds the uppercase serials, and CIL-1004 is not among the
        // four results.
        search.findViewById<EditText>(R.id.serial).apply { setText("cil-100") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = search.findViewById<RecyclerView>(R.id.cylinders)
        waitUntil { found.adapter?.itemCount == 4 }
        assertEquals(listOf("CIL-1001", "CIL-1002", "CIL-1003", "CIL-1005"), (found.adapter as CylinderAdapter).cylinders.map { it.serial })
        // The list is scrolled first so that position 2 has a view holder to click.
        found.scrollToPosition(2)
        waitUntil { found.findViewHolderForAdapterPosition(2) != null }
        // Confirm stays disabled until a cylinder is selected.
        assertFalse(search.findViewById<View>(R.id.confirm).isEnabled)
        val row = found.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("CIL-1003", row.findViewById<TextView>(R.id.serial).text.toString())
        row.performClick()
        search.findViewById<View>(R.id.confirm).performClick()
        // Confirm asks once more, and the positive button finishes the search with RESULT_OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        shadowOf(form).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        // The found cylinder is added after the one already chosen.
        assertEquals(listOf("CIL-1004", "CIL-1003"), form.chosen().serials)

        // Chooser item 2 opens the create screen, which has to load its three brands first.
        val (createIntent, create) = form.openStarted(CreateCylinder::class.java, 2, R.id.addCylinder)
        waitUntil { create.spinner(R.id.brands).adapter?.count == 3 }
        // An empty submit marks all five fields at once.
        create.findViewById<View>(R.id.doCreate).performClick()
        idle()
        assertEquals("Serial ingresado no válido", create.error(R.id.serialLayout))
        assertEquals("Capacidad ingresada no válida", create.error(R.id.capacityLayout))
        assertEquals("Fecha de fabribación ingresada no válida", create.error(R.id.fabricationDateLayout))
        assertEquals("Fecha de próxima revisión ingresada no válida", create.error(R.id.nextReviewLayout))
        assertEquals("Fecha de expiración ingresada no válida", create.error(R.id.expirationLayout))
        // The brand at position 2 is saved as brand id 3.
        create.spinner(R.id.brands).setSelection(2, false)
        create.findViewById<EditText>(R.id.serial).setText("CIL-7001")
        // Whole litres, as the view model reads them: a typed decimal point is not taken.
        val capacity = create.findViewById<EditText>(R.id.capacity).apply { text.append("5.0") }
        assertEquals("50", capacity.text.toString())
        // A month argument of 1 is stored as "2024-01-10", that is, January.
        create.pickDate(R.id.fabricationDate, 2024, 1, 10)
        create.pickDate(R.id.nextReview, 2025, 1, 10)
        create.pickDate(R.id.expiration, 2025, 2, 11)
        create.findViewById<View>(R.id.doCreate).performClick()
        // The screen finishes only after the backend has saved the cylinder.
        waitUntil { create.isFinishing }
        assertEquals("", create.error(R.id.serialLayout))
        val saved = cylinders().single { it.serial == "CIL-7001" }
        assertEquals(listOf(3L, 50L, "2024-01-10", "2025-01-10", "2025-02-11"),
            listOf(saved.brandId, saved.capacity, saved.fabricationDate, saved.nextReview, saved.expiration))
        // The create screen's own result code and intent are passed back, and the form appends
        // CIL-7001.
        shadowOf(form).receiveResult(createIntent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        waitUntil { form.chosen().serials == listOf("CIL-1004", "CIL-1003", "CIL-7001") }
    }

    @Test
    fun choosesTheRegulatorFromInventoryNewOrKept() {
        signIn("inspector")
        val form = openForm().get()
        form.choose(R.id.selectRegulator, 0)
        // This is the third inventory regulator, and its row shows the serial with the brand name.
        assertEquals("REG-2003 — Landi Renzo", pick(2))
        assertEquals("REG-2003" to "Landi Renzo", form.regulatorRow())

        val (intent, create) = form.openStarted(CreateRegulator::class.java, 1, R.id.selectRegulator)
        waitUntil { create.spinner(R.id.brands).adapter?.count == 3 }
        create.findViewById<View>(R.id.doCreate).performClick()
        idle()
        // On this screen the layout id is spelled SerialLayout, with a capital S.
        assertEquals("Serial ingresado no válido", create.error(R.id.SerialLayout))
        // Position 1 is brand id 2, which the form's row shows as Lovato.
        create.spinner(R.id.brands).setSelection(1, false)
        create.findViewById<EditText>(R.id.serial).setText("REG-7001")
        create.findViewById<View>(R.id.doCreate).performClick()
        waitUntil { create.isFinishing }
        assertEquals(2, regulators().single { it.serial == "REG-7001" }.brandId)
        shadowOf(form).receiveResult(intent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        waitUntil { form.regulatorRow() == ("REG-7001" to "Lovato") }

        // Typing plate ABC123 loads the vehicle, and its initial certification date appears once
        // the load is done.
        form.findViewById<EditText>(R.id.plate).setText("ABC123")
        waitUntil { form.text(R.id.initialCertification) == "2023-06-10" }
        form.findViewById<View>(R.id.selectRegulator).performClick()
        idle()
        // With a vehicle loaded, the chooser gains a third item that keeps the vehicle's
        // regulator, REG-2001.
        assertEquals("Mantener el regulador actual (REG-2001)", pick(2))
        assertEquals("REG-2001" to "Regulador actual del vehículo", form.regulatorRow())
    }

    @Test
    fun editsAChosenCylindersPhDate() {
        signIn("inspector")
        val form = openForm().get()
        form.findViewById<EditText>(R.id.plate).setText("ABC123")
        // ABC123 has two cylinders on record, and the form lists them once the plate is typed.
        waitUntil { form.chosen().itemCount == 2 }
        form.cylinderRow("CIL-1002").findViewById<View>(R.id.edit).performClick()
        idle()
        val dialog = (form.supportFragmentManager.findFragmentByTag("UPDATE_CYLINDER_DIALOG") as DialogFragment).dialog as android.app.AlertDialog
        val picker = dialog.findViewById<DatePicker>(R.id.date_picker)
        // DatePicker months count from 0, so 5 is June, matching the stored date 2023-06-01.
        assertEquals(listOf(2023, 5, 1), listOf(picker.year, picker.month, picker.dayOfMonth))
        // Month 6 is July, so the new date is 2025-07-20.
        picker.updateDate(2025, 6, 20)
        idle()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accept returns while the PATCH is on its way; the row takes the date once it is answered.
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals("2023-06-01", form.chosen().cylinders.single { it.serial == "CIL-1002" }.lastDateHydrostaticTest)
        // The row shows the date as "2025-7-20" with no leading zero, while the backend stores
        // "2025-07-20". The dialog has closed by then.
        waitUntil { form.chosen().cylinders.single { it.serial == "CIL-1002" }.lastDateHydrostaticTest == "2025-7-20" }
        assertFalse(dialog.isShowing)
        assertEquals("2025-07-20", cylinders().single { it.serial == "CIL-1002" }.lastDateHydrostaticTest)

        // Turned while the dialog is open, the form comes back without it.
        form.cylinderRow("CIL-1002").findViewById<View>(R.id.edit).performClick()
        idle()
        assertRecreatedWithoutDialog(form)
    }

    @Test
    fun componentsMovedToAnotherPlateOnlyVehicleAreNotTakenAsItsOwn() {
        signIn("inspector")
        // CIL-1002 and REG-2001 go to XYZ789, which like ABC123 has no VIN.
        runBlocking {
            CertificationRepository().create(Certification(plate = "XYZ789", vin = "", workshopId = "800100200",
                initialCertificationDate = "2025-01-10", lastCertificationDate = "2025-01-10", nextCertificationDate = "2026-01-10",
                certificationDate = "2025-01-10", deviceEnabledId = "04A1", cityId = 5001, regulatorId = "REG-2001",
                cylinderIds = arrayListOf("CIL-1002"), chipId = 1, status = 1, serviceTypeId = 1L, number = "CERT-0200"))
        }
        val form = openForm().get()
        form.findViewById<EditText>(R.id.plate).setText("ABC123")
        // Waits for ABC123's data to load before reading its components.
        waitUntil { form.text(R.id.initialCertification) == "2023-06-10" }
        // CIL-1002 now belongs to XYZ789's certification, so only CIL-1001 is taken as ABC123's
        // cylinder.
        assertEquals(listOf("CIL-1001"), form.chosen().serials)
        // The regulator is offered as an inventory pick, not as the vehicle's current one.
        assertEquals("REG-2001" to "Tomasetto", form.regulatorRow())
    }

    @Test
    fun createWithNoBrandLoadedAsksForTheBrand() {
        signIn("inspector")
        // The backend is stopped after sign-in, so no brands load and the spinner has nothing
        // selected.
        backend.stop()
        for (type in listOf(CreateCylinder::class.java, CreateRegulator::class.java)) {
            val create = open(type).get()
            create.findViewById<View>(R.id.doCreate).performClick()
            idle()
            // Both create screens refuse to save without a brand and stay open.
            assertEquals("Marca selecciona no válida", ShadowToast.getTextOfLatestToast())
            assertFalse(create.isFinishing)
        }
    }

    @Test
    fun removesChosenComponentsAndDeletesFreeOnesFromInventory() {
        signIn("inspector")
        val form = openForm().get()
        form.findViewById<EditText>(R.id.plate).setText("ABC123")
        waitUntil { form.chosen().itemCount == 2 }
        // A vehicle's cylinder and its kept regulator are only taken off the form.
        form.cylinderRow("CIL-1001").findViewById<View>(R.id.remove).performClick()
        // Only the removed row leaves the form.
        assertEquals(listOf("CIL-1002"), form.chosen().serials)
        form.findViewById<ViewGroup>(R.id.regulatorContainer).getChildAt(0).findViewById<View>(R.id.remove).performClick()
        assertEquals(null, form.regulatorRow())
        // Taking them off the form leaves both in the backend's inventory.
        assertTrue(cylinders().any { it.serial == "CIL-1001" } && regulators().any { it.serial == "REG-2001" })

        form.choose(R.id.addCylinder, 0)
        // In this test, CIL-1004 is the third inventory entry.
        assertEquals("CIL-1004 — Faber", pick(2))
        form.cylinderRow("CIL-1004").findViewById<View>(R.id.remove).performClick()
        // Removing an inventory pick opens a chooser, whose item 1 deletes the component from
        // inventory after a confirmation.
        idle()
        assertEquals("Eliminar del inventario", pick(1))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the deletion, the form drops the row and a toast names the component.
        waitUntil { form.chosen().serials == listOf("CIL-1002") }
        assertEquals("Componente CIL-1004 eliminado", ShadowToast.getTextOfLatestToast())
        assertFalse(cylinders().any { it.serial == "CIL-1004" })

        // The same flow for a regulator picked from inventory empties the regulator slot and
        // deletes REG-2003.
        form.choose(R.id.selectRegulator, 0)
        assertEquals("REG-2003 — Landi Renzo", pick(2))
        form.findViewById<ViewGroup>(R.id.regulatorContainer).getChildAt(0).findViewById<View>(R.id.remove).performClick()
        idle()
        pick(1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { form.regulatorRow() == null }
        // With no regulator chosen, the empty placeholder shows.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.regulatorEmpty).visibility)
        assertFalse(regulators().any { it.serial == "REG-2003" })
    }
}
