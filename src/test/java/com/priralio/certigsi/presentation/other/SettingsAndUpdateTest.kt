package com.priralio.certigsi.presentation.other

import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import com.priralio.certigsi.BackendTest
import com.priralio.certigsi.R
import com.priralio.certigsi.open
import com.priralio.certigsi.presentation.common.UpdateChecker
import com.priralio.certigsi.presentation.dashboard.DashboardActivity
import com.priralio.certigsi.presentation.dashboard.certifications.CertificationsFragment
import androidx.lifecycle.ViewModelProvider
import com.priralio.certigsi.presentation.dashboard.settings.SettingFragment
import com.priralio.certigsi.presentation.dashboard.settings.viewmodels.SettingViewModel
import com.priralio.certigsi.repository.core.models.City
import com.priralio.certigsi.repository.core.models.Department
import com.priralio.certigsi.repository.session.SessionRepository
import com.priralio.certigsi.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The settings and the update notice. */
@RunWith(RobolectricTestRunner::class)
class SettingsAndUpdateTest : BackendTest() {

    @Test
    fun savedCityAndItsDepartmentComeBackSelected() {
        signIn("inspector")
        var shown = openDashboardAt<SettingFragment>(R.id.nav_setting)
        var departments = shown.view<Spinner>(R.id.departments)
        var cities = shown.view<Spinner>(R.id.cities)
        waitUntil { (cities.selectedItem as City?)?.name == "Medellín" }
        assertEquals(listOf("Antioquia", "Atlántico", "Valle del Cauca"),
            (0 until departments.count).map { (departments.getItemAtPosition(it) as Department).name })

        departments.setSelection(1)
        waitUntil { (cities.selectedItem as City?)?.name == "Barranquilla" }
        assertEquals(2, cities.count)
        cities.setSelection(1)
        // Paused and resumed (a screen over it), it keeps the department and city on screen.
        shown.comeBack()
        settle(ViewModelProvider(shown.fragment)[SettingViewModel::class.java])
        assertEquals("Atlántico", (departments.selectedItem as Department).name)
        assertEquals("Soledad", (cities.selectedItem as City).name)
        shown.view<Button>(R.id.save).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Configuración guardada" }
        assertEquals(8758, runBlocking { SessionRepository().getSetting() }.cityId)

        // Left and reached again through the drawer, the screen starts afresh from the saved city.
        val drawer = shown.activity.findViewById<NavigationView>(R.id.nav_view).menu
        ShadowToast.reset()
        fun reopen() {
            drawer.performIdentifierAction(R.id.nav_certifications, 0)
            shownAt<CertificationsFragment>(shown.controller, R.id.nav_certifications)
            drawer.performIdentifierAction(R.id.nav_setting, 0)
            shown = shownAt(shown.controller, R.id.nav_setting)
        }
        reopen()
        departments = shown.view(R.id.departments)
        cities = shown.view(R.id.cities)
        waitUntil { (cities.selectedItem as City?)?.name == "Soledad" }
        settle(ViewModelProvider(shown.fragment)[SettingViewModel::class.java])
        assertEquals("Atlántico", (departments.selectedItem as Department).name)
        assertEquals("Soledad", (cities.selectedItem as City).name)
        assertNull(ShadowToast.getTextOfLatestToast())

        // Without the server no city loads, and saving keeps the stored one.
        backend.stop()
        reopen()
        settle(ViewModelProvider(shown.fragment)[SettingViewModel::class.java])
        shown.view<Button>(R.id.save).performClick()
        assertEquals(8758, runBlocking { SessionRepository().getSetting() }.cityId)
    }

    /**
     * UpdateChecker keeps its last fetch time (wall clock), the dismissed version and its open-dialog
     * and in-flight flags for the whole JVM, and skips fetches within 3 minutes of the last one: any
     * screen resumed by an earlier test would keep these tests from fetching. There is no other way
     * in, so these fields are read and reset by reflection.
     */
    private fun updateChecker(name: String, value: Any? = Unit): Any? =
        UpdateChecker::class.java.getDeclaredField(name).apply { isAccessible = true }
            .let { if (value != Unit) it.set(null, value); it.get(null) }

    private fun newNotice(): AlertDialog {
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(R.id.newVersion) != null }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun newerVersionShowsTheNoticeAndLaterKeepsItAway() {
        listOf("lastFetchMs" to 0L, "dismissedVersion" to null, "dialogShowing" to false, "checking" to false)
            .forEach { (field, value) -> updateChecker(field, value) }
        signIn("inspector")
        backend.publishedVersion = "1.0.17"
        val dashboard = open(DashboardActivity::class.java)
        val notice = newNotice()
        val date = LocalDate.now().format(DateTimeFormatter.ofPattern("d 'de' MMMM 'de' yyyy", Locale("es", "ES")))
        assertEquals(listOf("Actualización disponible", "1.0.16", "1.0.17", date,
            "Hay una nueva versión de CertiGSI (1.0.17) disponible."),
            listOf(R.id.title, R.id.currentVersion, R.id.newVersion, R.id.releaseDate, R.id.message).map { notice.text(it) })
        val notes = notice.findViewById<LinearLayout>(R.id.notes)!!
        assertEquals(listOf("• Versión 1.0.17 publicada el ${LocalDate.now()}", "• Actualización opcional"),
            (0 until notes.childCount).map { (notes.getChildAt(it) as TextView).text.toString() })
        assertTrue(shadowOf(notice).isCancelable)
        notice.getButton(AlertDialog.BUTTON_NEGATIVE).apply { assertEquals("Más tarde", text) }.performClick()
        waitUntil { !notice.isShowing && updateChecker("dialogShowing") == false }

        // Resumed again after the gap: the same version is fetched but not shown.
        ShadowDialog.reset()
        updateChecker("lastFetchMs", 0L)
        dashboard.pause().resume()
        waitUntil { updateChecker("lastFetchMs") != 0L && updateChecker("checking") == false }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun mandatoryVersionCannotBePutOff() {
        listOf("lastFetchMs" to 0L, "dialogShowing" to false, "checking" to false).forEach { (field, value) -> updateChecker(field, value) }
        signIn("station")
        backend.publishedVersion = "1.0.18"
        backend.mandatory = true
        val dashboard = open(DashboardActivity::class.java).get()
        val notice = newNotice()
        assertEquals("Actualización obligatoria", notice.text(R.id.title))
        assertEquals("Debe actualizar CertiGSI a la versión 1.0.18 para seguir usándola.", notice.text(R.id.message))
        assertNull(notice.getButton(AlertDialog.BUTTON_NEGATIVE)?.takeIf { it.visibility == android.view.View.VISIBLE })
        assertFalse(shadowOf(notice).isCancelable)
        notice.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(notice.isShowing)

        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { !notice.isShowing }
        val opened = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.endsWith("/downloads/certigsi-1.0.18.apk"))
    }
}
