/*
 * Dims the whole view with a single transparent cut-out and positions child views beside it.
 * addComponentView tags each child with ComponentParams. onMeasure lets each child wrap within the
 * overlay's size, and onLayout places it through place and fitAlong. dispatchDraw paints the dim
 * layer, erases the hole and then draws the children. The hole is read in this view's own
 * coordinates on every layout and draw.
 */
package com.client.ytkorean.library_base.widgets.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * The guide's layer: black at the given alpha over everything, with a clear hole (a rounded
 * rectangle or a circle) and the component views laid out around the hole.
 */
class MaskView extends ViewGroup {

    private final RectF hole;
    private final float corner;
    private final int graphStyle;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MaskView(Context context, RectF hole, int alpha, float corner, int graphStyle) {
        super(context);
        this.hole = hole;
        this.corner = corner;
        this.graphStyle = graphStyle;
        // alpha runs from 0 to 255; 153, for example, gives black at 60% opacity.
        maskPaint.setColor(Color.argb(alpha, 0, 0, 0));
        // CLEAR makes the pixels it covers fully transparent, and that is what cuts the hole.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        // A clickable view consumes the touches it gets, so taps anywhere on it, the hole
        // included, do not reach the views beneath.
        setClickable(true);
    }

    void addComponentView(View view, int anchor, int fit, int xOffset, int yOffset) {
        addView(view, new ComponentParams(anchor, fit, xOffset, yOffset));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ComponentParams params = (ComponentParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The l, t, r and b bounds are not used; only the hole, the child's measured size and
            // its params decide where it goes.
            int[] position = place(hole, w, h, params.anchor, params.fit);
            int left = position[0] + params.xOffset;
            int top = position[1] + params.yOffset;
            child.layout(left, top, left + w, top + h);
        }
    }

    /** Top-left corner of a w x h component at the given anchor and fit around the hole. */
    static int[] place(RectF hole, int w, int h, int anchor, int fit) {
        // For example, with hole (100, 200, 300, 260) and an 80 x 40 child, BOTTOM with FIT_START
        // gives (100, 260), TOP with FIT_END gives (220, 160), and OVER gives (160, 210). Any
        // anchor not matched falls to BOTTOM.
        float left;
        float top;
        switch (anchor) {
            case Component.ANCHOR_LEFT:
                left = hole.left - w;
                top = fitAlong(hole.top, hole.bottom, h, fit);
                break;
            case Component.ANCHOR_RIGHT:
                left = hole.right;
                top = fitAlong(hole.top, hole.bottom, h, fit);
                break;
            case Component.ANCHOR_TOP:
                left = fitAlong(hole.left, hole.right, w, fit);
                top = hole.top - h;
                break;
            case Component.ANCHOR_OVER:
                left = hole.centerX() - w / 2f;
                top = hole.centerY() - h / 2f;
                break;
            case Component.ANCHOR_BOTTOM:
            default:
                left = fitAlong(hole.left, hole.right, w, fit);
                top = hole.bottom;
                break;
        }
        return new int[]{Math.round(left), Math.round(top)};
    }

    private static float fitAlong(float start, float end, int size, int fit) {
        if (fit == Component.FIT_START) {
            return start;
        }
        if (fit == Component.FIT_END) {
            return end - size;
        }
        // Any other fit centres the child: start 100, end 300 and size 80 give 200 - 40 = 160.
        return (start + end) / 2f - size / 2f;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layer confines CLEAR to the dim rectangle, so pixels drawn beneath this view are not
        // erased.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (graphStyle == GuideBuilder.GRAPH_CIRCLE) {
            // The radius is half the larger side, so a 200 x 60 hole gets a circle of radius 100.
            float radius = Math.max(hole.width(), hole.height()) / 2f;
            canvas.drawCircle(hole.centerX(), hole.centerY(), radius, holePaint);
        } else {
            canvas.drawRoundRect(hole, corner, corner, holePaint);
        }
        canvas.restoreToCount(layer);
        // The children are drawn after the restore, so they sit above the mask and the hole never
        // erases them.
        super.dispatchDraw(canvas);
    }

    /**
     * onLayout casts every child's params to this type, so children must be added through
     * addComponentView.
     */
    static class ComponentParams extends ViewGroup.LayoutParams {
        final int anchor;
        final int fit;
        final int xOffset;
        final int yOffset;

        ComponentParams(int anchor, int fit, int xOffset, int yOffset) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.anchor = anchor;
            this.fit = fit;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
        }
    }
}
