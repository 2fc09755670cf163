/*
 * Builds the dashboard's navigation drawer from the set of destination ids that DashboardViewModel
 * publishes, and sends NFC tag serials to whichever screen is showing. onCreate registers the
 * observers and only then calls model.onCreate. Each drawerMenus emission rebuilds the app bar
 * configuration, hides menu entries, and attaches the logout action and header observers.
 * Foreground dispatch runs only between onResume and onPause, so tag intents arrive through
 * onNewIntent while this activity is in front.
 */
package com.priralio.certigsi.presentation.dashboard

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.NavigationUiSaveStateControl
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.bumptech.glide.Glide
import com.google.android.material.navigation.NavigationView
import com.priralio.certigsi.BuildConfig
import com.priralio.certigsi.R
import com.priralio.certigsi.presentation.common.BaseActivity
import com.priralio.certigsi.presentation.common.NfcHelper
import com.priralio.certigsi.presentation.dashboard.change_chip.ChangeChipFragment
import com.priralio.certigsi.presentation.dashboard.check_vehicle.CheckVehicleFragment
import com.priralio.certigsi.presentation.session.SignInActivity

class DashboardActivity : BaseActivity() {

    /**
     * Set only inside the drawerMenus observer, so it exists only after the view model's first
     * emission; onSupportNavigateUp reads it.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    private val model: DashboardViewModel by viewModels()

    @OptIn(NavigationUiSaveStateControl::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        setSupportActionBar(findViewById(R.id.toolbar))
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        val navController = findNavController(R.id.nav_host_fragment_content_dashboard)
        findViewById<TextView?>(R.id.appVersion).text = getAppVersion()

        // The drawer ids become top-level destinations, so they show the drawer toggle rather than
        // an up arrow; the fallback listener reports up as unhandled when there is nowhere to go.
        model.drawerMenus.observe(this) { drawerItems ->
            appBarConfiguration = AppBarConfiguration.Builder(drawerItems)
                .setOpenableLayout(drawerLayout)
                .setFallbackOnNavigateUpListener { false }
                .build()
            setupActionBarWithNavController(navController, appBarConfiguration)
            // Passing false for saveState means the back stacks of drawer destinations are not
            // saved and restored when switching between them.
            NavigationUI.setupWithNavController(navView, navController, false)
            setupDrawerItemActions(drawerItems, navView)
            setupLogoutAction(navView)
            setupUserInfo(navView)
        }

        model.toDownloadScreen.observe(this) { toDownload ->
            if (toDownload)
                navController.navigate(R.id.nav_reports)
        }

        // Runs after both observers are registered.
        model.onCreate()
    }

    private fun getAppVersion(): String {
        // For example, VERSION_NAME "1.2" and VERSION_CODE 5 give "v1.2-5 PROD"; the PROD suffix
        // is fixed text.
        return "v${BuildConfig.VERSION_NAME}-${BuildConfig.VERSION_CODE} PROD"
    }

    private fun setupDrawerItemActions(drawerItems: Set<Int?>, navView: NavigationView) {
        val menu = navView.menu
        (0 until menu.size()).forEach { index ->
            val menuItem = menu.getItem(index)
            // Hides every item whose id is not in drawerItems, except exit. With drawerItems
            // {nav_reports} and a menu of nav_reports, nav_check and exit, only nav_check is
            // hidden. Items are never made visible again here, so a later emission cannot restore
            // an item that an earlier one hid.
            if (!drawerItems.contains(menuItem.itemId) && menuItem.itemId != R.id.exit) {
                menuItem.isVisible = false
            }
        }
    }

    private fun setupLogoutAction(navView: NavigationView) {
        navView.menu.findItem(R.id.exit)
            .setOnMenuItemClickListener {
                // Asks for confirmation first, and only the "Si" button logs out.
                AlertDialog.Builder(this)
                    .setTitle("Cerrar sesion")
                    .setMessage("¿Desea cerrar la sesion?")
                    .setPositiveButton("Si") { dialog, _ ->
                        model.logOut()
                        dialog.dismiss()
                        // Opens the sign-in screen and finishes this activity, so back does not
                        // return to the dashboard.
                        startActivity(Intent(this, SignInActivity::class.java))
                        finish()
                    }
                    .setNegativeButton("No") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
                // Returning false leaves the click unconsumed, so the menu's default handling
                // still runs.
                return@setOnMenuItemClickListener false
            }
    }

    private fun setupUserInfo(navView: NavigationView) {
        // Name, organism and photo views all live in the first header view.
        val headerView = navView.getHeaderView(0)
        val name = headerView.findViewById<TextView?>(R.id.user)
        val organism = headerView.findViewById<TextView?>(R.id.email)
        val photo = headerView.findViewById<ImageView?>(R.id.profileImage)
        model.inspector.observe(this) { inspector ->
            inspector?.let {
                name.text = inspector.name
                Glide.with(this)
                    .load(inspector.photo)
                    .into(photo)
            }
        }
        // The view with id email shows the organism's name; a null organism leaves the text
        // unchanged.
        model.organism.observe(this) { organismData ->
            organismData?.let {
                organism.text = organismData.name
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_dashboard)
        // When the nav controller cannot go up, the default activity behaviour is used instead.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    override fun onResume() {
        super.onResume()
        NfcHelper.enableForegroundDispatch(this)
    }

    override fun onPause() {
        // Dispatch is disabled before super.onPause, the reverse of onResume, which enables it
        // after super.onResume.
        NfcHelper.disableForegroundDispatch(this)
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        getTagSerial(intent)
    }

    private fun getTagSerial(intent: Intent) {
        // Intents with no readable serial are ignored.
        val serialNumber = NfcHelper.readSerial(intent) ?: return
        // The nav host's primary navigation fragment is the currently shown destination.
        val fragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_dashboard)
            ?.childFragmentManager?.primaryNavigationFragment

        // Screens that handle serials get the value; on any other screen it is only shown in a
        // toast.
        when (fragment) {
            is CheckVehicleFragment -> fragment.onTagSerial(serialNumber)
            is ChangeChipFragment -> fragment.setSerial(serialNumber)
            else -> Toast.makeText(
                this,
                getString(
                    R.string.nfc_serial_read,
                    serialNumber
                ),
                Toast.LENGTH_LONG
            ).show()
        }
    }

}
