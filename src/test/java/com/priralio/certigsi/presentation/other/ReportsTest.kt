package com.priralio.certigsi.presentation.other

import android.Manifest
import android.app.DatePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.priralio.certigsi.BackendTest
import com.priralio.certigsi.assertRecreatedWithoutDialog
import com.priralio.certigsi.R
import com.priralio.certigsi.open
import androidx.lifecycle.ViewModelProvider
import com.priralio.certigsi.presentation.dashboard.report.ReportsFragment
import com.priralio.certigsi.presentation.dashboard.report.viewmodels.ReportsViewModel
import com.priralio.certigsi.repository.session.SessionRepository
import com.priralio.certigsi.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipFile

/** Reports for a date range saved in Downloads, buttons per role. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest : BackendTest() {

    /** Stands in for the device's media store: an inserted file is kept under its relative path and name. */
    class MediaStoreStandIn : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri = uri.buildUpon()
            .appendPath(values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            .appendPath(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).build()
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            uri.pathSegments.takeLast(2).let { (path, name) -> File(Environment.getExternalStoragePublicDirectory(path), name) },
            ParcelFileDescriptor.parseMode(mode))
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun pick(shown: Shown<ReportsFragment>, field: Int, year: Int, month: Int, day: Int) {
        shown.view<TextInputEditText>(field).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog && ShadowDialog.getLatestDialog().isShowing }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, month - 1, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !picker.isShowing }
    }

    private fun entries(file: File): Map<String, String> = ZipFile(file).use { zip ->
        zip.entries().toList().associate { it.name to zip.getInputStream(it).readBytes().toString(Charsets.UTF_8) }
    }

    @Test
    fun csvAndXlsForARangeAreSavedInDownloads() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        signIn("coordinator")
        val shown = openDashboardAt<ReportsFragment>(R.id.nav_reports)
        settle(ViewModelProvider(shown.fragment)[ReportsViewModel::class.java])
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.csv, R.id.xls).map { shown.view<View>(it).visibility })
        pick(shown, R.id.from, 2024, 1, 1)
        pick(shown, R.id.to, 2024, 12, 31)
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        shown.view<Button>(R.id.csv).performClick()
        val zip = File(downloads, "info-2024-1-1-2024-12-31.zip")
        waitUntil { zip.length() > 0 && shown.view<Button>(R.id.csv).isEnabled }
        val csv = entries(zip)["certificaciones_900123456.csv"]!!.lines()
        assertEquals(listOf("2,CERT-0002,DEF456", "3,CERT-0003,ABC123"),
            csv.drop(1).filter { it.isNotEmpty() }.map { it.split(",").take(3).joinToString(",") })

        shown.view<Button>(R.id.xls).performClick()
        val xlsx = File(downloads, "sicom-2024-1-1-2024-12-31.xlsx")
        waitUntil { xlsx.length() > 0 && shown.view<Button>(R.id.xls).isEnabled }
        val sheet = entries(xlsx)["xl/worksheets/sheet1.xml"]!!
        assertEquals(listOf("CERT-0002", "CERT-0003"), Regex("CERT-\\d+").findAll(sheet).map { it.value }.toList())

        // A reversed range is refused before anything is asked of the server.
        pick(shown, R.id.from, 2024, 6, 1)
        pick(shown, R.id.to, 2024, 5, 1)
        shown.view<Button>(R.id.csv).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Rango de fecha no válido" }
        assertEquals(false, File(downloads, "info-2024-6-1-2024-5-1.zip").exists())

        // Turned while a date picker is open, the screen comes back without it.
        shown.view<TextInputEditText>(R.id.from).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog && ShadowDialog.getLatestDialog().isShowing }
        assertRecreatedWithoutDialog(shown.activity)
    }

    @Test
    fun downloadButtonsPerRole() {
        for ((login, visible) in listOf("inspector" to View.GONE, "station" to View.GONE, "root" to View.VISIBLE)) {
            runBlocking { SessionRepository().logOut() }
            signIn(login)
            val shown = openDashboardAt<ReportsFragment>(R.id.nav_reports)
            settle(ViewModelProvider(shown.fragment)[ReportsViewModel::class.java])
            assertEquals(visible, shown.view<View>(R.id.csv).visibility)
            assertEquals(visible, shown.view<View>(R.id.xls).visibility)
        }
    }
}
