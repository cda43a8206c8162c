package com.altetor.client.widget.component;

import com.altetor.client.R;
import com.client.ytkorean.library_base.widgets.guideview.Component;

/**
 * The first step of the special-course guide (SpecialCoursesMenuAdapter): a tip beside the first course of the home tab's menu.
 */
public class OneCourseTreeComponent extends CourseTreeGuideComponent {
    public OneCourseTreeComponent() {
        super(R.string.course_guide_one, Component.ANCHOR_BOTTOM, Component.FIT_START);
    }
}
