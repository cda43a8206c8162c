/*
 * Lists special-course menu entries in item_special_courses rows and, until it is once completed,
 * walks the user through a three-step guide overlay. Binding the last row starts
 * showOneCourseGuide; its dismissal runs showTwoCourseGuide, and that dismissal runs
 * showThreeCourseGuide. Each step is posted 100ms later on the RecyclerView and shown on the
 * context cast to Activity. guideRunning blocks a second chain while one is active, and the final
 * dismissal stores the preference that stops later binds from starting it.
 */
package com.altetor.client.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.altetor.client.R;
import com.altetor.client.bean.home.GetSpecialCoursesMenuBean;
import com.altetor.client.widget.component.OneCourseTreeComponent;
import com.altetor.client.widget.component.ThreeCourseTreeComponent;
import com.altetor.client.widget.component.TwoCourseTreeComponent;

import java.util.List;

/**
 * 首页的 专课list
 */
public class SpecialCoursesMenuAdapter extends BaseQuickAdapter<GetSpecialCoursesMenuBean.DataBean, BaseViewHolder> {

    /**
     * Used for string lookups and as the Activity each guide is shown on, so it must be an
     * Activity.
     */
    private Context context;
    /**
     * Target of the third guide step; when it is null the chain ends after the second step and the
     * preference stays unset.
     */
    private RelativeLayout guideAnchor;
    /**
     * True from the moment the first step is scheduled until a step is skipped; it is not reset
     * after the last step, because by then the preference is set.
     */
    private boolean guideRunning;

    public SpecialCoursesMenuAdapter(Context context, List<GetSpecialCoursesMenuBean.DataBean> data, RelativeLayout guideAnchor) {
        super(R.layout.item_special_courses, data);
        this.context = context;
        this.guideAnchor = guideAnchor;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetSpecialCoursesMenuBean.DataBean item) {
        ImageView iconImg = helper.getView(R.id.iconImg);
        TextView text = helper.getView(R.id.title_txt);
        TextView hotText = helper.getView(R.id.tv_hot);
        // The name falls back to the special_languagepoint string. The icon uses the URL if there
        // is one, then iconRes unless it is -1, then the special_training_move image.
        String courseName = context.getString(R.string.special_languagepoint);
        if (!TextUtils.isEmpty(item.getName())) {
            courseName = item.getName();
        }
        text.setText(courseName);
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader2.getInstance().displayDefault(iconImg, item.getIcon());
        } else {
            if (item.getIconRes() != -1) {
                iconImg.setImageResource(item.getIconRes());
            } else {
                iconImg.setImageResource(R.mipmap.special_training_move);
            }
        }
        // The hot label is shown only for the row whose shown name, after the fallback, equals the
        // special_sentences string.
        if (context.getString(R.string.special_sentences).equals(courseName)) {
            hotText.setVisibility(View.VISIBLE);
        } else {
            hotText.setVisibility(View.GONE);
        }

        // The guide starts when the last row is bound and the preference is still unset. It can
        // start again on such a bind only when no guide chain is running, until the last step is dismissed.
        if (!DataPreferences.getInstance().isOpenCourseTreeGuide()) {//显示专课引导层
            if (!guideRunning && helper.getAdapterPosition() == (getData().size() - 1)) {
                showOneCourseGuide();
            }
        }

    }

    public void showOneCourseGuide() {
        // With fewer than two attached rows nothing is scheduled and guideRunning stays false, so
        // a later bind of the last row tries again; the first attached child is the target.
        if (getRecyclerView().getChildCount() > 1) {
            guideRunning = true;
            getRecyclerView().postDelayed(new Runnable() {

                @Override
                public void run() {

                    GuideBuilder builder = new GuideBuilder();
                    builder.setTargetView(getRecyclerView().getChildAt(0));
                    builder.setAlpha(150);
                    builder.setTargetCorner(20);
                    builder.setTargetPadding(10);
                    builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                        @Override
                        public void onShown() {

                        }

                        @Override
                        public void onDismiss() {
                            showTwoCourseGuide();
                        }
                    });
                    builder.addComponent(new OneCourseTreeComponent());
                    builder.createGuide().show((Activity) context);
                }
            }, 100);
        }
    }

    public void showThreeCourseGuide() {
        // A null anchor ends the chain here, clearing guideRunning and leaving the preference
        // unset, so the guide can start again.
        if (guideAnchor == null) {
            guideRunning = false;
            return;
        }
        getRecyclerView().postDelayed(new Runnable() {

            @Override
            public void run() {
                GuideBuilder builder = new GuideBuilder();

                builder.setTargetView(guideAnchor);
                builder.setAlpha(150);
                builder.setTargetCorner(20);
                builder.setTargetPadding(10);
                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismiss() {
                        // Only this last dismissal stores the preference; a chain that stops at an
                        // earlier step leaves it unset.
                        DataPreferences.getInstance().setOpenCourseTreeGuide(true);
                    }
                });
                builder.addComponent(new ThreeCourseTreeComponent());
                builder.createGuide().show((Activity) context);
            }
        }, 100);
    }

    public void showTwoCourseGuide() {
        // The second step runs only when at least as many rows are attached as there are items, so
        // getChildAt(size − 1) exists; otherwise guideRunning is cleared and the chain ends
        // without setting the preference.
        if (getRecyclerView().getChildCount() >= getData().size()) {
            getRecyclerView().postDelayed(new Runnable() {

                @Override
                public void run() {

                    GuideBuilder builder = new GuideBuilder();
                    builder.setTargetView(getRecyclerView().getChildAt(getData().size() - 1));
                    builder.setAlpha(150);
                    builder.setTargetCorner(20);
                    builder.setTargetPadding(10);
                    builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                        @Override
                        public void onShown() {

                        }

                        @Override
                        public void onDismiss() {
                            showThreeCourseGuide();
                        }
                    });
                    builder.addComponent(new TwoCourseTreeComponent());
                    builder.createGuide().show((Activity) context);
                }
            }, 100);
        } else {
            guideRunning = false;
        }
    }
}
