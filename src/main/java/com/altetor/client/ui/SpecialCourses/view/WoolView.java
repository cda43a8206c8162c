/*
 * Adds no callbacks to BaseView, and WoolPresenterImpl calls none.
 */
package com.altetor.client.ui.SpecialCourses.view;

import com.client.ytkorean.library_base.base.view.BaseView;

public interface WoolView extends BaseView {
}
