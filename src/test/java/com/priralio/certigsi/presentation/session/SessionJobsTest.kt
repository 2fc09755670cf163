package com.priralio.certigsi.presentation.session

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.priralio.certigsi.BackendTest
import com.priralio.certigsi.R
import com.priralio.certigsi.open
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.presentation.MainActivity
import com.priralio.certigsi.presentation.dashboard.DashboardActivity
import com.priralio.certigsi.presentation.dashboard.certifications.CertificationsFragment
import com.priralio.certigsi.presentation.other.shownAt
import com.priralio.certigsi.repository.core.CertificationRepository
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stub.BackendStub

@RunWith(RobolectricTestRunner::class)
class SessionJobsTest : BackendTest() {

    private fun hasSession() = runBlocking { SessionRepository().hasSession() }

    private fun startedBy(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun startRoutesBySession() {
        val first = open(MainActivity::class.java).get()
        assertEquals(SignInActivity::class.java.name, startedBy(first))
        assertTrue(first.isFinishing)

        signIn("station")
        val second = open(MainActivity::class.java).get()
        assertEquals(DashboardActivity::class.java.name, startedBy(second))
    }

    private fun submit(login: String, password: String): SignInActivity {
        val activity = open(SignInActivity::class.java).get()
        activity.findViewById<TextInputEditText>(R.id.username).setText(login)
        activity.findViewById<TextInputEditText>(R.id.password).setText(password)
        activity.findViewById<Button>(R.id.doLogin).performClick()
        return activity
    }

    @Test
    fun signInAsEachRoleOpensTheDashboard() {
        listOf("inspector", "coordinator", "root", "station").forEach { login ->
            val activity = submit(login, "secret")
            waitUntil { activity.isFinishing }
            assertEquals(DashboardActivity::class.java.name, startedBy(activity))
            assertTrue(hasSession())
        }
    }

    @Test
    fun signInErrorsShowTheirMessage() {
        val wrong = submit("inspector", "nope")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Usuario o contraseña incorrectos", ShadowToast.getTextOfLatestToast())
        assertFalse(wrong.isFinishing)

        ShadowToast.reset()
        val empty = submit("", "secret")
        waitUntil { true }
        assertEquals("Ingrese el usuario", empty.findViewById<TextInputLayout>(R.id.usernameLayout).error)
        assertNull(empty.findViewById<TextInputLayout>(R.id.passwordLayout).error)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(hasSession())
    }

    private fun openDashboard(login: String): DashboardActivity {
        signIn(login)
        return open(DashboardActivity::class.java).get()
    }

    private fun visibleItems(dashboard: DashboardActivity): List<Int> {
        val menu = dashboard.findViewById<NavigationView>(R.id.nav_view).menu
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
    }

    @Test
    fun dashboardShowsTheRoleDrawerAndHeader() {
        val dashboard = openDashboard("inspector")
        val header = dashboard.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        waitUntil { header.findViewById<TextView>(R.id.email).text.isNotEmpty() }
        assertEquals(
            listOf(R.id.nav_check_vehicle, R.id.nav_certifications, R.id.nav_change_chip, R.id.nav_reports,
                R.id.nav_setting, R.id.exit),
            visibleItems(dashboard)
        )
        assertEquals("Ana Inspectora", header.findViewById<TextView>(R.id.user).text.toString())
        assertEquals("Organismo Certificador GSI", header.findViewById<TextView>(R.id.email).text.toString())
        assertEquals("v1.0.16-37 PROD", dashboard.findViewById<TextView>(R.id.appVersion).text.toString())
        assertEquals(R.id.nav_certifications,
            dashboard.findNavController(R.id.nav_host_fragment_content_dashboard).currentDestination?.id)
    }

    @Test
    fun roleThatDownloadsButDoesNotCertifyLandsOnReports() {
        signIn("coordinator")
        val controller = open(DashboardActivity::class.java)
        val dashboard = controller.get()
        val navController = dashboard.findNavController(R.id.nav_host_fragment_content_dashboard)
        waitUntil { navController.currentDestination?.id == R.id.nav_reports }
        assertEquals(listOf(R.id.nav_certifications, R.id.nav_reports, R.id.nav_setting, R.id.exit), visibleItems(dashboard))

        // The drawer leaves Reports for the certifications list.
        dashboard.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_certifications, 0)
        assertTrue(shownAt<Fragment>(controller, R.id.nav_certifications).fragment is CertificationsFragment)
    }

    @Test
    fun exitAsksThenWipesTheSession() {
        val dashboard = openDashboard("station")
        waitUntil { visibleItems(dashboard).size == 5 }
        val menu = dashboard.findViewById<NavigationView>(R.id.nav_view).menu
        menu.performIdentifierAction(R.id.exit, 0)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(hasSession())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !hasSession() }
        assertEquals(SignInActivity::class.java.name, startedBy(dashboard))
    }

    @Test
    fun refusedTokenWipesTheSessionAndShowsSignIn() {
        val dashboard = openDashboard("inspector")
        backend.stop()
        backend = BackendStub.start(backend.port())
        val result = runBlocking { CertificationRepository().updateChip("ABC123", 1, "04A1") }
        assertEquals("Token no válido", (result as Result.Error).exception.message)
        assertFalse(hasSession())
        waitUntil { dashboard.isFinishing }
        assertEquals(SignInActivity::class.java.name, startedBy(dashboard))
    }
}
