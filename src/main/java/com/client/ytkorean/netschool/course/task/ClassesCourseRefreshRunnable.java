/*
 * Posted task that calls checkPlayStatus on a ClassesCourseActivity, reached only through a weak
 * reference. run skips the call once the reference is cleared or collected.
 */
package com.client.ytkorean.netschool.course.task;

import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.lang.ref.WeakReference;

public class ClassesCourseRefreshRunnable implements Runnable {

    private WeakReference<ClassesCourseActivity> activityRef;
    private ClassesCourseActivity activity;

    public ClassesCourseRefreshRunnable(ClassesCourseActivity activity) {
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
        activity.checkPlayStatus();
    }
}
