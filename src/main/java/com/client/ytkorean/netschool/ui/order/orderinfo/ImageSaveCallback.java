/*
 * Callback for an image download that reports the result with toasts: a failure shows "save
 * failed", and a finished download with a filename is registered with the media store and shows
 * "save succeeded".
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import android.text.TextUtils;

import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.DownloadUtil;

class ImageSaveCallback implements DownloadListener {

    final OrderInfoActivity activity;

    ImageSaveCallback(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFail(String error) {
        activity.showToast("保存失败");
    }

    @Override
    public void onFinish(String filename) {
        // An empty or null filename gets no media update and no toast, so the user sees no message
        // in that case.
        if (!TextUtils.isEmpty(filename)) {
            DownloadUtil.updatePhotoMedia(filename, activity.getContext());
            activity.showToast("保存成功");
        }
    }
}
