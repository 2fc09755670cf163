/*
 * Drives the certification screens against the backend's seeded data. It covers the dashboard list
 * and its detail dialog, deletion through two confirmations, the role rule for the add button, and
 * the two steps before the form: choosing a workshop, then a service type. Each test signs in
 * first, because the screens load with the stored session. The helpers find rows and dialogs
 * through the fragment managers and Robolectric shadows. They wait with waitUntil, since loaded
 * results only reach the views when the main looper runs.
 */
package com.priralio.certigsi.presentation.certifications

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.priralio.certigsi.BackendTest
import com.priralio.certigsi.assertRecreatedWithoutDialog
import com.priralio.certigsi.R
import com.priralio.certigsi.open
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.presentation.dashboard.DashboardActivity
import com.priralio.certigsi.presentation.dashboard.certifications.ChooseServiceType
import com.priralio.certigsi.presentation.dashboard.certifications.ChooseWorkshop
import com.priralio.certigsi.presentation.dashboard.certifications.CreateCertification
import com.priralio.certigsi.repository.core.CertificationRepository
import com.priralio.certigsi.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The certifications list, its detail and delete, choosing the workshop and the service type. */
@RunWith(RobolectricTestRunner::class)
class CertificationsTest : BackendTest() {

    /** Opens the dashboard on nav_certifications and returns the fragment, once its list has loaded. */
    private fun certificationsScreen(landsOnReports: Boolean = false): Fragment {
        val dashboard = open(DashboardActivity::class.java).get()
        val nav = dashboard.findNavController(R.id.nav_host_fragment_content_dashboard)
        // For roles whose dashboard starts on nav_reports, the helper waits for that start and
        // then navigates to the certifications list itself.
        if (landsOnReports) {
            waitUntil { nav.currentDestination?.id == R.id.nav_reports }
            nav.navigate(R.id.nav_certifications)
            idle()
        }
        val fragment = dashboard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_dashboard)!!
            .childFragmentManager.primaryNavigationFragment!!
        // Loaded means the spinner is gone and at least one row is on screen, so this helper
        // cannot be used when the list is expected to be empty.
        waitUntil { fragment.view?.findViewById<View>(R.id.loading)?.visibility == View.GONE && rows(fragment).isNotEmpty() }
        return fragment
    }

    private fun rows(fragment: Fragment): List<View> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.certifications)
        // Only the rows the RecyclerView has attached as children are returned, not every adapter
        // item.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun openDetail(fragment: Fragment, row: Int): DialogFragment {
        rows(fragment)[row].performClick()
        lateinit var detail: DialogFragment
        // The dialog fragment is looked up by its tag in the list fragment's own child manager.
        // The wait ends only once its dialog is showing, not when the fragment is merely added.
        waitUntil {
            fragment.childFragmentManager.findFragmentByTag("CertificationDetailDialogFragment")
                ?.let { detail = it as DialogFragment; it.dialog?.isShowing == true } ?: false
        }
        return detail
    }

    @Test
    fun listsCertificationsAndShowsTheDetailWithItsCylinders() {
        signIn("inspector")
        val fragment = certificationsScreen()
        // Waits until all three seeded certifications are on screen.
        waitUntil { rows(fragment).size == 3 }
        val rows = rows(fragment)
        // Rows come newest first: certification 3 is at the top and 1 at the bottom. Each meta
        // line joins the number and the workshop id with a middle dot, as in "Cert #3 ·
        // 800100200".
        assertEquals(listOf("ABC123", "DEF456", "ABC123"), rows.map { it.text(R.id.plate) })
        assertEquals(listOf("Cert #3 · 800100200", "Cert #2 · 800300400", "Cert #1 · 800100200"), rows.map { it.text(R.id.meta) })
        assertEquals(listOf("ACTIVA", "ACTIVA", "INACTIVA"), rows.map { it.text(R.id.status) })
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.emptyState).visibility)

        val dialog = openDetail(fragment, 0).dialog!!
        assertEquals("3", dialog.findViewById<TextView>(R.id.id).text.toString())
        assertEquals("ABC123", dialog.findViewById<TextView>(R.id.plate).text.toString())
        assertEquals("Ana Inspectora", dialog.findViewById<TextView>(R.id.inspectorName).text.toString())
        assertEquals("2024-05-15", dialog.findViewById<TextView>(R.id.certificationDate).text.toString())
        val cylinders = dialog.findViewById<RecyclerView>(R.id.cylinders)
        // The dialog's RecyclerView has no child rows until a layout pass runs.
        layOut(dialog.window!!.decorView)
        assertEquals(listOf("CIL-1001", "CIL-1002"), (0 until 2).map { cylinders.getChildAt(it).text(R.id.serial) })

        // Turned while open, the screen comes back without the detail.
        assertRecreatedWithoutDialog(fragment.requireActivity())
    }

    @Test
    fun addButtonOnlyForInspectorAndStationAndEmptyStateWithoutCertifications() {
        // Station and inspector see the add button, while coordinator and root do not. The
        // dashboard of those two roles opens on nav_reports, which is what visible == View.GONE
        // passes on as landsOnReports.
        for ((login, visible) in listOf("station" to View.VISIBLE, "coordinator" to View.GONE, "root" to View.GONE, "inspector" to View.VISIBLE)) {
            signIn(login)
            val fragment = certificationsScreen(landsOnReports = visible == View.GONE)
            waitUntil { fragment.requireView().findViewById<View>(R.id.add).visibility == visible }
        }
        // All three seeded certifications are deleted through the repository, using the session of
        // the last role signed in, inspector.
        runBlocking { (1L..3L).forEach { assertTrue(CertificationRepository().delete(it) is Result.Success) } }
        // certificationsScreen waits for at least one row, so the empty list is checked on a
        // dashboard opened here directly.
        val controller = open(DashboardActivity::class.java)
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_dashboard)!!
            .childFragmentManager.primaryNavigationFragment!!
        waitUntil { fragment.view?.findViewById<View>(R.id.emptyState)?.visibility == View.VISIBLE }
        assertEquals(0, rows(fragment).size)
    }

    @Test
    fun deletesFromTheDetailAfterTwoConfirmations() {
        signIn("inspector")
        val fragment = certificationsScreen()
        waitUntil { rows(fragment).size == 3 }
        // Row 1 is certification 2, plate DEF456, as the first confirmation message shows.
        val detail = openDetail(fragment, 1)
        detail.dialog!!.findViewById<View>(R.id.delete).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val first = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(first).message.toString().contains("#2 del vehiculo DEF456"))
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until a newer alert replaces the first one; that newer alert is the second
        // confirmation.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() !== first }
        val second = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(second).message.toString().startsWith("Esta seguro"))
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the second confirmation, the list reloads without certification 2.
        waitUntil { rows(fragment).size == 2 }
        assertEquals(listOf("Cert #3 · 800100200", "Cert #1 · 800100200"), rows(fragment).map { it.text(R.id.meta) })
        // The backend now holds only certifications 3 and 1, in that order.
        val left = runBlocking { (CertificationRepository().list() as Result.Success).data }
        assertEquals(listOf(3L, 1L), left.map { it.id })
    }

    private fun cards(activity: Activity): List<View> {
        // The LinearLayout has one child view per workshop, with no recycling.
        val list = activity.findViewById<LinearLayout>(R.id.workshopsList)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Opens a card's info dialog and returns the dialog once the chip type name has been looked up. */
    private fun info(card: View, chip: String): AlertDialog {
        card.findViewById<View>(R.id.info).performClick()
        lateinit var dialog: AlertDialog
        // The latest dialog is read again on every pass. The wait ends when its chip type field
        // shows the expected name, which is filled in after a lookup.
        waitUntil {
            dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<TextView>(R.id.chipType)!!.text.toString() == chip
        }
        return dialog
    }

    @Test
    fun choosesAWorkshopLastUsedFirstWithItsInfo() {
        signIn("inspector")
        // The chosen workshop is remembered in these preferences under last_workshop_id.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("certigsi_prefs", Context.MODE_PRIVATE)
        var screen = open(ChooseWorkshop::class.java).get()
        waitUntil { cards(screen).size == 2 }
        assertEquals(listOf("Taller Gas Norte", "Taller Conversiones Sur"), cards(screen).map { it.text(R.id.name) })
        // With nothing selected, next only shows a toast and starts no activity.
        screen.findViewById<View>(R.id.next).performClick()
        assertEquals("Por favor seleccione un taller", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(screen).nextStartedActivity)

        val active = info(cards(screen)[0], "NFC")
        assertEquals("NIT: 800100200", active.findViewById<TextView>(R.id.nit)!!.text.toString())
        assertEquals("NFC-LECTOR-01", active.findViewById<TextView>(R.id.device)!!.text.toString())
        assertEquals("ACTIVO", active.findViewById<TextView>(R.id.status)!!.text.toString())
        // The negative button closes the info dialog, while the positive one, used below, selects
        // the workshop.
        active.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        val inactive = info(cards(screen)[1], "RFID")
        assertEquals("No asignado", inactive.findViewById<TextView>(R.id.device)!!.text.toString())
        assertEquals("INACTIVO", inactive.findViewById<TextView>(R.id.status)!!.text.toString())
        // Accepting selects the workshop even though its status is INACTIVO.
        inactive.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(View.VISIBLE, cards(screen)[1].findViewById<View>(R.id.check).visibility)
        screen.findViewById<View>(R.id.next).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ChooseServiceType::class.java.name, next.component!!.className)
        // The workshop is passed on by its id 800300400 and its name, and the same id is saved as
        // the last one used. getLongExtra would return the default 0 if the extra were absent.
        assertEquals(800300400L, next.getLongExtra("WORKSHOP_ID", 0))
        assertEquals("Taller Conversiones Sur", next.getStringExtra("WORKSHOP_NAME"))
        assertEquals(800300400L, prefs.getLong("last_workshop_id", -1))

        // Opened again, the screen puts the last used workshop at the top with its recent tag.
        // That workshop is already selected, so next passes its id without a tap.
        screen = open(ChooseWorkshop::class.java).get()
        waitUntil { cards(screen).size == 2 }
        val first = cards(screen)[0]
        assertEquals("Taller Conversiones Sur", first.text(R.id.name))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.recentTag).visibility)
        assertEquals(View.GONE, cards(screen)[1].findViewById<View>(R.id.recentTag).visibility)
        screen.findViewById<View>(R.id.next).performClick()
        assertEquals(800300400L, shadowOf(screen).nextStartedActivity.getLongExtra("WORKSHOP_ID", 0))
    }

    @Test
    fun choosesTheServiceTypeWithTheAnnualGlpRevisionPreselected() {
        signIn("inspector")
        // The intent carries the extras ChooseWorkshop sends, so this screen is tested on its own.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChooseServiceType::class.java)
            .putExtra("WORKSHOP_ID", 800100200L).putExtra("WORKSHOP_NAME", "Taller Gas Norte")
        val screen = open(ChooseServiceType::class.java, intent).get()
        val list = screen.findViewById<LinearLayout>(R.id.serviceList)
        waitUntil { list.childCount == 3 }
        // Of the three service types, only the first, the annual GLP revision, starts selected.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), (0 until 3).map { list.getChildAt(it).findViewById<View>(R.id.check).visibility })
        screen.findViewById<View>(R.id.next).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Taller Gas Norte", dialog.findViewById<TextView>(R.id.workshopName)!!.text.toString())
        // The confirmation shows the service name in capitals, while the extra passed on keeps the
        // spelling "GLP - revision anual".
        assertEquals("GLP - REVISION ANUAL", dialog.findViewById<TextView>(R.id.serviceName)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CreateCertification::class.java.name, next.component!!.className)
        assertEquals(800100200L, next.getLongExtra("WORKSHOP_ID", 0))
        assertEquals(1L, next.getLongExtra("SERVICE_TYPE_ID", 0))
        assertEquals("GLP - revision anual", next.getStringExtra("SERVICE_TYPE_NAME"))
    }
}
