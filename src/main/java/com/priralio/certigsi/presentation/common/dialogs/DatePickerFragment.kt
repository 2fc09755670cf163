package com.priralio.certigsi.presentation.common.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.util.Calendar
import java.util.Date

class DatePickerFragment() : UnrestorableDialogFragment() {

    private lateinit var activity: AppCompatActivity

    constructor(activity: AppCompatActivity) : this() {
        this.activity = activity
    }

    private var maxDate: Date? = null
    private var minDate: Date? = null
    private var listener: ((date: String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The picker opens on the current date. With the default maxDate from newInstance, that is
        // also the latest day the user can select.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePicker = DatePickerDialog(
            activity,
            { _, mYear, mMonth, mDay ->
                val selectedDate = "$mYear-${mMonth + 1}-$mDay"
                // The picker's month is zero-based, so index 0 is sent as 1. Parts are not
                // zero-padded, so a single-digit month or day stays one digit, giving year-M-D.
                listener?.invoke(selectedDate)
            }, year, month, day
        )
        // Bounds are applied in epoch milliseconds. A null bound leaves that side of the picker
        // open.
        maxDate?.let {
            datePicker.datePicker.maxDate = it.time
        }
        minDate?.let {
            datePicker.datePicker.minDate = it.time
        }
        return datePicker
    }

    companion object {
        /**
         * @param activity: AppCompatActivity activity that is calling the fragment.
         * @param maxDate: Date max date that the user can select.
         * @param minDate: Date min date that the user can select.
         * @param listener: (date: String) -> Unit pass selected date as string formatted.
         * @return DatePickerFragment with the configuration params.
         */
        fun newInstance(
            activity: AppCompatActivity,
            maxDate: Date = Date(),
            minDate: Date? = null,
            listener: (date: String) -> Unit,
        ): DatePickerFragment {
            // maxDate defaults to now, so future days are blocked unless the caller passes a later
            // date. A null minDate means no lower bound.
            val dialogDatePickerFragment = DatePickerFragment(activity)
            dialogDatePickerFragment.maxDate = maxDate
            dialogDatePickerFragment.minDate = minDate
            dialogDatePickerFragment.listener = listener
            return dialogDatePickerFragment
        }
    }
}
