/*
 * Turns the teacher-selection dialog's callbacks into actions on the reserve activity: a
 * confirmation becomes an upload request through the presenter, and a removal refreshes the time
 * grid.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import com.client.ytkorean.netschool.dialogs.ExclusiveDialogs;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;

import java.util.List;

class TeacherReserveCallback implements ExclusiveDialogs.TeacherSelectListener {

    final TeacherReserveActivity activity;

    TeacherReserveCallback(TeacherReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(List<Integer> itemIds, String courseType, int teacherId) {
        // The three dialog values are packed into one request body in the order teacherId,
        // courseType, itemIds. The result comes back later through the view's showUploadResult or
        // error.
        activity.presenter.uploadCourse(new UploadCourseBody(teacherId, courseType, itemIds));
    }

    @Override
    public void onTeacherRemoved() {
        // Guards against the dialog firing before the activity has created its time adapter.
        if (activity.timeAdapter != null) {
            activity.timeAdapter.notifyDataSetChanged();
        }
    }
}
