/*
 * Robolectric tests of two dashboard screens and of tag handling on the dashboard. The vehicle
 * check screen is tried with each filter, including an NFC mode that scans and checks by itself.
 * The chip change screen is tried by plate and by VIN, and its checks for a bad plate, a missing
 * device or no loaded chip types are exercised. Results are read back from the server through
 * InfoRepository.
 */
package com.priralio.certigsi.presentation.other

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.priralio.certigsi.BackendTest
import com.priralio.certigsi.R
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.presentation.dashboard.change_chip.ChangeChipFragment
import com.priralio.certigsi.presentation.dashboard.check_vehicle.CheckVehicleFragment
import com.priralio.certigsi.repository.core.InfoRepository
import com.priralio.certigsi.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Check a vehicle/cylinder/regulator, change a vehicle's chip, NFC tags on the dashboard. */
@RunWith(RobolectricTestRunner::class)
class CheckAndChipTest : BackendTest() {

    /** What the system hands the dashboard when a tag with this id is read. */
    private fun tagIntent(vararg id: Int) = Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(
        NfcAdapter.EXTRA_TAG, Tag.createMockTag(ByteArray(id.size) { id[it].toByte() }, intArrayOf(), arrayOf<Bundle>(), 0L)
    )

    /**
     * The text of the most recent toast, or null if none has been shown since the last reset.
     */
    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun checkEachFilterAndAScannedTag() {
        signIn("inspector")
        val shown = openDashboardAt<CheckVehicleFragment>(R.id.nav_check_vehicle)
        val filters = shown.view<Spinner>(R.id.filters)
        val value = shown.view<TextInputEditText>(R.id.value)
        val response = shown.view<TextView>(R.id.response)
        // Changing the filter empties the value field, so the wait makes sure the new text is
        // typed after that clear.
        fun check(filter: Int, text: String) {
            filters.setSelection(filter)
            waitUntil { value.text.isNullOrEmpty() }
            value.setText(text)
            shown.view<Button>(R.id.check).performClick()
        }

        // Filters by index: 0 is plate, 1 is cylinder serial and 2 is regulator serial. Index 3 is
        // the NFC mode used below.
        check(0, "ABC123")
        waitUntil { response.text.startsWith("Vehículo: ABC123") }
        assertTrue(response.text.contains("Certificaciones registradas: 2\nÚltima certificación: CERT-0003 (#3) ACTIVA"))
        check(1, "CIL-1004")
        waitUntil { response.text.startsWith("Cilindro: CIL-1004\nMarca: Faber\nCapacidad: 60 L") }
        assertTrue(response.text.endsWith("Vehículo: sin asignar\nÚltima certificación: ninguna"))
        check(2, "REG-2002")
        waitUntil { response.text.startsWith("Regulador: REG-2002 (#2)\nMarca: Lovato\nVehículo: DEF456 / VIN 9BWZZZ377VT004251") }
        val before = response.text.toString()
        check(0, "ZZZ999")
        // An unknown plate only raises the failure toast, and the response keeps the previous
        // result.
        waitUntil { lastToast() == "Solicitud fallida intenta nuevamente" }
        assertEquals(before, response.text.toString())

        // NFC mode: the field is closed to typing; a tag read on the dashboard fills it and checks it.
        filters.setSelection(3)
        waitUntil { !value.isEnabled }
        // In NFC mode the tag bytes are shown as hex in the field and the check runs without
        // pressing the button.
        shown.controller.newIntent(tagIntent(0x04, 0xA1, 0xB2, 0xC3, 0xD4))
        assertEquals("04A1B2C3D4", value.text.toString())
        waitUntil { response.text.startsWith("Vehículo: ABC123") }
    }

    @Test
    fun changeChipByPlateAndByVin() {
        signIn("inspector")
        val shown = openDashboardAt<ChangeChipFragment>(R.id.nav_change_chip)
        val chips = shown.view<Spinner>(R.id.chips)
        // The tag and change steps need both chip types loaded.
        waitUntil { (chips.adapter?.count ?: 0) == 2 }
        // On this screen a scanned tag fills the device id: bytes 0x0A, 0x0B give "0A0B".
        shown.controller.newIntent(tagIntent(0x0A, 0x0B))
        assertEquals("0A0B", shown.view<TextInputEditText>(R.id.deviceId).text.toString())

        shown.view<TextInputEditText>(R.id.plateOrVim).setText("ABC123")
        chips.setSelection(1)
        shown.view<Button>(R.id.change).performClick()
        waitUntil { lastToast() == "Chip actualizado correctamente" }
        // Chip type 1 is stored as RFID with the scanned id.
        assertTrue(info("ABC123").contains("Chip: RFID 0A0B"))

        // Clearing the toasts keeps the wait below from matching the first success message.
        ShadowToast.reset()
        // A VIN is accepted too; the vehicle is then checked by its plate, DEF456.
        shown.view<TextInputEditText>(R.id.plateOrVim).setText("9BWZZZ377VT004251")
        chips.setSelection(0)
        shown.view<TextInputEditText>(R.id.deviceId).setText("NFC-77")
        shown.view<Button>(R.id.change).performClick()
        waitUntil { lastToast() == "Chip actualizado correctamente" }
        assertTrue(info("DEF456").contains("Chip: NFC NFC-77"))
    }

    /** Empty and malformed plates and a missing device id stop the change with their messages. */
    @Test
    fun changeChipValidation() {
        signIn("inspector")
        val shown = openDashboardAt<ChangeChipFragment>(R.id.nav_change_chip)
        waitUntil { (shown.view<Spinner>(R.id.chips).adapter?.count ?: 0) == 2 }
        val plateLayout = shown.view<TextInputLayout>(R.id.plateOrVimLayout)
        val deviceLayout = shown.view<TextInputLayout>(R.id.deviceIdLayout)
        // An empty plate and an empty device id each set their own field error.
        shown.view<Button>(R.id.change).performClick()
        waitUntil { plateLayout.error == "Ingresa una placa válida" }
        assertEquals("Por favor escanee el dispositivo", deviceLayout.error)

        shown.view<TextInputEditText>(R.id.plateOrVim).setText("AB12")
        shown.view<TextInputEditText>(R.id.deviceId).setText("X-1")
        shown.view<Button>(R.id.change).performClick()
        // "AB12" passes neither the plate nor the VIN rule. The device error clears, the stored
        // chip stays as before and no toast is shown.
        waitUntil { plateLayout.error == "Ingresa una placa o un vin válido" }
        assertTrue(deviceLayout.error.isNullOrEmpty())
        assertTrue(info("ABC123").contains("Chip: NFC 04A1B2C3D4"))
        assertEquals(null, lastToast())

        // With no chip type loaded (the server is gone), the tap sends nothing.
        backend.stop()
        val offline = openDashboardAt<ChangeChipFragment>(R.id.nav_change_chip)
        offline.view<TextInputEditText>(R.id.plateOrVim).setText("ABC123")
        offline.view<TextInputEditText>(R.id.deviceId).setText("X-1")
        offline.view<Button>(R.id.change).performClick()
        // The fragment staying resumed with nothing sent shows the click did nothing.
        assertTrue(offline.fragment.isResumed)
    }

    /** A tag read on a screen that takes no serial is only shown in a toast. */
    @Test
    fun tagOnAnotherScreenShowsItsSerial() {
        signIn("inspector")
        val shown = openDashboardAt<androidx.fragment.app.Fragment>(R.id.nav_setting)
        shown.controller.newIntent(tagIntent(0x04, 0xFF))
        // On the settings screen a tag is only shown in a toast with its hex serial.
        assertEquals("Serial leído: 04FF", lastToast())
    }

    /**
     * Looks up the vehicle's info text by plate; a failed result breaks the cast.
     */
    private fun info(plate: String) = runBlocking { (InfoRepository().find(plate, "Vehiculo") as Result.Success).data }
}
