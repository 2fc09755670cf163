/*
 * Parses a hyphen-separated year-month-day string into numeric fields and converts them to a
 * Calendar.
 */
package com.priralio.certigsi

import java.util.Calendar

class SimpleDate(val date: String) {
    var year = 0
    var month = 0
    var day = 0


    init {
        val list = date.split("-")

        year = list[0].toInt()
        // Calendar months start at zero, so "2021-03-15" stores month 2.
        month = list[1].toInt() - 1
        day = list[2].toInt()
    }


    fun toCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return calendar
    }
}
