/*
 * Wraps NFC access: it finds the default adapter, sends tag discoveries to the current activity
 * through foreground dispatch, and reads a tag's ID as a hex string. Android expects enable while
 * resumed and disable before pause, and any IllegalStateException is logged rather than thrown.
 */
package com.priralio.certigsi.presentation.common

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.os.Build
import android.util.Log

object NfcHelper {

    /**
     * Returns null when the device has no NFC service or adapter, so every caller uses safe calls
     * and does nothing in that case.
     */
    fun adapter(context: Context): NfcAdapter? {
        val manager = context.getSystemService(Context.NFC_SERVICE) as? NfcManager
        return manager?.defaultAdapter
    }

    fun isEnabled(context: Context): Boolean = adapter(context)?.isEnabled == true

    fun enableForegroundDispatch(activity: Activity) {
        try {
            val currentClass = activity.javaClass
            // SINGLE_TOP delivers the tag intent to the running instance's onNewIntent instead of
            // starting a new copy.
            val intent = Intent(activity, currentClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // From Android 12 a mutability flag is required, and FLAG_MUTABLE lets the system add
            // the tag extras.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            }
            val pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags)
            // Null filters and tech lists send every discovered tag to this activity.
            adapter(activity)?.enableForegroundDispatch(activity, pendingIntent, null, null)
        } catch (e: IllegalStateException) {
            Log.e("[NFC]", "Error enabling NFC foreground dispatch", e)
        }
    }

    fun disableForegroundDispatch(activity: Activity) {
        try {
            adapter(activity)?.disableForegroundDispatch(activity)
        } catch (e: IllegalStateException) {
            Log.e("[NFC]", "Error disabling NFC foreground dispatch", e)
        }
    }

    fun readSerial(intent: Intent): String? {
        val tag: Tag? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(NfcAdapter.EXTRA_TAG, Tag::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        }
        // Each ID byte becomes two uppercase hex digits with no separator, so bytes 0x04, 0xA1
        // give "04A1". The result is null when the intent carries no tag.
        return tag?.id?.joinToString(separator = "") { "%02X".format(it) }
    }
}
