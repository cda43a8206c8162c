/*
 * Final contract step: lists up to three page images and, on request, stacks them into one PNG.
 * The getPictures EventBus subscriber fills picturePaths and the adapter. mergeContractPictures
 * then reads picturePaths on a worker thread, decodes each file, draws the pages vertically, saves
 * ContractFinish.png and posts its path as a Text event. getPictures has to run first; otherwise
 * the list is empty and nothing is written.
 */
package com.client.ytkorean.netschool.ui.Contracts.finishStep;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.config.AppConfig;
import com.client.ytkorean.library_base.event.StringPair;
import com.client.ytkorean.library_base.event.Text;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;
import com.client.ytkorean.netschool.ui.Contracts.ContractsView;
import com.client.ytkorean.netschool.ui.Contracts.oneStep.ContractsShowAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinishContractFragment extends BaseFragment<ContractsPresenter> implements ContractsView {

    RecyclerView mRecycleView;
    private ContractsShowAdapter adapter;
    /**
     * Page paths in display and merge order; getPictures rebuilds the list, and
     * mergeContractPictures reads it off the main thread.
     */
    List<String> picturePaths = new ArrayList<>();
    BaseActivity activity;

    public static FinishContractFragment newInstance() {
        Bundle args = new Bundle();
        FinishContractFragment fragment = new FinishContractFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showContract(ContractsBean contractsBean) {

    }

    @Override
    protected void initView(View view) {
        activity = (BaseActivity) getActivity();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ContractsShowAdapter(new ArrayList<>());
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showSubmitResult(BaseData baseData) {

    }

    @Override
    public void error(String error) {

    }

    /**
     * Runs on the main thread. The order is first path, then the stored OriginalContract.png if it
     * exists, then second path. Null or empty entries are skipped, so zero to three pages result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPictures(StringPair stringPair) {
        picturePaths.clear();
        if (!TextUtils.isEmpty(stringPair.getFirst())) {
            picturePaths.add(stringPair.getFirst());
        }

        if (new File(AppConfig.getFileDir() + "OriginalContract.png").exists()) {
            picturePaths.add(AppConfig.getFileDir() + "OriginalContract.png");
        }

        if (!TextUtils.isEmpty(stringPair.getSecond())) {
            picturePaths.add(stringPair.getSecond());
        }
        adapter.replaceData(picturePaths);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_step;
    }

    /**
     * Shows a loading state that cannot be cancelled, then does the decoding, merging and saving
     * on a worker thread.
     */
    public void mergeContractPictures() {
        if (activity != null) {
            activity.showNotCancelLoading();
        }
        ThreadManager.executeOnSubThread(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<>();
                for (int i = 0; i < picturePaths.size(); i++) {
                    files.add(new File(picturePaths.get(i)));
                }
                generateContractImage(files);
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    public void showUploadResult(BaseData data) {

    }


    /**
     * 生成合同图片
     *
     * @param files 合同图片
     */
    public void generateContractImage(List<File> files) {
        // A null or empty list returns without writing a file or posting an event.
        if (files == null || files.isEmpty()) {
            return;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        for (File file : files) {
            Bitmap bitmap = decodeBitmap(file);
            // Missing or undecodable files give null and are dropped, so later pages move up.
            if (bitmap == null) {
                continue;
            }
            bitmaps.add(bitmap);
        }

        // If every decode failed, merging returns null and saveBitmap writes nothing, but the Text
        // event below is still posted.
        Bitmap bitmap = mergeBitmapsVertically(bitmaps);
        File file = new File(AppConfig.getFileDir() + "ContractFinish.png");
        saveBitmap(bitmap, file);
        // Posted from the worker thread with the fixed path in AppConfig.getFileDir().
        EventBus.getDefault().post(new Text(AppConfig.getFileDir() + "ContractFinish.png"));
    }

    /**
     * Canvas width is the widest bitmap and height the sum of all heights. Example: 800x1200 and
     * 600x400 give 800x1600; the second is drawn at x=(800-600)/2=100, y=1200. Areas beside
     * narrower pages stay transparent in the ARGB_8888 result.
     */
    public static Bitmap mergeBitmapsVertically(List<Bitmap> bitmapList) {
        if (bitmapList == null || bitmapList.isEmpty()) {
            return null;
        }

        int totalWidth = 0;
        int totalHeight = 0;
        for (Bitmap bitmap : bitmapList) {
            totalWidth = Math.max(totalWidth, bitmap.getWidth());
            totalHeight += bitmap.getHeight();
        }

        Bitmap mergedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergedBitmap);

        int currentHeight = 0;
        for (Bitmap bitmap : bitmapList) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            float xOffset = (totalWidth - bitmapWidth) / 2.0F;
            canvas.drawBitmap(bitmap, xOffset, currentHeight, null);
            currentHeight += bitmapHeight;
        }

        return mergedBitmap;
    }

    /**
     * Overwrites file with a PNG of bitmap. A null bitmap returns before the delete, so any old
     * file stays. Write errors are printed and swallowed, so the caller gets no signal.
     */
    public static void saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return;
        }
        if (file.exists()) {
            file.delete();
        }

        // try-with-resources closes the stream even if compress throws; PNG is lossless, so
        // quality 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 将Bitmap压缩为PNG格式并写入文件
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for a null file; BitmapFactory.decodeFile also returns null when the file
	 * cannot be decoded.
	 */
	public static Bitmap decodeBitmap(File file) {
        if (file == null) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
