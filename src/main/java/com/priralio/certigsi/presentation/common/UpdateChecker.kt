/*
 * Checks for a newer app version on the server and shows an update dialog when one is found.
 * `check` runs `fetchUpdateInfo` on a background thread, which downloads the version JSON and
 * keeps it only when `compareVersions` ranks it above the installed version. The result is passed
 * to the UI thread for `showUpdateDialog`. Four plain fields in this singleton persist across
 * calls: `lastFetchMs` and `checking` throttle fetches, `dialogShowing` blocks new checks while a
 * dialog is open, and `dismissedVersion` suppresses a version the user skipped.
 */
package com.priralio.certigsi.presentation.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.priralio.certigsi.BuildConfig
import com.priralio.certigsi.R
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * Comprueba la versión publicada en el servidor y avisa con un diálogo
 * cuando hay una actualización disponible.
 *
 * Los intentos muy juntos se omiten con [MIN_FETCH_GAP_MS], salvo que se fuerce.
 */
object UpdateChecker {

    /** Frecuencia del chequeo en primer plano (15 min). */
    const val POLL_INTERVAL_MS = 15 * 60 * 1000L

    /** Intervalo mínimo entre descargas del JSON (3 min). */
    private const val MIN_FETCH_GAP_MS = 3 * 60 * 1000L

    /**
     * Set when an attempt starts, even one that later fails. Starting at 0 lets the first call
     * through.
     */
    private var lastFetchMs = 0L
    private var checking = false
    private var dialogShowing = false
    /**
     * Held only in memory, so it resets when the process restarts.
     */
    private var dismissedVersion: String? = null

    fun check(activity: Activity, force: Boolean = false) {
        val now = System.currentTimeMillis()
        // Applies even when `force` is true: a running check or an open dialog always wins.
        if (checking || dialogShowing) return
        // Example: a fetch at 10:00 and an unforced call at 10:02 gives 120000 < 180000, so the
        // call is skipped.
        if (!force && now - lastFetchMs < MIN_FETCH_GAP_MS) return
        checking = true
        lastFetchMs = now
        Thread {
            val info = fetchUpdateInfo()
            // Cleared before the result is checked, so failed or empty fetches also allow later
            // attempts.
            checking = false
            // No se vuelve a molestar con una versión que el usuario ya descartó esta sesión
            if (info == null || info.version == dismissedVersion) return@Thread
            activity.runOnUiThread {
                // The fetch may finish after the activity has closed, so the dialog is only shown
                // for a live activity.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    showUpdateDialog(activity, info)
                }
            }
        }.start()
    }

    /** Compara versiones semánticas ("1.0.8" vs "1.0.10") tramo a tramo. */
    fun compareVersions(current: String, server: String): Int {
        // Drops any suffix after the first '-' and turns non-numeric segments into 0, e.g.
        // "1.0.10-beta" becomes [1, 0, 10].
        fun parts(v: String) = v.substringBefore('-')
            .split('.')
            .map { it.toIntOrNull() ?: 0 }

        val a = parts(current)
        val b = parts(server)
        // Missing segments count as 0, so "1.0" equals "1.0.0". Example: "1.0.8" vs "1.0.10"
        // differ at index 2, where 8 < 10, so the result is -1.
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x < y) return -1
            if (x > y) return 1
        }
        return 0
    }

    private fun fetchUpdateInfo(): UpdateInfo? = try {
        // Query única para esquivar cachés intermedias
        val url = URL("${Constants.VERSION_CHECK_URL}?t=${System.currentTimeMillis()}")
        val conn = (url.openConnection() as HttpURLConnection).apply {
            connectTimeout = 10_000
            readTimeout = 10_000
            setRequestProperty("Cache-Control", "no-cache")
        }
        // The connection is disconnected in `finally`, even when reading throws.
        val body = try { conn.inputStream.bufferedReader().use { it.readText() } } finally { conn.disconnect() }
        val json = JSONObject(body)
        val info = UpdateInfo(
            version = json.optString("version"),
            urlDescarga = json.optString("url_descarga"),
            obligatoria = json.optBoolean("actualizacion_obligatoria"),
            mensaje = json.optString("mensaje"),
            notas = json.optJSONArray("notas_version")?.let { arr ->
                (0 until arr.length()).map { arr.optString(it) }
            } ?: emptyList(),
            fechaPublicacion = json.optString("fecha_publicacion"),
        )
        // A missing "version" key yields "" from `optString`, which is treated as no update. Equal
        // or older server versions also give null.
        if (info.version.isEmpty()) null
        else if (compareVersions(appVersion(), info.version) < 0) info else null
    } catch (e: Exception) {
        // Network and JSON errors are only logged, and the caller sees them as "no update".
        Log.e("[Update]", "Error verificando actualizaciones", e)
        null
    }

    /**
     * Strips the suffix the same way as `compareVersions`, so the dialog shows the compared value.
     */
    private fun appVersion(): String = BuildConfig.VERSION_NAME.substringBefore('-')

    private fun showUpdateDialog(activity: Activity, info: UpdateInfo) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_app_update, null)
        view.findViewById<TextView>(R.id.title).text = activity.getString(
            if (info.obligatoria) R.string.update_required_title else R.string.update_available
        )
        view.findViewById<TextView>(R.id.subtitle).text = activity.getString(
            if (info.obligatoria) R.string.update_required_subtitle else R.string.update_available_subtitle
        )
        view.findViewById<TextView>(R.id.currentVersion).text = appVersion()
        view.findViewById<TextView>(R.id.newVersion).text = info.version
        view.findViewById<TextView>(R.id.releaseDate).text = formatDate(info.fechaPublicacion)
        view.findViewById<TextView>(R.id.message).text = info.mensaje

        val notesBox = view.findViewById<LinearLayout>(R.id.notes)
        val notesTitle = view.findViewById<TextView>(R.id.notesTitle)
        // Only the title needs hiding, because `notesBox` has no children in this case.
        if (info.notas.isEmpty()) {
            notesTitle.visibility = View.GONE
        } else {
            info.notas.forEach { nota ->
                notesBox.addView(TextView(activity).apply { text = "• $nota" })
            }
        }

        // Set before the dialog is built, so overlapping `check` calls return early. Only the
        // dismiss listener clears it.
        dialogShowing = true
        val dialog = MaterialAlertDialogBuilder(activity)
            .setView(view)
            .setCancelable(!info.obligatoria)
            .setPositiveButton(R.string.update_now) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.urlDescarga)))
                // For a mandatory update, opening the download does not record a dismissal, so the
                // dialog returns on the next check.
                if (!info.obligatoria) dismissedVersion = info.version
            }
            .setOnDismissListener { dialogShowing = false }
            .create()
        // A mandatory dialog has no "later" button and cannot be cancelled.
        if (!info.obligatoria) {
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.update_later)) { _, _ ->
                dismissedVersion = info.version
            }
        }
        dialog.show()
    }

    private fun formatDate(fecha: String): String = try {
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(fecha)
        // A null parse result falls back to today's date.
        SimpleDateFormat("d 'de' MMMM 'de' yyyy", Locale("es", "ES")).format(date ?: Date())
    } catch (e: Exception) {
        // Any parse failure shows the server's raw text.
        fecha
    }

    data class UpdateInfo(
        val version: String,
        val urlDescarga: String,
        val obligatoria: Boolean,
        val mensaje: String,
        val notas: List<String>,
        val fechaPublicacion: String,
    )
}
