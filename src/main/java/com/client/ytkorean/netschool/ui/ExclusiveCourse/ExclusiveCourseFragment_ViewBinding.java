/*
 * Binds ExclusiveCourseFragment's tab strip, pager and title view by id from the given root view,
 * and unbinds them again. The constructor uses ButterKnife's findRequiredViewAsType, which throws
 * when a view is missing or has the wrong type, so the layout must hold all three ids. unbind
 * nulls the same three fields and may run only once: a second call finds target already cleared
 * and throws.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;

public class ExclusiveCourseFragment_ViewBinding implements Unbinder {
  private ExclusiveCourseFragment target;

  @UiThread
  public ExclusiveCourseFragment_ViewBinding(ExclusiveCourseFragment target, View source) {
    this.target = target;

    target.mTabView = Utils.findRequiredViewAsType(source, R.id.mTabView, "field 'mTabView'", CustomSlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExclusiveCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabView = null;
    target.mViewPager = null;
    target.tv_title = null;
  }
}
