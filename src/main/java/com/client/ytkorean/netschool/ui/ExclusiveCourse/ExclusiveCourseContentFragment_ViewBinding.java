/*
 * Binds the twelve views of the teacher-list layout into ExclusiveCourseContentFragment's
 * package-private fields by resource id. unbind sets them back to null. The fields stay null until
 * the constructor runs. After unbind, anything that touches them, such as the delayed autoRefresh
 * in setupRefresh, has to check for null. A second unbind call throws.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ExclusiveCourseContentFragment_ViewBinding implements Unbinder {
    private ExclusiveCourseContentFragment target;

    @UiThread
    public ExclusiveCourseContentFragment_ViewBinding(ExclusiveCourseContentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted field name goes into that message.
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.mPtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.mStartTime, "field 'mStartTime'", TextView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.mEndTime, "field 'mEndTime'", TextView.class);
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.mSearch, "field 'mSearch'", TextView.class);
        // rg_group holds the five subject buttons rbType1 to rbType5, which initView shows
        // according to the number of subjects.
        target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", LinearLayout.class);
        target.rbType1 = Utils.findRequiredViewAsType(source, R.id.rbType1, "field 'rbType1'", TextView.class);
        target.rbType2 = Utils.findRequiredViewAsType(source, R.id.rbType2, "field 'rbType2'", TextView.class);
        target.rbType3 = Utils.findRequiredViewAsType(source, R.id.rbType3, "field 'rbType3'", TextView.class);
        target.rbType4 = Utils.findRequiredViewAsType(source, R.id.rbType4, "field 'rbType4'", TextView.class);
        target.rbType5 = Utils.findRequiredViewAsType(source, R.id.rbType5, "field 'rbType5'", TextView.class);
        // tv_empty_view is shown in place of mRecycle when showTeachers receives no teachers.
        target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExclusiveCourseContentFragment target = this.target;
        // Nulling target first makes a repeated unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycle = null;
        target.mPtrFrame = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mSearch = null;
        target.rgGroup = null;
        target.rbType1 = null;
        target.rbType2 = null;
        target.rbType3 = null;
        target.rbType4 = null;
        target.rbType5 = null;
        target.tv_empty_view = null;
    }
}
