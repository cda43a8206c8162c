package com.client.ytkorean.netschool.guide;

import com.altetor.client.R;
import com.altetor.client.widget.component.CourseTreeGuideComponent;

/**
 * The guide on the my course list (MyCourseFragment): a tip under its first class.
 */
public class GuideTwoStep extends CourseTreeGuideComponent {
    public GuideTwoStep() {
        super(R.string.ns_guide_two, ANCHOR_BOTTOM, FIT_START);
    }
}
