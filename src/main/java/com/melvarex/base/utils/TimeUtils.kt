/*
 * Tells whether a millisecond timestamp falls on today's date by comparing its year, month and day
 * with DateTime.now().
 */
package com.melvarex.base.utils

import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Date

object TimeUtils {

    fun isSameDay(milliseconds:Long):Boolean{
        // Formatting to a date-only string and parsing it back drops the time of day before the
        // comparison.
        val time = SimpleDateFormat("yyyy-MM-dd").format(Date(milliseconds))
        val dateTime = DateTime.parse(time)
        val year = dateTime.year
        val month=dateTime.monthOfYear().get()
        val day=dateTime.dayOfMonth().get()
        val dataTime = DateTime.now()
        val nowYear = dataTime.year
        val nowMonth = dataTime.monthOfYear().get()
        val nowDay = dataTime.dayOfMonth().get()
        return (year==nowYear)&&(month==nowMonth)&&(day==nowDay)
    }

}
