/*
 * Binds collected lessons into one list, grouping them under collection-date headers and wiring
 * the play and evaluate buttons to a CollectClickListener. Each time a row binds, convert rebuilds
 * the list of dates seen on earlier rows from the backing data, so a header shows only on the
 * first row of each date whatever order rows bind in. setSelectedId marks one lesson as playing
 * and rebinds every row. The click handler reads the row position stored in the button's tag and
 * passes that item and position to the listener.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClassesCollectionAdapter extends BaseQuickAdapter<CollectLessonsBean.DataBean, BaseViewHolder>
        implements View.OnClickListener {
    /**
     * Compared with each item's getId while binding to show the playing indicator; -1 marks no
     * selection.
     */
    private long selectedId = -1; //选中的id
    private CollectClickListener listener;
    /**
     * These dates already have a visible header above the row being bound. A date's header is
     * shown only on the first row in the list with that date.
     */
    private List<String> shownDates = new ArrayList<>(); // 已显示的日期

    /**
     * Every row uses the same lesson layout, and the date header is a view inside each row that is
     * shown or hidden rather than a separate view type.
     */
    public ClassesCollectionAdapter(List<CollectLessonsBean.DataBean> data) {
        super(R.layout.item_classes_detail_sub, data);
    }

    public interface CollectClickListener {
        void onPlayClick(CollectLessonsBean.DataBean item, int position);
        void onEvaluateClick(CollectLessonsBean.DataBean item,int position);
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
        shownDates.clear(); // 清空日期记录，重新显示日期
        notifyDataSetChanged();// 刷新列表
    }

    @Override
    public void onClick(View view) {
        // convert stores the adapter position in the tag at the same time it attaches this adapter
        // as the click listener.
        int position = (int) view.getTag();
        CollectLessonsBean.DataBean item = getItem(position);

        // Skips the click when the stored position maps to no item in the data list.
        if (item == null) {
            return;
        }

        //播放
        if (view.getId() == R.id.bt_play) {

            if (listener != null) {
                listener.onPlayClick(item,position);
            }
        }
        //评价
        else if(view.getId() == R.id.bt_evaluation){

            if (listener != null) {
                listener.onEvaluateClick(item,position);
            }
        }


    }

    @Override
    public void replaceData(@NonNull Collection<? extends CollectLessonsBean.DataBean> newData) {
        // Date bookkeeping belongs to the old rows, so it is dropped before the new data binds.
        shownDates.clear(); // 清空已显示日期列表
        super.replaceData(newData);
    }
    /**
     * 检查日期是否已显示
     */
    private boolean isDateShown(String date) {
        // An empty date never counts as shown, so a row whose formatted time is empty gets a
        // visible header with empty text.
        if (TextUtils.isEmpty(date)) return false;

        for (String shownDate : shownDates) {
            if (date.equals(shownDate)) {
                return true;
            }
        }
        return false;
    }

    public void setListener(CollectClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CollectLessonsBean.DataBean item) {
        ImageView iv_ing = holder.getView(R.id.iv_ing);
        TextView tv_num = holder.getView(R.id.tv_num);
        TextView tv_class_name = holder.getView(R.id.tv_class_name);
        TextView bt_play = holder.getView(R.id.bt_play);
        TextView bt_evaluation = holder.getView(R.id.bt_evaluation);
        TextView tv_collection_date = holder.getView(R.id.tv_collection_date);

        // 获取当前项的收藏日期
        String currentDate = TimeUtil.longToString(item.getCollectTime(),"yyyy/MM/dd");
        // Turns the layout position into a data index by removing header rows. Example: with one
        // header, layout position 3 gives index 2, so the dates of data rows 0 and 1 are collected
        // before this row is checked.
        int index = holder.getLayoutPosition() - getHeaderLayoutCount();
        // The list is rebuilt on every bind because rows bind out of order while scrolling. With
        // dates A, A, B, row 1 finds A already listed and hides its header, while rows 0 and 2
        // show theirs.
        shownDates.clear();
        for (int i = 0; i < index && i < mData.size(); i++) {
            shownDates.add(TimeUtil.longToString(mData.get(i).getCollectTime(), "yyyy/MM/dd"));
        }

        // 检查是否需要显示日期
        if (isDateShown(currentDate)) {
            // 日期已显示过，隐藏日期文本
            tv_collection_date.setVisibility(View.GONE);
        } else {
            // 首次出现该日期，显示日期文本并记录
            tv_collection_date.setVisibility(View.VISIBLE);
            tv_collection_date.setText(currentDate);
            shownDates.add(currentDate);
        }
        // The animated indicator is loaded into every row but stays hidden unless the row matches
        // selectedId.
        ImageLoader2.getInstance().displayResource(R.drawable.play_gif, iv_ing);
        tv_num.setText(String.valueOf(item.getLessonsIndex()));// 序号
        if (!TextUtils.isEmpty(item.getSubTitle())) {
            holder.setText(R.id.tv_class_name, item.getSubTitle());
        } else {
            holder.setText(R.id.tv_class_name, "");
        }
        // 课程日期
        holder.setText(R.id.tv_date, TimeUtil.longToString(item.getStartDate(), "yyyy/MM/dd"));
        // 课程时间
        holder.setText(R.id.tv_time, mContext.getString(R.string.my_course_date_format_2,
                TimeUtil.longToString(item.getStartDate(), "HH:mm"), TimeUtil.longToString(item.getEndDate(), "HH:mm")));

        //设置选中状态，并显示选中图标
        if(selectedId == item.getId()){
            iv_ing.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the number's space in the layout, unlike the GONE used for the
            // indicator in the other branch.
            tv_num.setVisibility(View.INVISIBLE);
            tv_class_name.setSelected(true);
        }else {
            iv_ing.setVisibility(View.GONE);
            tv_num.setVisibility(View.VISIBLE);
            tv_class_name.setSelected(false);
        }

        //评价
        if (item.getEvaluate() == 1) {
            //已评价
            bt_evaluation.setEnabled(false);
            bt_evaluation.setText(R.string.course_detail_have_evaluation_bt);
        } else {
            //去评价
            bt_evaluation.setEnabled(true);
            // The tag and listener are attached only while the lesson is not yet evaluated; an
            // evaluated row gets a disabled button instead.
            bt_evaluation.setTag(holder.getAdapterPosition());
            bt_evaluation.setOnClickListener(this);
            bt_evaluation.setText(R.string.course_detail_evaluation_bt);
        }
        //默认不可点击
        bt_play.setEnabled(false);
        // 已授权才显示评价按钮
        if (item.getIsAuthorization() == 1) {
            bt_evaluation.setVisibility(View.VISIBLE);


            // 计算5分钟的毫秒数（5 * 60 * 1000），直播课提前5分钟可进入
            if (item.getLessonType() == 1 && item.getStartDate() - System.currentTimeMillis() <= 5 * 60 * 1000) {
                // Example: a live lesson starting in 4 minutes gives 240000 ms, not over 300000,
                // so play enables; a lesson that has already started gives a negative gap and also
                // enables.
                bt_play.setEnabled(true);
            } else {
                // Whichever branch runs, play ends up enabled exactly when the lesson type is not
                // 1, so a live lesson more than five minutes away stays disabled.
                if ((item.getDomain() == 3 || item.getDomain() == 5 ) && item.getStartDate() > System.currentTimeMillis()) {
                    bt_play.setEnabled(item.getLessonType() != 1);
                } else {
                    bt_play.setEnabled(item.getLessonType() != 1);
                }
            }
            // Status 3 with playback allowed gets the replay label; otherwise the label follows
            // the lesson type.
            if (item.getStatus() == 3 && item.getShowPlayback() == 1) {
                  bt_play.setText(mContext.getString(R.string.course_detail_replay_bt));
            } else {
                if (item.getLessonType() != 1) {
                    bt_play.setText(mContext.getString(R.string.course_detail_recording_bt));
                } else {
                    bt_play.setText(mContext.getString(R.string.course_detail_go_bt));
                }
            }
        } else {
            bt_evaluation.setVisibility(View.GONE);

            // Unauthorized rows keep play disabled and only change its label, and authorization
            // value 3 gets its own text.
            if (item.getIsAuthorization() == 3) {
                bt_play.setText(mContext.getString(R.string.course_detail_bt_3));
            } else {
                bt_play.setText(mContext.getString(R.string.course_detail_bt_8));
            }
        }

        // The position tag and listener are attached only when the authorization and timing rules
        // above left the button enabled.
        if (bt_play.isEnabled()) {
            bt_play.setTag(holder.getAdapterPosition());
            bt_play.setOnClickListener(this);
        }
    }


}
