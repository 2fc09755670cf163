/*
 * Drives the certification form through Robolectric against the test backend that BackendTest
 * provides. The top-level helpers open the form with the workshop and service-type extras and wait
 * for its lookups to load. They also pick from chooser dialogs and date pickers, and read field
 * text and errors. The tests cover three things: a plate lookup filling the form and saving, NFC
 * tags setting the device id only for the first chip type, and each validation message blocking
 * the save.
 */
package com.priralio.certigsi.presentation.certifications

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.priralio.certigsi.BackendTest
import com.priralio.certigsi.R
import com.priralio.certigsi.open
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.presentation.dashboard.certifications.CreateCertification
import com.priralio.certigsi.presentation.dashboard.certifications.adapters.ChosenCylinderAdapter
import com.priralio.certigsi.repository.core.CertificationRepository
import com.priralio.certigsi.repository.core.models.City
import com.priralio.certigsi.repository.core.models.Department
import com.priralio.certigsi.repository.core.models.Cylinder
import com.priralio.certigsi.repository.core.models.toJson
import com.priralio.certigsi.repository.session.SessionRepository
import com.priralio.certigsi.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AlertDialog

/**
 * Runs every task queued on the main looper, so posted UI updates, dialogs and toasts exist before
 * the next step looks for them.
 */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The certification form as ChooseServiceType opens it, once its lists have loaded. */
internal fun openForm(loaded: Boolean = true): ActivityController<CreateCertification> {
    // The form reads these four extras for its header and for the saved record; the long workshop
    // id comes back as the string "800100200" after saving.
    val intent = Intent(RuntimeEnvironment.getApplication(), CreateCertification::class.java)
        .putExtra("WORKSHOP_ID", 800100200L).putExtra("WORKSHOP_NAME", "Taller Gas Norte")
        .putExtra("SERVICE_TYPE_ID", 1L).putExtra("SERVICE_TYPE_NAME", "GLP - revision anual")
    val controller = open(CreateCertification::class.java, intent)
    val form = controller.get()
    // Polls until the spinner overlay is gone. When loaded is true it also waits for both cities
    // and a selected chip type. A caller that has stopped the backend passes false, because those
    // lists then never fill.
    waitUntil {
        form.findViewById<View>(R.id.loading).visibility == View.GONE &&
            (!loaded || (form.spinner(R.id.cities).adapter?.count == 2 && form.spinner(R.id.chips).selectedItem != null))
    }
    return controller
}

/** Robolectric does not always lay out a list again once shown; this does the pass the device would. */
internal fun layOut(view: View) {
    // Uses a 1080 px wide limit and an unbounded height so that every child is measured, not only
    // those that fit a screen.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
}

internal fun Activity.spinner(id: Int) = findViewById<AppCompatSpinner>(id)
internal fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
/**
 * Gives "" when no error is set, so a cleared error can be asserted against "".
 */
internal fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString() ?: ""
/**
 * The cast gives access to the adapter's serials list of chosen cylinders.
 */
internal fun Activity.chosen() = findViewById<RecyclerView>(R.id.chosenCylinders).adapter as ChosenCylinderAdapter

/** Clicks the view that opens a chooser dialog, picks the item and returns the activity this started, if any. */
internal fun Activity.choose(view: Int, item: Int): Intent? {
    // Expects the click to show an AlertDialog with a list; item is both the position and the id
    // passed to performItemClick.
    findViewById<View>(view).performClick()
    idle()
    (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, item.toLong())
    idle()
    // Reading nextStartedActivity consumes it, so each call sees only what this pick started; the
    // result is null when the pick opened nothing.
    return shadowOf(this).nextStartedActivity
}

/** Clicks a date field and accepts the picker on the given date (month 1-based). */
internal fun Activity.pickDate(field: Int, year: Int, month: Int, day: Int) {
    findViewById<View>(field).performClick()
    idle()
    val fm = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager
    // The form shows its picker as a DialogFragment tagged "datePicker"; its dialog is taken as a
    // DatePickerDialog.
    val picker = (fm.findFragmentByTag("datePicker") as DialogFragment).dialog as DatePickerDialog
    // DatePickerDialog months start at 0, so month 3 is sent as 2; pickDate(…, 2025, 3, 5) leaves
    // the field reading "2025-3-5".
    picker.updateDate(year, month - 1, day)
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idle()
}

/** The certification form, its lookups, NFC device id, validation and save. */
@RunWith(RobolectricTestRunner::class)
class CreateCertificationTest : BackendTest() {

    private fun tag(vararg id: Int): Intent {
        // Tag.createMockTag is called through reflection. Each Int is cut to one byte, so
        // tag(0x04, 0xA1, 0x0F) gives three bytes, which the form shows as "04A10F". The tag has
        // no technologies and no extras.
        val tag = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.java)
            .invoke(null, ByteArray(id.size) { id[it].toByte() }, IntArray(0), arrayOf<Bundle>(), 0L) as Tag
        // The intent is passed to controller.newIntent, as when the system hands the activity a
        // freshly read tag.
        return Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
    }

    @Test
    fun aKnownPlateFillsTheFormAndAValidSaveCreatesTheCertification() {
        signIn("inspector")
        val form = openForm().get()
        assertEquals("Taller Gas Norte", form.text(R.id.contextLabel))
        assertEquals("GLP - revision anual", form.text(R.id.serviceBadge))

        // The VIN and plate buttons switch which input layout is visible; the plate layout hides
        // while VIN is shown.
        form.findViewById<View>(R.id.btnVin).performClick()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.vinLayout).visibility)
        assertEquals(View.GONE, form.findViewById<View>(R.id.plateLayout).visibility)
        form.findViewById<View>(R.id.btnPlate).performClick()
        assertEquals(View.GONE, form.findViewById<View>(R.id.vinLayout).visibility)

        // Typing a known plate makes the form look up the vehicle. This fills the device id, the
        // initial certification date, two chosen cylinders and one regulator row, so the test
        // waits for the cylinders to arrive.
        form.findViewById<EditText>(R.id.plate).setText("ABC123")
        waitUntil { form.chosen().itemCount == 2 }
        assertEquals("04A1B2C3D4", form.text(R.id.deviceId))
        assertEquals("2023-06-10", form.text(R.id.initialCertification))
        assertEquals(listOf("CIL-1001", "CIL-1002"), form.chosen().serials)
        val regulator = form.findViewById<android.view.ViewGroup>(R.id.regulatorContainer).getChildAt(0)
        assertEquals("REG-2001", regulator.findViewById<TextView>(R.id.serial).text.toString())

        // Choosing the second department reloads the city list; the wait checks its first city to
        // know the reload is done before choosing city 1.
        form.spinner(R.id.departments).setSelection(1, false)
        waitUntil { (form.spinner(R.id.cities).adapter?.getItem(0) as City?)?.name == "Barranquilla" }
        form.spinner(R.id.cities).setSelection(1, false)
        form.pickDate(R.id.lastCertificationDate, 2025, 3, 5)
        assertEquals("2025-3-5", form.text(R.id.lastCertificationDate))
        // The next certification follows one year after the last one: 2025-3-5 gives 2026-3-5.
        assertEquals("2026-3-5", form.text(R.id.nextCertification))
        form.findViewById<EditText>(R.id.number).setText("CERT-0100")

        form.findViewById<View>(R.id.doCreate).performClick()
        // A successful save finishes the activity, so isFinishing marks the end of the request.
        waitUntil { form.isFinishing }
        // The record is read back by plate through the repository; anything but Result.Success
        // fails the cast and so the test.
        val saved = runBlocking { (CertificationRepository().findLastCertification("ABC123") as Result.Success).data!! }
        assertEquals("CERT-0100", saved.number)
        assertEquals(listOf("CIL-1001", "CIL-1002"), saved.cylinderIds)
        assertEquals("REG-2001", saved.regulatorId)
        assertEquals(8758, saved.cityId)
        assertEquals("04A1B2C3D4", saved.deviceEnabledId)
        assertEquals(1, saved.chipId)
        assertEquals("800100200", saved.workshopId)
        assertEquals(1L, saved.serviceTypeId)
        // The saved date is zero-padded ("2025-03-05") even though the field shows "2025-3-5".
        assertEquals("2025-03-05", saved.lastCertificationDate)
        // Saving also stores the chosen city in the session setting.
        assertEquals(8758, runBlocking { SessionRepository().getSetting().cityId })

        // The next form starts on the stored city, read back from the local cache
        val next = openForm().get()
        // A fresh form opens on the stored city, and its department is selected to match it.
        waitUntil { (next.spinner(R.id.cities).selectedItem as City?)?.id == 8758 }
        assertEquals("Atlántico", (next.spinner(R.id.departments).selectedItem as Department).name)
    }

    @Test
    fun theNfcChipTypeTakesAScannedTagAsDeviceId() {
        signIn("inspector")
        val controller = openForm()
        val form = controller.get()
        val deviceId = form.findViewById<EditText>(R.id.deviceId)
        // With the default chip type the device id cannot be typed and the alert is shown, so it
        // is filled only from a tag.
        assertFalse(deviceId.isEnabled)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.alert).visibility)
        controller.newIntent(tag(0x04, 0xA1, 0x0F))
        assertEquals("04A10F", deviceId.text.toString())

        // The second chip type enables the field and clears it. It also hides the alert, and after
        // that a scanned tag leaves the field empty.
        form.spinner(R.id.chips).setSelection(1, false)
        waitUntil { deviceId.isEnabled }
        assertEquals("", deviceId.text.toString())
        assertEquals(View.GONE, form.findViewById<View>(R.id.alert).visibility)
        controller.newIntent(tag(0x01, 0x02))
        assertEquals("", deviceId.text.toString())
    }

    @Test
    fun eachValidationMessageStopsTheSave() {
        signIn("inspector")
        val form = openForm().get()
        val save = form.findViewById<View>(R.id.doCreate)
        // "abc12" is rejected as a plate, and the next-certification field is emptied so that all
        // three date errors appear.
        form.findViewById<EditText>(R.id.plate).setText("abc12")
        form.findViewById<EditText>(R.id.nextCertification).setText("")
        save.performClick()
        // Toasts and errors are posted, so the looper is run before they are checked.
        idle()
        assertEquals("Placa ingresada no válida", form.error(R.id.plateLayout))
        assertEquals("Seleccione una fecha válida", form.error(R.id.initialCertificationDateLayout))
        assertEquals("Seleccione una fecha válida", form.error(R.id.lastDateCertificationLayout))
        assertEquals("Seleccione una fecha válida", form.error(R.id.nextCertificationDateLayout))
        assertEquals("Ingrese el dispositivo", form.error(R.id.deviceIdLayout))
        assertTrue(ShadowToast.showedToast("Seleccione un regulador"))
        assertTrue(ShadowToast.showedToast("Seleccione un cilindro"))
        // No plate-or-VIN toast appears while some plate text is present, even if that text is
        // malformed.
        assertFalse(ShadowToast.showedToast("Debe ingresar una placa o un vin"))

        form.findViewById<EditText>(R.id.plate).setText("")
        // A cylinder returned by the search screen as JSON under the CYLINDER extra.
        val searched = Intent().putExtra("CYLINDER", Cylinder(brandId = 1, serial = "CIL-1004", capacity = 60).toJson())
        // The same searched cylinder is added twice through chooser item 1, so the list holds a
        // duplicate serial.
        repeat(2) { shadowOf(form).receiveResult(form.choose(R.id.addCylinder, 1)!!, Activity.RESULT_OK, searched) }
        save.performClick()
        idle()
        assertEquals("", form.error(R.id.plateLayout))
        // With the plate now empty, the plate error is cleared and the toast asking for a plate or
        // VIN takes its place.
        assertTrue(ShadowToast.showedToast("Debe ingresar una placa o un vin"))
        assertTrue(ShadowToast.showedToast("No puede repetir cilindros"))
        assertFalse(form.isFinishing)

        // Without the server the department and chip lists stay empty: no city nor chip can be chosen.
        backend.stop()
        // With the server stopped, the department and chip lists never fill, so only the overlay
        // is awaited.
        val offline = openForm(loaded = false).get()
        offline.findViewById<View>(R.id.doCreate).performClick()
        idle()
        assertTrue(ShadowToast.showedToast("Seleccione una ciudad"))
        assertTrue(ShadowToast.showedToast("Seleccione un tipo de chip"))
    }
}
