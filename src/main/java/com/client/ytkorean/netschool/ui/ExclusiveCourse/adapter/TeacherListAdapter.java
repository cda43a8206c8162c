/*
 * Binds one teacher card per TeachersListBean.DataBean in a BaseQuickAdapter list. Each bind sets
 * the name and price line, the circular avatar, the description, the gold badge, a horizontal row
 * of subject tags and a status marker. Card clicks reach the host through the adapter's
 * child-click mechanism.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class TeacherListAdapter extends BaseQuickAdapter<TeachersListBean.DataBean, BaseViewHolder> {
    public TeacherListAdapter(List<TeachersListBean.DataBean> data) {
        super(R.layout.item_teacher_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeachersListBean.DataBean item) {

        ShadowRelativeLayout all_item = helper.getView(R.id.all_item);
        int width = DensityUtil.getScreenWidth(mContext);
        // getTeacherExt() is dereferenced without a null check here and below, so every item needs
        // a non-null extension object.
        String price = item.getTeacherExt().getPrice();
        String name = item.getUsername();
        // The price and the unit text follow the name directly, for example name "Kim" and price
        // "50" give "Kim50课程点". The red color, this full string and the price are then passed to
        // changeTextColor.
        String s = name.concat(price.concat("课程点"));
        TextView mName = (TextView) helper.getView(R.id.mName);
        mName.setText(SpannableUtil.changeTextColor(Color.parseColor("#ff3333"), s, price));

        ImageView mIcon = (ImageView) helper.getView(R.id.mIcon);
        ImageLoader2.getInstance().displayCircle(mIcon, item.getTeacherExt().getIcon());

        helper.setText(R.id.mDesc, item.getTeacherExt().getDescribe());
        // A new horizontal layout manager is built on every bind, because a RecyclerView cannot
        // share one manager with another view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Only the value 1 shows the badge. INVISIBLE rather than GONE keeps its space, so the
        // layout does not shift between gold and ordinary teachers.
        if (item.getTeacherExt().getIsGold() == 1) {
            helper.getView(R.id.mGold).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.mGold).setVisibility(View.INVISIBLE);
        }
        RecyclerView mTagRecycle = (RecyclerView) helper.getView(R.id.mTagRecycle);
        // A null or empty subject list hides the tag row completely. Otherwise a fresh
        // TeacherTagAdapter replaces whatever the recycled row held before.
        if (item.getSubjects() != null && item.getSubjects().size() > 0) {
            mTagRecycle.setVisibility(View.VISIBLE);
            mTagRecycle.setLayoutManager(layoutManager);
            TeacherTagAdapter teacherTagAdapter = new TeacherTagAdapter(item.getSubjects());
            mTagRecycle.setAdapter(teacherTagAdapter);
        } else {
            mTagRecycle.setVisibility(View.GONE);
        }
        // Registers the whole card for child clicks, so the host's OnItemChildClickListener
        // receives taps with view ID all_item.
        helper.addOnClickListener(R.id.all_item);
        TextView mOver = (TextView) helper.getView(R.id.mOver);
        // Any non-zero makeStatus shows the mOver label, and only 0 hides it.
        if (item.getMakeStatus() != 0) {
            mOver.setVisibility(View.VISIBLE);
        } else {
            mOver.setVisibility(View.GONE);
        }
    }
}
