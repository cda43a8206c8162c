// Adds to the served AndroidImageSlider 1.1.5 the slider page the app builds with a
// (Context, View.OnClickListener) constructor, which 1.1.5 lacks (its DefaultSliderView takes only a
// Context; the app's call site names this class by an obfuscated letter). A plain image page
// loaded by BaseSliderView (image / empty / error / scale type); a tap calls the given click
// listener and then the slider's OnSliderClickListener.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ClickSliderView extends BaseSliderView {
    private final View.OnClickListener clickListener;

    public ClickSliderView(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public View getView() {
        FrameLayout page = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bindEventAndShow(page, imageView);
        page.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            if (mOnSliderClickListener != null) {
                mOnSliderClickListener.onSliderClick(ClickSliderView.this);
            }
        });
        return page;
    }
}
