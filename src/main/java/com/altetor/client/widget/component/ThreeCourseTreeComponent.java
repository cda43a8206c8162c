package com.altetor.client.widget.component;

import com.altetor.client.R;
import com.client.ytkorean.library_base.widgets.guideview.Component;

/**
 * The third step of the special-course guide (SpecialCoursesMenuAdapter): a tip beside the entry to the last studied course.
 */
public class ThreeCourseTreeComponent extends CourseTreeGuideComponent {
    public ThreeCourseTreeComponent() {
        super(R.string.course_guide_three, Component.ANCHOR_TOP, Component.FIT_CENTER);
    }
}
