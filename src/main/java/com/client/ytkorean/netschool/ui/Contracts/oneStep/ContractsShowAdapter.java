/*
 * List adapter that shows each string as an image in item_image_contracts. Strings starting with
 * "http" are loaded by Glide as full-size bitmaps with disk caching. When a bitmap is ready, its
 * width is stored in ContractCache.imageWidth, and the bitmap is re-encoded as PNG and written to
 * OriginalContract.png under ContractCache.getSavePath(), replacing any earlier file. Other
 * strings are treated as local file paths and loaded with no caching. Null or empty strings load
 * nothing.
 */
package com.client.ytkorean.netschool.ui.Contracts.oneStep;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.common.ContractCache;
import com.client.ytkorean.netschool.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class ContractsShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ContractsShowAdapter(List<String> data) {
        super(R.layout.item_image_contracts, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, String image) {

        if (!TextUtils.isEmpty(image)) {

            if (image.startsWith("http")) {
                // SIZE_ORIGINAL keeps the decoded bitmap at the source's pixel size, so the saved
                // file and the recorded width match the original image. RGB_565 uses 2 bytes per
                // pixel instead of 4 and has no alpha.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .format(DecodeFormat.PREFER_RGB_565);

                RequestBuilder<Bitmap> load = Glide.with(mContext)
                        .asBitmap()
                        .apply(options);
                load.load(image);
                load.into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.mImage)) {

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                        super.onResourceReady(bitmap, transition);

                        // This is a static shared value, so readers see the width of whichever
                        // remote image finished loading last.
                        ContractCache.imageWidth = bitmap.getWidth();

                        //bitmap转Byte[]
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 has no effect. The whole
                        // encoded image is held in memory before it is written.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] bts = baos.toByteArray();

                        if (bts != null) {

                            // The save path is joined by plain string concatenation, so
                            // getSavePath() must already end with a separator.
                            File contractFile = new File(ContractCache.getSavePath() + "OriginalContract.png");

                            if (contractFile.exists()) {

                                contractFile.delete();
                            }

                            OutputStream os = null;

                            try {

                                os = new FileOutputStream(contractFile);
                                os.write(bts);
                                // close() is called again in finally. A second close on a
                                // FileOutputStream has no effect; the finally block covers the
                                // case where write throws.
                                os.close();

                            } catch (FileNotFoundException e) {
                                // Write failures are only logged. The image is still shown, but
                                // the file may be missing or incomplete.
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (os != null) {
                                    try {
                                        os.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                });

            } else {

                // With both caches off, a file rewritten at the same path is read again from disk
                // on the next bind.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).skipMemoryCache(true)
                        .format(DecodeFormat.PREFER_RGB_565);

                RequestBuilder<Drawable> load = Glide.with(mContext).load(new File(image));

                load.apply(options);

                ImageView mImage = helper.getView(R.id.mImage);

                load.into(mImage);
            }
        }

    }
}
