/*
 * Posted task that calls hideTipLayout on a ClassesCourseActivity, holding the activity only
 * through a weak reference. run does nothing once that reference has been cleared or collected.
 */
package com.client.ytkorean.netschool.course.task;

import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.lang.ref.WeakReference;

public class ClassesCourseLoadRunnable implements Runnable {

    private WeakReference<ClassesCourseActivity> activityRef;
    private ClassesCourseActivity activity;

    public ClassesCourseLoadRunnable(ClassesCourseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void release() {
        if (activityRef != null) {
            activity = null;
            activityRef.clear();
        }
        System.gc();
    }

    @Override
    public void run() {
        // The resolved activity stays in the field until release sets it back to null.
        activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.hideTipLayout();
    }
}
