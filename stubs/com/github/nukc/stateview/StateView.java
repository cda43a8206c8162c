// Stands in for StateView (nukc): an invisible placeholder view in a layout that, on showEmpty /
// showRetry / showLoading, puts an "empty", "retry" or "loading" view in its own place in the
// parent (same layout params) and, on showContent, hides it again so the content shows. The state
// views are built in code (a centred text or progress wheel) instead of library layouts.
package com.github.nukc.stateview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StateView extends View {
    private View emptyView;
    private View retryView;
    private View loadingView;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        setWillNotDraw(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    public void showContent() {
        setVisibility(GONE);
        hide(emptyView);
        hide(retryView);
        hide(loadingView);
    }

    public View showEmpty() {
        if (emptyView == null) {
            emptyView = message("暂无数据");
        }
        return show(emptyView);
    }

    public View showRetry() {
        if (retryView == null) {
            retryView = message("加载失败");
        }
        return show(retryView);
    }

    public View showLoading() {
        if (loadingView == null) {
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(new ProgressBar(getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = frame;
        }
        return show(loadingView);
    }

    private View message(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(14);
        view.setTextColor(Color.parseColor("#999999"));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private View show(View stateView) {
        if (stateView.getParent() == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            int index = parent.indexOfChild(this);
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                parent.addView(stateView, index + 1, params);
            } else {
                parent.addView(stateView, index + 1);
            }
        }
        for (View view : new View[]{emptyView, retryView, loadingView}) {
            if (view != null && view != stateView) {
                hide(view);
            }
        }
        stateView.setVisibility(VISIBLE);
        if (!(stateView.getParent() instanceof LinearLayout)) {
            // over the content in a FrameLayout / RelativeLayout / ConstraintLayout
            stateView.bringToFront();
        }
        return stateView;
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(GONE);
        }
    }
}
