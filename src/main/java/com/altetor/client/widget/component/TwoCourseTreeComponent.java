package com.altetor.client.widget.component;

import com.altetor.client.R;
import com.client.ytkorean.library_base.widgets.guideview.Component;

/**
 * The second step of the special-course guide (SpecialCoursesMenuAdapter): a tip beside the last course of the menu.
 */
public class TwoCourseTreeComponent extends CourseTreeGuideComponent {
    public TwoCourseTreeComponent() {
        super(R.string.course_guide_two, Component.ANCHOR_BOTTOM, Component.FIT_END);
    }
}
