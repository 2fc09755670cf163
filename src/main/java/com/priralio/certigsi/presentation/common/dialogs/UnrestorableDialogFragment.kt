package com.priralio.certigsi.presentation.common.dialogs

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A dialog that is handed its data and callbacks in code. Re-created by the system after a rotation
 * or a restore, it can't get them back, so it closes instead of showing.
 */
open class UnrestorableDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            showsDialog = false
            dismiss()
        }
    }
}
