/*
 * On each run, updates the stored course interval and posts UpdateClassTimeEvent on the default
 * EventBus. It posts CourseStartEvent only when the stored interval reads 1000 and the check below
 * passes.
 */
package com.client.ytkorean.netschool.course.task;

import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.netschool.event.CourseStartEvent;
import com.client.ytkorean.netschool.event.UpdateClassTimeEvent;

import org.greenrobot.eventbus.EventBus;

public class CourseTimerRunnable implements Runnable {

    @Override
    public void run() {
        LogUtil.d("ClassTime", "MyCourseTimerRunnable");
        DataPreferences.getInstance().setCourseIntervalTime();
        EventBus.getDefault().post(new UpdateClassTimeEvent());
        if (DataPreferences.getInstance().getCourseIntervalTime() == 1000) {
            // the next course starts within five seconds
            if (DataPreferences.getInstance().getCourseLatelyTime() - System.currentTimeMillis() < 5000) {
                EventBus.getDefault().post(new CourseStartEvent());
            }
        }
    }
}
