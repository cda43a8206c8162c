package com.client.ytkorean.netschool.guide;

import com.altetor.client.R;
import com.altetor.client.widget.component.CourseTreeGuideComponent;

/**
 * The guide on the net-school screen's 1v1 tab (NetSchoolMainActivity): a tip above it.
 */
public class GuideThreeStep extends CourseTreeGuideComponent {
    public GuideThreeStep() {
        super(R.string.ns_guide_three, ANCHOR_TOP, FIT_START);
    }
}
