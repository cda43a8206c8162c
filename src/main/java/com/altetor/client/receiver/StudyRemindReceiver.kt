package com.altetor.client.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.altetor.client.R
import com.client.ytkorean.library_base.utils.NotificationsUtils
import com.client.ytkorean.library_base.utils.SpUtils
import java.util.Calendar

/** The study reminder (StudyRemindActivity's settings): a daily alarm at the chosen time whose broadcast, on the chosen days, posts the reminder. */
class StudyRemindReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        if (SpUtils.get<Int>(context, SpUtils.Study_remind_repeat_mode) == 1 && (day == Calendar.SATURDAY || day == Calendar.SUNDAY)) return
        NotificationsUtils.getInstance().showNotify(context.getString(R.string.study_remind_title), context.getString(R.string.study_remind_text))
    }

    companion object {
        /** Sets the alarm from the settings (set when they change and at the app's start); off cancels it. */
        @JvmStatic
        fun schedule(context: Context) {
            val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val remind = PendingIntent.getBroadcast(context, 0, Intent(context, StudyRemindReceiver::class.java), PendingIntent.FLAG_IMMUTABLE)
            alarms.cancel(remind)
            if (SpUtils.get<Boolean>(context, SpUtils.is_Study_remind) != true) return
            val at = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, SpUtils.get<Int>(context, SpUtils.Study_hour) ?: 20)
                set(Calendar.MINUTE, SpUtils.get<Int>(context, SpUtils.Study_Minute) ?: 0)
                set(Calendar.SECOND, 0)
                if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
            }
            alarms.setRepeating(AlarmManager.RTC_WAKEUP, at.timeInMillis, AlarmManager.INTERVAL_DAY, remind)
        }
    }
}
