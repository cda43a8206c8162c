/*
 * Holds a tip string resource, an anchor and a fit position for one guide step; subclasses fix all
 * three in their constructors. getView inflates the tip layout without a parent and sets the tip
 * text, while the guide reads the anchor and fit from the getters. The offset getters return 0, so
 * the tip sits at its anchor with no shift on either axis.
 */
package com.altetor.client.widget.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altetor.client.R;
import com.client.ytkorean.library_base.widgets.guideview.Component;

/**
 * A step of the special-course guide (SpecialCoursesMenuAdapter): a tip beside its target, at the given anchor and fit.
 */
public abstract class CourseTreeGuideComponent implements Component {
    private final int tip;
    private final int anchor;
    private final int fitPosition;

    protected CourseTreeGuideComponent(int tip, int anchor, int fitPosition) {
        this.tip = tip;
        this.anchor = anchor;
        this.fitPosition = fitPosition;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layer_course_tree_guide, null, false);
        ((TextView) view.findViewById(R.id.tv_guide_tip)).setText(tip);
        return view;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return fitPosition;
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
