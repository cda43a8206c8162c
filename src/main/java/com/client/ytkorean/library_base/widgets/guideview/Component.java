package com.client.ytkorean.library_base.widgets.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A piece of a guide drawn next to the highlighted target: its view and where it goes. The
 * anchor says on which side of the target it sits, the fit position how it lines up along that
 * side, and the offsets (dp) move it from there.
 */
public interface Component {

    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    /** Centred over the target. */
    int ANCHOR_OVER = 5;

    /** Lined up with the target's start (left or top edge). */
    int FIT_START = 32;
    /** Lined up with the target's end (right or bottom edge). */
    int FIT_END = 48;
    /** Centred on the target. */
    int FIT_CENTER = 16;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    /** Horizontal shift in dp, positive to the right. */
    int getXOffset();

    /** Vertical shift in dp, positive downwards. */
    int getYOffset();
}
