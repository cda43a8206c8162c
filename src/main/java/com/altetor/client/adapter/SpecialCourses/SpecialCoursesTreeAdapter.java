/*
 * Shows course tree nodes either as a horizontal strip or as a vertical column, chosen by the
 * horizontal flag. convert sets the name and shows a cover only for unlocked nodes. It sizes the
 * row and its connector lines for the chosen direction, using the adapter position. Stars are
 * shown only in vertical mode and only for unlocked nodes.
 */
package com.altetor.client.adapter.SpecialCourses;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.altetor.client.R;
import com.altetor.client.bean.SpecialCourses.CourseTreeBean;

import java.util.List;

/**
 * 课程树
 */

public class SpecialCoursesTreeAdapter extends BaseQuickAdapter<CourseTreeBean.DataBean.DataSubBean, BaseViewHolder> {

    private boolean horizontal;

    private Context context;

    public SpecialCoursesTreeAdapter(Context context, List<CourseTreeBean.DataBean.DataSubBean> data) {
        super(R.layout.item_special_courses_tree,data);
        this.context = context;
    }

    /**
     * Rows are not rebound here, so the flag should be set before the list binds or be followed by
     * a notify call.
     */
    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseTreeBean.DataBean.DataSubBean item) {
        RelativeLayout containerLayout = helper.getView(R.id.rl_container);
        TextView textView = helper.getView(R.id.tv_text);
        RoundedImageView coverImageView = helper.getView(R.id.iv_cover);
        ImageView coverLayerImageView = helper.getView(R.id.iv_cover_layer);
        ImageView starOne = helper.getView(R.id.iv_star_one);
        ImageView starTwo = helper.getView(R.id.iv_star_two);
        ImageView starThree = helper.getView(R.id.iv_star_three);
        ImageView centerImage = helper.getView(R.id.iv_center);
        View linaOne = helper.getView(R.id.view_lina_one);
        View linaTwo = helper.getView(R.id.view_lina_two);

        String title = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
        textView.setText(title);
        //是否加锁
        boolean isLock = item.isLock();
        // Locked nodes hide both the cover and its overlay, and unlocked nodes show them.
        if(!isLock){
            coverImageView.setVisibility(View.VISIBLE);
            coverLayerImageView.setVisibility(View.VISIBLE);

            String imageUrl = item.getVideoImg();
            if(!TextUtils.isEmpty(imageUrl)){
                int radius = DensityUtil.dip2px(context,12);
                ImageLoader2.getInstance().displayTransformed(coverImageView,imageUrl, radius);
            }else {
                // Clearing the view cancels any Glide load still running on this recycled view, so
                // that load cannot replace the placeholder afterwards.
                Glide.with(context).clear(coverImageView);
                coverImageView.setImageResource(R.drawable.bg_special_courses_tree_7);
            }
        }else {
            coverImageView.setVisibility(View.GONE);
            coverLayerImageView.setVisibility(View.GONE);
        }

        if(horizontal){
            // In horizontal mode, the connector after a node is hidden only for the last node, and
            // the connector before a node is always hidden.
            if(helper.getAdapterPosition() == getData().size() - 1){
                linaTwo.setVisibility(View.GONE);
            }else {
                linaTwo.setVisibility(View.VISIBLE);
            }
            linaOne.setVisibility(View.GONE);

            ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
            params.height = DensityUtil.dip2px(context,172);
            // The first node is 16dp wider and gets the same 16dp as left padding, so its content
            // area stays 155dp like the others. Every node is 172dp tall with 50dp of top padding.
            if(helper.getAdapterPosition() == 0){
                params.width = DensityUtil.dip2px(context,171);
                containerLayout.setPadding(DensityUtil.dip2px(context,16),DensityUtil.dip2px(context,50),0,0);
            }else {
                params.width = DensityUtil.dip2px(context,155);
                containerLayout.setPadding(0,DensityUtil.dip2px(context,50),0,0);
            }
        }else {
            linaTwo.setVisibility(View.GONE);
            // In vertical mode, the connector before a node is hidden only for the first node, and
            // the connector after a node is always hidden.
            if(helper.getAdapterPosition() == 0){
                linaOne.setVisibility(View.GONE);
            }else {
                linaOne.setVisibility(View.VISIBLE);
            }

            ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = DensityUtil.dip2px(context,179);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) centerImage.getLayoutParams();
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        //星星只在竖向且未加锁时显示
        boolean showStars = !horizontal && !isLock;
        if(showStars){
            // All three stars are reset to the empty image first, because the view may be recycled
            // from a node with more stars.
            starOne.setImageResource(R.drawable.treestar2_0303);
            starTwo.setImageResource(R.drawable.treestar2_0303);
            starThree.setImageResource(R.drawable.treestar2_0303);

            //星级
            int level = item.getStar();

            // Stars fill in order up to the star count. A count of 2 fills the first two and
            // leaves the third empty, 0 or less fills none, and 3 or more fills all three.
            if (level >= 1) {
                starOne.setImageResource(R.drawable.treestar_0303);
                if (level >= 2) {
                    starTwo.setImageResource(R.drawable.treestar_0303);
                    if (level >= 3) {
                        starThree.setImageResource(R.drawable.treestar_0303);
                    }
                }
            }
        }
        // Visibility is set for all three stars in every case, which hides them in horizontal mode
        // and for locked nodes.
        int starVisibility = showStars ? View.VISIBLE : View.GONE;
        starOne.setVisibility(starVisibility);
        starTwo.setVisibility(starVisibility);
        starThree.setVisibility(starVisibility);
    }
}
