/*
 * Shows a course introduction made from a long picture. The URL comes from the fragment arguments
 * and LongPicLoadTask loads it. The result arrives as a BitmapList event on the main thread and
 * fills a vertical list of bitmaps. A loading view is shown from the start of the task until the
 * event is handled, and the bitmaps are recycled when the fragment is destroyed.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.adapter.SuperviseImageListAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.event.BitmapList;
import com.client.ytkorean.library_base.task.LongPicLoadTask;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.presenter.CourseCommentPresenter;
import com.client.ytkorean.netschool.mvp.view.LessonNoticeView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassesIntroduceFragment extends BaseFragment<CourseCommentPresenter>
    implements LessonNoticeView {

    /**
     * Prefixing the key with the class name keeps it apart from other argument keys.
     */
    public static final String PIC_URL_KEY = "PIC_URL_" + ClassesIntroduceFragment.class.getName();

    RecyclerView rv_image;
    private SuperviseImageListAdapter adapter;

    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private String picUrl;

    public ClassesIntroduceFragment() {

    }

    public static ClassesIntroduceFragment newInstance(String picUrl) {
        Bundle bundle = new Bundle();
        ClassesIntroduceFragment fragment = new ClassesIntroduceFragment();
        bundle.putString(PIC_URL_KEY, picUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CourseCommentPresenter createPresenter() {
        return new CourseCommentPresenter(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View rootView) {
        // The adapter is set up before the task starts, so it exists when the result event
        // arrives.
        setupRecyclerView();
        if (getArguments() != null) {
            picUrl = getArguments().getString(PIC_URL_KEY);
            // With a null or empty URL nothing loads, no loading view is shown and the list stays
            // empty.
            if (!TextUtils.isEmpty(picUrl)) {
                showLoading();
                new LongPicLoadTask().execute(picUrl);
            }
        }
    }

    private void setupRecyclerView() {
        adapter = new SuperviseImageListAdapter(bitmaps);
        rv_image.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_image.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadLongPic(BitmapList data) {
        // The loading view is hidden first, so it also ends when the activity is gone and the
        // method returns early.
        showNormal();
        LogUtil.d("ClassTime", "updateClassTime");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The list given to the adapter at setup is refilled in place, replacing any earlier
        // result, and then the adapter is told to redraw.
        bitmaps.clear();
        bitmaps.addAll(data.getBitmaps());
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_introduce;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmaps != null) {
            // Each bitmap is recycled here, so none of them may be drawn after this point.
            for (Bitmap bitmap : bitmaps) {
                bitmap.recycle();
            }
        }
        System.gc();
    }

}
