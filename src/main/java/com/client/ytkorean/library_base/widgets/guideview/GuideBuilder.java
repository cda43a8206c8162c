package com.client.ytkorean.library_base.widgets.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a Guide: a dimmed layer over the whole screen with a hole around one target view, and
 * components (tips) placed beside the hole. A tap anywhere dismisses it.
 */
public class GuideBuilder {

    /** The hole is a rounded rectangle around the target. */
    public static final int GRAPH_RECTANGLE = 0;
    /** The hole is a circle around the target. */
    public static final int GRAPH_CIRCLE = 1;

    /**
     * Told when the guide has been put on screen and when it has gone.
     */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 255;
    int cornerDp;
    int paddingDp;
    int graphStyle = GRAPH_RECTANGLE;
    final List<Component> components = new ArrayList<>();
    OnVisibilityChangedListener listener;
    private boolean built;

    /** How dark the layer is, 0 (clear) to 255 (opaque black); other values are clamped. */
    public GuideBuilder setAlpha(int alpha) {
        checkNotBuilt();
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    public GuideBuilder setTargetView(View view) {
        checkNotBuilt();
        this.targetView = view;
        return this;
    }

    /** Corner radius of the rectangular hole, in dp. */
    public GuideBuilder setTargetCorner(int cornerDp) {
        checkNotBuilt();
        this.cornerDp = Math.max(0, cornerDp);
        return this;
    }

    /** Same as setTargetCorner. */
    public GuideBuilder setHighTargetCorner(int cornerDp) {
        return setTargetCorner(cornerDp);
    }

    /** Space between the target and the edge of the hole, in dp. */
    public GuideBuilder setTargetPadding(int paddingDp) {
        checkNotBuilt();
        this.paddingDp = Math.max(0, paddingDp);
        return this;
    }

    /** Same as setTargetPadding. */
    public GuideBuilder setHighTargetPadding(int paddingDp) {
        return setTargetPadding(paddingDp);
    }

    /** GRAPH_RECTANGLE (0) or GRAPH_CIRCLE (1). */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        checkNotBuilt();
        this.graphStyle = style == GRAPH_CIRCLE ? GRAPH_CIRCLE : GRAPH_RECTANGLE;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        checkNotBuilt();
        if (component != null) {
            components.add(component);
        }
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        checkNotBuilt();
        this.listener = listener;
        return this;
    }

    /**
     * The guide with these settings; the builder cannot be changed afterwards. Without a target
     * view (a list row not laid out yet) the guide shows nothing.
     */
    public Guide createGuide() {
        built = true;
        return new Guide(this);
    }

    private void checkNotBuilt() {
        if (built) {
            throw new IllegalStateException("GuideBuilder: the guide is already created");
        }
    }
}
