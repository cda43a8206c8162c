/*
 * Binds MyOrderActivity's back button, title, header, tab layout and pager into its fields and
 * clears them on unbind. Each lookup throws IllegalStateException if the id is missing or the view
 * is of another class. unbind throws the same exception if called twice, and afterward every field
 * is null.
 */
package com.client.ytkorean.netschool.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
        this.target = target;

        // Field and id names differ here, for example R.id.iv_left fills ivLeft; the quoted text
        // names the field.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
        target.mTabView = Utils.findRequiredViewAsType(source, R.id.mTabView, "field 'mTabView'", CustomSlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.headContainer = null;
        // mTabView becomes null here, which is why the activity checks it before updating the
        // badge.
        target.mTabView = null;
        target.mViewPager = null;
    }
}
