/*
 * Binds a course catalog as an expandable list of unit rows (type 0) and lesson rows (type 1),
 * keeping one unit open and marking the selected lesson. Three ids are shared state: expandedId
 * tracks the open unit, selectedId the current unit and selectedSubId the playing lesson, and
 * convert reads them on every bind. setOpenIds, setOpenSectionId and taps on unit rows go through
 * collapseAllAndExpand, which collapses rows and then expands the one found by positionOf. The
 * expand override reports each unit it opens to the listener. Lesson buttons carry their bean in
 * the view tag, and onClick sends play, purchase or evaluate events according to the lesson's
 * authorization value.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;

import java.util.List;

public class ClassesListRvAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements View.OnClickListener {
    private OnClassesClickListener listener;
    /**
     * Section id of the open unit, or -1 when every unit is collapsed; it is public, so callers
     * can change it without triggering a rebind.
     */
    public long expandedId = -1; //展开的目录
    public long selectedId = -1; //选中的目录
    /**
     * Compared with each lesson's getId in convert to show the playing indicator.
     */
    public long selectedSubId = -1; //选中的小节id

    public ClassesListRvAdapter(List<MultiItemEntity> data) {
        super(data);
        // Types 0 and 1 must be the values that unit and lesson beans report through
        // MultiItemEntity.getItemType, because convert switches on the same numbers.
        addItemType(0, R.layout.item_classes_unit_list); // 单元布局
        addItemType(1, R.layout.item_classes_detail_sub); // 子项布局
    }

    public interface OnClassesClickListener {
        void onSubItemPlay(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean item);//播放

        void onSubItemEvaluate(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean item);//评价

        void onSubItemPurchase(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean item);//购买或支付

        void onUnitExpanded(MyCourseDetailBean.DataBean.DataUnitBean item);// 展开单元
    }

    // 设置选中的单元和小节
    public void setOpenIds(long unitId, long subId) {
        // The same unit id becomes both the selected and the expanded id, so the unit given here
        // is highlighted and opened at once.
        this.selectedId= unitId;
        this.expandedId = unitId;
        this.selectedSubId = subId;
        // Collapses the rows first and then opens the unit that positionOf finds for this id among
        // the current rows.
        collapseAllAndExpand(unitId);// 展开当前 Unit
        notifyDataSetChanged();// 刷新列表 通知所有Item重新绑定数据
    }

    public void setOpenSectionId(long expandedId) {
        // -1 closes the unit still recorded in expandedId, so the field must keep its old value
        // until after this call.
        if (expandedId == -1) {
            collapse(positionOf(this.expandedId));
        } else {
            collapseAllAndExpand(expandedId);
        }
        // Assigned only after the collapse or expand, so the -1 branch above could still find the
        // previously open unit.
        this.expandedId = expandedId;
        notifyDataSetChanged();// 刷新列表
    }

    public long getOpenLessonId() {
        return selectedSubId;
    }

    public long getCurrentSectionId() {
        return selectedId;
    }

    @Override
    public int expand(int position) {
        // position arrives in adapter coordinates, so the header count is removed before indexing
        // the data list.
        MultiItemEntity item = getItem(position - getHeaderLayoutCount());
        if (item instanceof MyCourseDetailBean.DataBean.DataUnitBean) {
            if (listener != null) {
                // Fires before super.expand runs, so the listener hears about the unit before its
                // lesson rows are added.
                listener.onUnitExpanded((MyCourseDetailBean.DataBean.DataUnitBean) item);
            }
        }
        return super.expand(position);
    }

    @Override
    public void onClick(View view) {
        // convert tags each lesson button with its bean, so the clicked lesson is read from the
        // view and not looked up by position.
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean item = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) view.getTag();

        if (item == null) {
            return;
        }

        //播放
        if (view.getId() == R.id.bt_play) {
            // Authorization 1 or 3 goes to onSubItemPlay and any other value to onSubItemPurchase.
            // The grey style that convert gives to lessons that are not yet startable does not
            // disable the button, so those clicks also arrive here.
            if (item.getIsAuthorization() == 3 || item.getIsAuthorization() == 1) {
                if (listener != null) {
                    listener.onSubItemPlay(item);
                }
            } else {
                if (listener != null) {
                    listener.onSubItemPurchase(item);
                }
            }

        }
        //评价
        else if (view.getId() == R.id.bt_evaluation) {
            if (listener != null) {
                listener.onSubItemEvaluate(item);
            }
        }
    }

    private void collapseAllAndExpand(long unitId) {
        // 折叠所有其他 Unit
        for (int i = 0; i < getData().size(); i++) {
            collapse(i);
        }
        // 展开目标 Unit
        int position = positionOf(unitId);
        // positionOf already adds the header count, which is the adapter position that expand
        // expects.
        expand(position);
    }

    // 按小节id或单元id查找位置
    public int positionOf(long unitId) {
        // Lesson rows match on getId and unit rows on getSectionId, and the first match wins, so a
        // lesson id equal to a section id returns whichever row comes first. Returns -1 when
        // nothing matches; any other result already includes the header count.
        List<MultiItemEntity> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) {
                MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean unit = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) data.get(i);
                if (unit.getId() == unitId) {
                    return i + getHeaderLayoutCount();
                }
            } else if (data.get(i) instanceof MyCourseDetailBean.DataBean.DataUnitBean) {
                MyCourseDetailBean.DataBean.DataUnitBean unit = (MyCourseDetailBean.DataBean.DataUnitBean) data.get(i);
                if (unit.getSectionId() == unitId) {
                    return i + getHeaderLayoutCount();
                }
            }
        }
        return -1;
    }

    public long getOpenSectionId() {
        return expandedId;
    }

    public void setOnClassesClickListener(OnClassesClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        // Captured at bind time and used by the unit row's click lambda, so it holds the row's
        // position from its last bind.
        final int position = holder.getAdapterPosition();
        switch (holder.getItemViewType()) {
            case 0: // 单元Item
                MyCourseDetailBean.DataBean.DataUnitBean unitItem = (MyCourseDetailBean.DataBean.DataUnitBean) item;
                TextView tv_unit_pos = holder.getView(R.id.tv_unit_pos);
                TextView tv_unit = holder.getView(R.id.tv_unit);
                TextView tv_lessens_count = holder.getView(R.id.tv_lessens_count);
                ImageView iv_zhankai = holder.getView(R.id.iv_zhankai);

                // 设置单元信息
                tv_unit_pos.setText(String.valueOf(unitItem.getSectionNum()));
                tv_unit.setText(unitItem.getSectionName());
                tv_lessens_count.setText(mContext.getString(R.string.course_detail_count, unitItem.getLessonNum()));

                // 设置展开状态
                if (unitItem.isExpanded()) {
                    // The arrow turns 180 degrees while the unit is open.
                    iv_zhankai.setRotation(180);
                } else {
                    iv_zhankai.setRotation(0);
                }

                // A tap on an open unit collapses it and clears expandedId; a tap on a closed unit
                // records its section id and opens it through collapseAllAndExpand, which closes
                // any other unit.
                holder.itemView.setOnClickListener(v -> {
                    if (unitItem.isExpanded()) {
                        collapse(position);
                        expandedId = -1;
                    } else {
                        expandedId = unitItem.getSectionId();
                        collapseAllAndExpand(expandedId);
                    }
                });
                break;

            case 1: // 子项Item
                MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subItem = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) item;
                ImageView iv_ing = holder.getView(R.id.iv_ing);
                ImageView iv_collection = holder.getView(R.id.iv_collection);
                TextView tv_num = holder.getView(R.id.tv_num);
                TextView tv_class_name = holder.getView(R.id.tv_class_name);
                TextView bt_play = holder.getView(R.id.bt_play);
                TextView bt_evaluation = holder.getView(R.id.bt_evaluation);

                //加载gif
                ImageLoader2.getInstance().displayResource(R.drawable.play_gif, iv_ing);
                tv_num.setText(String.valueOf(subItem.getLessonsIndex()));// 序号
                // 课程日期
                holder.setText(R.id.tv_date, TimeUtil.longToString(subItem.getStartDate(), "yyyy/MM/dd"));
                // 课程时间
                holder.setText(R.id.tv_time, mContext.getString(R.string.my_course_date_format_2,
                        TimeUtil.longToString(subItem.getStartDate(), "HH:mm"), TimeUtil.longToString(subItem.getEndDate(), "HH:mm")));


                //设置选中状态，并显示选中图标
                if (selectedSubId == subItem.getId()) {
                    iv_ing.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the number's space in the layout while the indicator shows.
                    tv_num.setVisibility(View.INVISIBLE);
                    tv_class_name.setSelected(true);
                } else {
                    iv_ing.setVisibility(View.GONE);
                    tv_num.setVisibility(View.VISIBLE);
                    tv_class_name.setSelected(false);
                }

                //评价 status==3 才可以评论
                if (subItem.getStatus() == 3) {
                    bt_evaluation.setVisibility(View.VISIBLE);
                } else {
                    bt_evaluation.setVisibility(View.GONE);
                }

                // The evaluated flag is checked whatever the button's visibility: an evaluated
                // lesson gets a disabled button, and any other lesson gets the bean tag and this
                // adapter as its listener.
                if (subItem.getEvaluate() == 1) {
                    //已评价
                    bt_evaluation.setEnabled(false);
                    bt_evaluation.setText(R.string.course_detail_have_evaluation_bt);
                } else {
                    //去评价
                    bt_evaluation.setEnabled(true);
                    bt_evaluation.setTag(subItem);
                    bt_evaluation.setOnClickListener(this);
                    bt_evaluation.setText(R.string.course_detail_evaluation_bt);
                }

                // Lesson-type prefix placed before the subtitle; it stays empty for lesson types
                // other than 1, 2 and 3.
                String rightTx1 = "";

                // The defaults describe an enabled recorded-lesson button; the branches below
                // override the background, text color and label for each authorization value and
                // lesson type.
                int drawable = R.drawable.bt_classes_play;
                String rightTx2 = mContext.getString(R.string.course_detail_recording_bt);
                int color = Color.parseColor("#6370f7");

                // Reset on every bind because a recycled row may have hidden it in the
                // unauthorized branch.
                bt_play.setVisibility(View.VISIBLE);

                // 已授权才显示评价按钮
                if (subItem.getIsAuthorization() == 1) {
                    // Applies the status 3 rule again inside the authorized branch; the
                    // unauthorized branch hides evaluation whatever the status.
                    bt_evaluation.setVisibility(subItem.getStatus() == 3 ? View.VISIBLE : View.GONE);


                    if (subItem.getLessonType() == 3) {
                        rightTx2 = mContext.getString(R.string.course_detail_replay_bt);
                        rightTx1 = mContext.getString(R.string.course_detail_type_tx_3);
                    } else {
                        if (subItem.getLessonType() == 1) {
                            rightTx2 = mContext.getString(R.string.course_detail_go_bt);
                            rightTx1 = mContext.getString(R.string.course_detail_type_tx_2);

                            // Example: a live lesson starting in 10 minutes gives 600000 ms, more
                            // than 300000, so it gets the grey style; at 3 minutes (180000) or
                            // after the start (a negative gap) it keeps the default style.
                            long timeDifference = subItem.getStartDate() - System.currentTimeMillis();
                            // 计算5分钟的毫秒数（5 * 60 * 1000）//可点播时间（5分钟）
                            long fiveMinutesInMillis = 5 * 60 * 1000;

                            // 距开始超过5分钟时按钮显示为不可用样式
                            if (timeDifference > fiveMinutesInMillis) {
                                drawable = R.drawable.bt_classes_play_un_enabled;
                                color = Color.parseColor("#b3b3b3");
                            }

                        } else if (subItem.getLessonType() == 2) {

                            if (subItem.getStatus() != 1) {
                                // A recorded lesson past status 1 shows its progress as the label,
                                // so a progress of "40" becomes "40%"; status 1 keeps the recorded
                                // label.
                                rightTx2 = subItem.getProgress().concat("%");
                            }
                            rightTx1 = mContext.getString(R.string.course_detail_type_tx_1);
                            // In domains 3, 5 and 7, a recorded lesson whose start time is still
                            // ahead is greyed like an early live lesson.
                            if (subItem.getDomain() == 3 || subItem.getDomain() == 5 || subItem.getDomain()==7) {
                                if (subItem.getStartDate() > System.currentTimeMillis()) {
                                    drawable = R.drawable.bt_classes_play_un_enabled;
                                    color = Color.parseColor("#b3b3b3");
                                }
                            }
                        }
                    }
                } else {
                    bt_evaluation.setVisibility(View.GONE);


                    if (subItem.getLessonType() == 1) {

                        rightTx1 = mContext.getString(R.string.course_detail_type_tx_2);
                    } else if (subItem.getLessonType() == 2) {

                        rightTx1 = mContext.getString(R.string.course_detail_type_tx_1);
                    } else if (subItem.getLessonType() == 3) {

                        rightTx1 = mContext.getString(R.string.course_detail_type_tx_3);
                    }

                    // Authorization 3 gets its own label with the dialog-style background and
                    // near-white text; any other unauthorized value hides the play button.
                    if (subItem.getIsAuthorization() == 3) {
                        rightTx2 = mContext.getString(R.string.course_detail_bt_3);
                        drawable = R.drawable.bt_dialog_ok;
                        color = Color.parseColor("#fefeff");
                    } else {
                        rightTx2 = mContext.getString(R.string.course_detail_bt_8);
                        bt_play.setVisibility(View.GONE);
                    }
                }
                // The type prefix is shown only with a subtitle; an empty subtitle clears the
                // whole title, prefix included.
                if (!TextUtils.isEmpty(subItem.getSubTitle())) {
                    holder.setText(R.id.tv_class_name, rightTx1 + subItem.getSubTitle());
                } else {
                    holder.setText(R.id.tv_class_name, "");
                }


                // Style, label, tag and listener are applied on every bind, hidden buttons
                // included, so which event a click produces depends on the authorization check in
                // onClick and not on this styling.
                bt_play.setBackgroundResource(drawable);
                bt_play.setTextColor(color);
                bt_play.setText(rightTx2);
                bt_play.setTag(subItem);
                bt_play.setOnClickListener(this);


                // The collection mark shows only when getIsCollect is 1.
                if (subItem.getIsCollect() == 1) {
                    iv_collection.setVisibility(View.VISIBLE);
                } else {
                    iv_collection.setVisibility(View.GONE);
                }
                break;
        }
    }
}
