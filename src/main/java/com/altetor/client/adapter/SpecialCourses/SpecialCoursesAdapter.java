/*
 * Shows course sections, each with a title and a nested list of its courses, and lets the user
 * expand or fold sections that hold more than four courses. convert builds the title, picks which
 * courses to show and creates a SpecialCoursesSubAdapter for the nested list. onClick flips a
 * section's expanded state and rebinds that row. Expanded state lives in selectedSections and is
 * matched by lessonId, so it survives rebinding and recycling. Taps on a nested course go to the
 * OnSubItemClickListener together with the section's lessonId.
 */
package com.altetor.client.adapter.SpecialCourses;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.altetor.client.R;
import com.altetor.client.bean.SpecialCourses.SpecialCoursesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专项课程配置
 */

public class SpecialCoursesAdapter extends BaseQuickAdapter<SpecialCoursesBean.DataBean.SectionsBean, BaseViewHolder> implements View.OnClickListener {

    private Context context;
    private OnSubItemClickListener listener;

    // 已展开的章节
    private List<SpecialCoursesBean.DataBean.SectionsBean> selectedSections;

    public SpecialCoursesAdapter(Context context, List<SpecialCoursesBean.DataBean.SectionsBean> data) {
        super(R.layout.item_special_courses_section,data);
        this.context = context;
        selectedSections = new ArrayList<>();

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SpecialCoursesBean.DataBean.SectionsBean item) {

        ImageView coverImage = helper.getView(R.id.iv_cover);
        TextView titleText = helper.getView(R.id.tv_title_06d5);
        RecyclerView contentRecyclerView = helper.getView(R.id.rv_content_recycler);
        TextView expandableText = helper.getView(R.id.tv_expandable);

        String title = TextUtils.isEmpty(item.getLessonTag()) ? "" : item.getLessonTag();
        // An empty lessonName keeps only the tag. Otherwise tag and name are joined with a colon:
        // "Unit 1" and "Hi" give "Unit 1:Hi", and an empty tag gives ":Hi".
        title = TextUtils.isEmpty(item.getLessonName()) ? title : title.concat(":").concat(item.getLessonName());
        titleText.setText(title);

        if(item.getCourses() == null || item.getCourses().size() <= 0){
            contentRecyclerView.setVisibility(View.GONE);
            expandableText.setVisibility(View.GONE);
        }else {
            List<SpecialCoursesBean.DataBean.SectionsBean.SectionsSubBean> realDatas = new ArrayList<>();

            // Only sections with five or more courses get the toggle. An expanded section shows
            // all its courses with the fold label, and a folded one shows only the first four with
            // the expand label.
            if(item.getCourses().size() > 4){
                expandableText.setVisibility(View.VISIBLE);
                if(isSectionSelected(item.getLessonId())){
                    expandableText.setText(R.string.special_courses_fold);
                    realDatas.addAll(item.getCourses());
                }else {
                    expandableText.setText(R.string.special_courses_expand);
                    List<SpecialCoursesBean.DataBean.SectionsBean.SectionsSubBean> subList = item.getCourses().subList(0, 4);
                    // The first four courses are copied into realDatas, so the nested adapter
                    // holds its own list rather than a view of the section's list.
                    realDatas.addAll(subList);
                }

                // The row's adapter position is stored on the toggle so onClick can find the
                // section. It can be out of range (for example -1), which onClick's bounds check
                // catches.
                expandableText.setTag(helper.getAdapterPosition());
                expandableText.setOnClickListener(this);
            }else {
                expandableText.setVisibility(View.GONE);
                realDatas.addAll(item.getCourses());
            }
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
            layoutManager.setScrollEnabled(false);

            contentRecyclerView.setLayoutManager(layoutManager);
            SpecialCoursesSubAdapter adapter = new SpecialCoursesSubAdapter(context, realDatas);
            contentRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SpecialCoursesBean.DataBean.SectionsBean.SectionsSubBean itemTemp = (SpecialCoursesBean.DataBean.SectionsBean.SectionsSubBean) adapter.getItem(position);

                    if(itemTemp == null)
                        return;

                    if(listener != null)
                        listener.onSubItemClick(itemTemp, item.getLessonId());

                }
            });
            contentRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_expandable:
                int position = (int) v.getTag();

                // Out-of-range positions, such as -1 from a row not yet laid out, are ignored.
                if(position >= 0 && position < getData().size()){
                    SpecialCoursesBean.DataBean.SectionsBean sectionsBean = getItem(position);
                    if(sectionsBean == null)
                        return;

                    if(isSectionSelected(sectionsBean.getLessonId())){
                        removeSection(sectionsBean);
                    }else {
                        addSection(sectionsBean);
                    }

                    // Only this row is rebound, which redraws its toggle label and course list
                    // from the updated expanded state.
                    notifyItemChanged(position);
                }
                break;
        }
    }

    public void setOnSubItemClickListener(OnSubItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnSubItemClickListener{
        void onSubItemClick(SpecialCoursesBean.DataBean.SectionsBean.SectionsSubBean item, String lessonId);
    }

    private void addSection(SpecialCoursesBean.DataBean.SectionsBean sectionsBean){
        selectedSections.add(sectionsBean);
    }

    private void removeSection(SpecialCoursesBean.DataBean.SectionsBean sectionsBean) {
        // A section with no lessonId is never removed. Only the first entry with a matching
        // lessonId is removed.
        if(sectionsBean == null || TextUtils.isEmpty(sectionsBean.getLessonId()))
            return;

        for(int i = 0; i < selectedSections.size(); i++){
            String sectionsId = selectedSections.get(i).getLessonId();

            if(sectionsBean.getLessonId().equals(sectionsId)){
                selectedSections.remove(i);
                break;
            }
        }
    }

    private boolean isSectionSelected(String sectionId){

        // An empty id never counts as expanded, so such a section always shows folded.
        if(TextUtils.isEmpty(sectionId))
            return false;

        boolean isSelect = false;
        for(SpecialCoursesBean.DataBean.SectionsBean sectionsBean : selectedSections){
            String sectionsId = sectionsBean.getLessonId();
            if(sectionId.equals(sectionsId)){
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    /**
     * Collapses every section in the bookkeeping only. Rows keep their current look until they are
     * rebound, for example after a notify call.
     */
    public void clearSelectedSections() {
        selectedSections.clear();
    }


}
