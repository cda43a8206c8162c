/*
 * Binds the single list view of RecommendCourseSubFragment's layout into its field and clears it
 * on unbind. A missing id, or a view that is not a NestedRecyclerView, makes the constructor
 * throw, and a second unbind throws IllegalStateException.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;

public class RecommendCourseSubFragment_ViewBinding implements Unbinder {
    private RecommendCourseSubFragment target;

    @UiThread
    public RecommendCourseSubFragment_ViewBinding(RecommendCourseSubFragment target, View source) {
        this.target = target;

        target.rv_recommend_course = Utils.findRequiredViewAsType(source, R.id.rv_recommend_course, "field 'rv_recommend_course'", NestedRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendCourseSubFragment target = this.target;
        // Clearing target first is what makes a repeated call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_recommend_course = null;
    }
}
