/*
 * Converts between epoch milliseconds and short time strings using SimpleDateFormat. Each call
 * builds a new formatter with the default locale and time zone, so results depend on the device
 * zone. Parsing throws ParseException when the text does not match the pattern.
 */
package com.altetor.client.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class TimeUtils {
    companion object{
        /*
     * 讲时间戳转换为时间
     */
        fun stampToDate(s: Long): String {
            val res: String
            //设置想要的时间格式
            val simpleDateFormat = SimpleDateFormat("ss")
            val date = Date(s)
            res = simpleDateFormat.format(date)
            return res
        }
        fun stampToDatee(s: Long): String {
            val res: String
            //设置想要的时间格式
            val simpleDateFormat = SimpleDateFormat("mm:ss")
            val date = Date(s)
            res = simpleDateFormat.format(date)
            return res
        }
        /*
         * 将时间转换为时间戳
         */
        @Throws(ParseException::class)
        fun dateToStamp(s: String?): Long? {
            val res: Long
            // The text is read as seconds on the epoch day in the default zone, so "05" parses to
            // 5000 only when that zone is UTC.
            val simpleDateFormat = SimpleDateFormat("ss")
            val date = simpleDateFormat.parse(s)
            res = date.time
            return res
        }

        fun dateToStamppy(s: String?): Long? {
            val res: Long
            // Worked example: in UTC, "00:01:05.250" parses to 65250. Other zones shift the result
            // by their offset.
            val simpleDateFormat = SimpleDateFormat("HH:mm:ss.SSS")
            val date = simpleDateFormat.parse(s)
            res = date.time
            return res
        }
    }

}
