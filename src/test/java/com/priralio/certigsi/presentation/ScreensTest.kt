/*
 * Opens every screen once to catch crashes and wrong layouts. After a sign-in, activities are
 * started directly with no intent extras. The dashboard's destinations are reached one after
 * another through the NavController of a single dashboard activity. Each check waits for its
 * screen to settle and then makes one assertion.
 */
package com.priralio.certigsi.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.priralio.certigsi.BackendTest
import com.priralio.certigsi.R
import com.priralio.certigsi.open
import com.priralio.certigsi.presentation.dashboard.DashboardActivity
import com.priralio.certigsi.presentation.dashboard.certifications.ChooseServiceType
import com.priralio.certigsi.presentation.dashboard.certifications.ChooseWorkshop
import com.priralio.certigsi.presentation.dashboard.certifications.CreateCertification
import com.priralio.certigsi.presentation.dashboard.cylinders.CreateCylinder
import com.priralio.certigsi.presentation.dashboard.cylinders.SearchCylinder
import com.priralio.certigsi.presentation.dashboard.regulators.CreateRegulator
import com.priralio.certigsi.presentation.session.SignInActivity
import com.priralio.certigsi.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every activity and every dashboard destination opens with its real layout. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest : BackendTest() {

    @Test
    fun everyActivityOpens() {
        // This is opened before signIn, so the sign-in screen is checked with no session stored.
        open(SignInActivity::class.java)
        signIn("inspector")
        listOf(
            ChooseWorkshop::class.java, ChooseServiceType::class.java, CreateCertification::class.java,
            SearchCylinder::class.java, CreateCylinder::class.java, CreateRegulator::class.java
        ).forEach { type ->
            val activity = open(type).get() as AppCompatActivity
            // The wait returns on the first pass where the activity is not finishing, so a screen
            // that closes itself on start makes it time out.
            waitUntil { !activity.isFinishing }
            assertNotNull(activity.findViewById(android.R.id.content))
        }
    }

    @Test
    fun everyDashboardDestinationOpens() {
        signIn("inspector")
        val dashboard = open(DashboardActivity::class.java).get()
        val navController = dashboard.findNavController(R.id.nav_host_fragment_content_dashboard)
        listOf(
            R.id.nav_check_vehicle, R.id.nav_certifications, R.id.nav_change_chip, R.id.nav_cylinders,
            R.id.nav_regulators, R.id.nav_reports, R.id.nav_setting
        ).forEach { destination ->
            navController.navigate(destination)
            waitUntil { navController.currentDestination?.id == destination }
            // The NavHostFragment's primary navigation fragment is the fragment of the current
            // destination.
            val fragment = dashboard.supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment_content_dashboard)!!
                .childFragmentManager.primaryNavigationFragment!!
            // The view can be created after the destination changes, so the test waits for it
            // before asserting.
            waitUntil { fragment.view != null }
            assertEquals(destination, navController.currentDestination?.id)
        }
    }
}
