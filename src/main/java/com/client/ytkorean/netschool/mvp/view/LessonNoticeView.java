package com.client.ytkorean.netschool.mvp.view;

import com.client.ytkorean.library_base.base.view.BaseView;

/**
 * Adds no methods of its own, so an implementer needs only what BaseView declares.
 */
public interface LessonNoticeView extends BaseView {

}
