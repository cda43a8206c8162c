package com.client.ytkorean.library_base.widgets.guideview;

import android.app.Activity;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide made by GuideBuilder. show(Activity) lays it over the activity's window; a tap anywhere
 * on it, or dismiss(), takes it away. The listener hears onShown and onDismiss once each.
 */
public class Guide {

    private final View targetView;
    private final int alpha;
    private final int cornerDp;
    private final int paddingDp;
    private final int graphStyle;
    private final List<Component> components;
    private final GuideBuilder.OnVisibilityChangedListener listener;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        targetView = builder.targetView;
        alpha = builder.alpha;
        cornerDp = builder.cornerDp;
        paddingDp = builder.paddingDp;
        graphStyle = builder.graphStyle;
        components = new ArrayList<>(builder.components);
        listener = builder.listener;
    }

    /**
     * Puts the guide over the activity's content; nothing happens when it is already showing or
     * has no target view (then onShown is not called, so a caller that shows its guide once asks
     * again later).
     */
    public void show(Activity activity) {
        if (maskView != null || targetView == null || activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        float density = activity.getResources().getDisplayMetrics().density;

        int[] decorLocation = new int[2];
        decor.getLocationInWindow(decorLocation);
        int[] targetLocation = new int[2];
        targetView.getLocationInWindow(targetLocation);
        float padding = paddingDp * density;
        RectF hole = new RectF(
                targetLocation[0] - decorLocation[0] - padding,
                targetLocation[1] - decorLocation[1] - padding,
                targetLocation[0] - decorLocation[0] + targetView.getWidth() + padding,
                targetLocation[1] - decorLocation[1] + targetView.getHeight() + padding);

        MaskView mask = new MaskView(activity, hole, alpha, cornerDp * density, graphStyle);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : components) {
            View view = component.getView(inflater);
            if (view != null) {
                mask.addComponentView(view, component.getAnchor(), component.getFitPosition(),
                        Math.round(component.getXOffset() * density), Math.round(component.getYOffset() * density));
            }
        }
        mask.setOnClickListener(v -> dismiss());
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        maskView = mask;
        if (listener != null) {
            listener.onShown();
        }
    }

    /** Takes the guide away; nothing happens when it is not showing. */
    public void dismiss() {
        MaskView mask = maskView;
        if (mask == null) {
            return;
        }
        maskView = null;
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public boolean isShowing() {
        return maskView != null;
    }
}
