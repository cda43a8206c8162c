/*
 * Reads the reminder settings from SpUtils each time they are shown and writes each change
 * straight back, so the stored values are the screen's only state. A switch or time change is
 * stored first and StudyRemindReceiver.schedule is called after that, so scheduling happens with
 * the new values in place. Every change ends by refreshing the labels through showSettings.
 */
package com.altetor.client.ui.me

import com.altetor.client.R
import com.altetor.client.receiver.StudyRemindReceiver
import com.altetor.client.ui.ShellBaseActivity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.client.ytkorean.library_base.utils.SpUtils
import kotlinx.android.synthetic.main.activity_study_remind.*
import java.util.Calendar

/**
 * The daily study reminder (学习提醒), opened from the profile tab: whether it is on, how it repeats
 * (0 every day, 1 workdays) and its time, kept in SpUtils under is_Study_remind,
 * Study_remind_repeat_mode, Study_hour and Study_Minute. The time is chosen with the time picker; StudyRemindReceiver
 * reminds at that time.
 */
class StudyRemindActivity : ShellBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_study_remind

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        sw_remind.isChecked = SpUtils.get<Boolean>(this, SpUtils.is_Study_remind) ?: false
        sw_remind.setOnCheckedChangeListener { _, on ->
            SpUtils.set(this, SpUtils.ValueType.BOOLEAN, SpUtils.is_Study_remind, on)
            StudyRemindReceiver.schedule(this)
        }
        ll_remind_repeat.setOnClickListener {
            // One minus the current mode flips 0 to 1 and 1 to 0. With nothing stored the mode
            // reads as 0, so the first tap gives 1.
            SpUtils.set(this, SpUtils.ValueType.INT, SpUtils.Study_remind_repeat_mode, 1 - repeatMode())
            showSettings()
        }
        ll_remind_time.setOnClickListener { pickTime() }
        showSettings()
    }

    private fun repeatMode(): Int = SpUtils.get<Int>(this, SpUtils.Study_remind_repeat_mode) ?: 0

    /**
     * With nothing stored, the time reads as 20:00.
     */
    private fun hour(): Int = SpUtils.get<Int>(this, SpUtils.Study_hour) ?: 20

    private fun minute(): Int = SpUtils.get<Int>(this, SpUtils.Study_Minute) ?: 0

    private fun showSettings() {
        tv_remind_time.text = getString(R.string.study_remind_time_format, hour(), minute())
        tv_remind_repeat.setText(if (repeatMode() == 1) R.string.study_remind_workday else R.string.study_remind_every_day)
    }

    private fun pickTime() {
        // Starts the picker at the stored time; the date part stays today's.
        val now = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour())
            set(Calendar.MINUTE, minute())
        }
        TimePickerBuilder(this) { date, _ ->
            val picked = Calendar.getInstance().apply { time = date }
            // Only the hour and minute of the picked date are kept.
            SpUtils.set(this, SpUtils.ValueType.INT, SpUtils.Study_hour, picked.get(Calendar.HOUR_OF_DAY))
            SpUtils.set(this, SpUtils.ValueType.INT, SpUtils.Study_Minute, picked.get(Calendar.MINUTE))
            StudyRemindReceiver.schedule(this)
            showSettings()
        }.setType(booleanArrayOf(false, false, false, true, true, false))
            .setTitleText(getString(R.string.study_remind_time))
            .setDate(now)
            .build()
            .show()
    }
}
