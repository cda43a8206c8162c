/*
 * Shows the lessons collected within one course and handles evaluating, un-collecting and playing
 * them. The course id travels from newInstance through the arguments bundle to initView, which
 * also builds the list; loadCollection asks the presenter for lessons, and showCollectLessons puts
 * them into the adapter. Long-pressing a lesson opens a confirm dialog whose confirm un-collects
 * it through submitCollect, after which onSubmitSuccess informs the host activity. An evaluate
 * click opens a rating dialog, and on success the row is marked evaluated and the activity reloads
 * the course. selectedLesson is set by both click paths and read when a dialog is confirmed, while
 * position is set only by evaluate clicks and read in onEvaluateSuccess; the host must be a
 * ClassesCourseActivity, since several callbacks cast to it.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.course.dialog.EvaluateDialog;
import com.client.ytkorean.netschool.presenter.CollectLessonsPresenter;
import com.client.ytkorean.netschool.mvp.view.CollectLessonsView;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.ClassesCollectionAdapter;
import com.client.ytkorean.netschool.dialog.CommonDialog;

import java.util.ArrayList;

public class ClassesCollectionFragment extends BaseFragment<CollectLessonsPresenter>
        implements CollectLessonsView, ClassesCollectionAdapter.CollectClickListener
        , BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Bound by ClassesCollectionFragment_ViewBinding; if it is still null in initRecyclerView, no
     * adapter is created.
     */
    RecyclerView rv_collection;

    private ClassesCollectionAdapter adapter;
    private long courseId;
    /**
     * The lesson last long-pressed or chosen for evaluation; the dialogs read it only when
     * confirmed, not when they are created.
     */
    private CollectLessonsBean.DataBean selectedLesson;
    private EvaluateDialog evaluateDialog;
    private CommonDialog cancelDialog;
    /**
     * Data index of the lesson chosen for evaluation; long presses do not change it.
     */
    private int position;

    /**
     * Dismisses and forgets both dialogs, so the next show builds fresh ones.
     */
    private void dismissDialogs() {
        if (evaluateDialog != null) {
            if (evaluateDialog.isShowing()) {
                evaluateDialog.dismiss();
            }
            evaluateDialog = null;
        }
        if (cancelDialog != null) {
            if (cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
            cancelDialog = null;
        }
    }

    private void initRecyclerView() {
        if (rv_collection == null) {
            return;
        }
        // The adapter starts empty; rows arrive only through showCollectLessons.
        rv_collection.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ClassesCollectionAdapter(new ArrayList<CollectLessonsBean.DataBean>());
        adapter.setListener(this);
        adapter.setOnItemLongClickListener(this);
        rv_collection.setAdapter(adapter);
    }

    @Override
    public void loadCollection() {
        presenter.loadCollectLessons(courseId);
    }

    /**
     * Does nothing if called before the list has been built.
     */
    public void setSelectedId(long id) {
        if (adapter != null) {
            adapter.setSelectedId(id);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_collection;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialogs after super.onDestroy so that none stays on screen once the
        // fragment is gone.
        dismissDialogs();
    }

    /**
     * Called after an un-collect succeeds; tells the host activity that the lesson is no longer
     * collected.
     */
    @Override
    public void onSubmitSuccess(BaseData data) {
        ((ClassesCourseActivity) activity).updateCollectState(false);
    }

    @Override
    public void showSubmitError(String error) {
        showToast(error);
    }

    private void showCancelDialog() {
        if (cancelDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(context);
            builder.setTip(getString(R.string.collect_cancel_dialog));
            // The listener reads selectedLesson at confirm time, so the single dialog built here
            // serves every later long press.
            builder.setListener(new CommonDialog.ActionListener() {
                @Override
                public void onConfirm(View view) {
                    if (selectedLesson != null) {
                        presenter.submitCollect(selectedLesson.getId()
                                , selectedLesson.getCourseId()
                                , selectedLesson.getLessonsIndex());
                    }
                }

                @Override
                public void onCancel(View view) {
                }
            });
            cancelDialog = builder.create();
        }
        cancelDialog.show();
    }

    private void showEvaluateDialog() {
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog(activity);
            evaluateDialog.setListener(new EvaluateDialog.EvaluateSubmitListener() {
                @Override
                public void onSubmit(String starCount, String content) {
                    //提交评论
                    if (selectedLesson != null && presenter != null) {
                        // The star count arrives as a string and is parsed to int, and the lesson
                        // id is narrowed from long to int for the request body.
                        presenter.submitEvaluate(new EvaluateBody(content
                                , (int) selectedLesson.getId()
                                , Integer.parseInt(starCount)));
                    }
                    // Both dialogs are dismissed and dropped after a submit, so the next
                    // evaluation builds a new dialog.
                    dismissDialogs();
                }
            });
        }

        // Clears text left from an earlier evaluation when the dialog is reused.
        evaluateDialog.clearInput();
        evaluateDialog.show();
    }

    @Override
    public void showCollectLessonsError(String error) {
        showToast(error);
    }

    @Override
    public void showEvaluateError(String error) {
        showToast(error);
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            // Reads the same key that newInstance writes; without arguments, courseId stays 0.
            courseId = getArguments().getLong(ClassesCourseActivity.courseIdExtra);
        }
        initRecyclerView();
    }

    @Override
    protected CollectLessonsPresenter createPresenter() {
        return new CollectLessonsPresenter(this);
    }

    @Override
    public void onEvaluateClick(CollectLessonsBean.DataBean dataBean, int position) {
        this.selectedLesson = dataBean;
        this.position = position;
        showEvaluateDialog();
    }

    @Override
    public void showCollectLessons(CollectLessonsBean bean) {
        // A null response or list leaves the current rows in place.
        if (bean == null || bean.getData() == null) {
            return;
        }
        adapter.replaceData(bean.getData());
    }

    @Override
    public void onEvaluateSuccess() {
        showToast(getString(R.string.evaluate_success));
        if (adapter != null) {
            // Marks the row evaluated locally with "1" instead of reloading the list.
            // notifyItemChanged counts header rows, so with one header, data index 2 is row 3.
            adapter.getItem(position).setEvaluate("1");
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
        ((ClassesCourseActivity) activity).loadCourse(true);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        selectedLesson = (CollectLessonsBean.DataBean) adapter.getData().get(position);
        if (selectedLesson == null) {
            return false;
        }
        showCancelDialog();
        // Returns false either way, so the long press is not reported as consumed.
        return false;
    }

    @Override
    public void onPlayClick(CollectLessonsBean.DataBean dataBean, int position) {
        if (activity == null) {
            return;
        }
        // Rebuilds the lesson in the detail-bean shape the activity plays from. The ids become
        // strings, and isCollect is set to "1" for every lesson played from this list.
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean localSubBean = new MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean();
        localSubBean.setIsCollect("1");
        localSubBean.setSubTitle(dataBean.getSubTitle());
        localSubBean.setLessonsIndex(dataBean.getLessonsIndex());
        localSubBean.setSectionId(String.valueOf(dataBean.getSectionId()));
        localSubBean.setId(String.valueOf(dataBean.getId()));
        localSubBean.setCourseId(String.valueOf(dataBean.getCourseId()));
        localSubBean.setRecordUrl(dataBean.getRecordUrl());

        ((ClassesCourseActivity) activity).selectLesson(localSubBean);
    }

    /**
     * The course id is read back in initView under ClassesCourseActivity.courseIdExtra.
     */
    public static ClassesCollectionFragment newInstance(long courseId) {
        Bundle args = new Bundle();
        ClassesCollectionFragment fragment = new ClassesCollectionFragment();
        args.putLong(ClassesCourseActivity.courseIdExtra, courseId);
        fragment.setArguments(args);
        return fragment;
    }
}
