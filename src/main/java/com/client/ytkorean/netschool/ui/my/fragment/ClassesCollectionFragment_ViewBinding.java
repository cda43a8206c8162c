/*
 * Butter Knife view binding for ClassesCollectionFragment: the constructor looks up rv_collection
 * in the source view and fails if it is missing or of the wrong type, and unbind clears it.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class ClassesCollectionFragment_ViewBinding implements Unbinder {
    private ClassesCollectionFragment target;

    @UiThread
    public ClassesCollectionFragment_ViewBinding(ClassesCollectionFragment target, View source) {
        this.target = target;

        target.rv_collection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rv_collection'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClassesCollectionFragment target = this.target;
        // A second unbind throws, because the first one drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_collection = null;
    }
}
