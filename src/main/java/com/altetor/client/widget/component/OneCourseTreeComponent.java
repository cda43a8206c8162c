package com.altetor.client.widget.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altetor.client.R;
import com.client.ytkorean.library_base.widgets.guideview.Component;

/**
 * The first step of the special-course guide (SpecialCoursesMenuAdapter): a tip beside the first course of the home tab's menu.
 */
public class OneCourseTreeComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layer_course_tree_guide, null, false);
        ((TextView) view.findViewById(R.id.tv_guide_tip)).setText(R.string.course_guide_one);
        return view;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_START;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
