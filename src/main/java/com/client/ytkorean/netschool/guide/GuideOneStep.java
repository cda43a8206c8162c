package com.client.ytkorean.netschool.guide;

import com.altetor.client.R;
import com.altetor.client.widget.component.CourseTreeGuideComponent;

/**
 * The profile tab's guide (MyMenuAdapter): a tip under the net-school entry of the menu.
 */
public class GuideOneStep extends CourseTreeGuideComponent {
    public GuideOneStep() {
        super(R.string.me_guide_one, ANCHOR_BOTTOM, FIT_START);
    }
}
