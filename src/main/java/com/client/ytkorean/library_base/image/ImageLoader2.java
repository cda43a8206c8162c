/*
 * Wraps Glide with preset request options for loading URLs or drawable resources into ImageViews.
 * Each display method builds its own request on the context from BaseApplication.getContext() and
 * hands the view to into, which starts the load; calls share no state beyond the lazily created
 * singleton. Variants differ in cropping (circle, center crop, rounded corners), error and
 * placeholder drawables, disk caching and listener callbacks.
 */
package com.client.ytkorean.library_base.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ImageLoader2 {
    protected static ImageLoader2 instance;

    private ImageLoader2() {

    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                instance = new ImageLoader2();
            }
        }
        return instance;
    }

    /**
     * 加载默认图片
     */
    public void displayDefault(ImageView mIv, String url) {
        // Plain load with no transformation or placeholder; default_hejinei is shown only when the
        // load fails.
        Glide.with(BaseApplication.getContext())
                .load(url)
                .error(R.drawable.default_hejinei)
                .into(mIv);
    }

    public void displayCircle(ImageView mIv, String url) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)   // 优先级
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions options = RequestOptions
                .bitmapTransform(new CircleCrop())
                .error(R.drawable.default_hejinei);

        // Applies the circle crop and error drawable from options, so the image is cut to the
        // largest circle centered in it.
        Glide.with(BaseApplication.getContext())
                .load(url)
                .apply(options)
                .into(mIv);
    }

    public void displayRounded(ImageView mIv, String url, int round) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)   // 优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // round is the corner radius in pixels for RoundedCorners; DiskCacheStrategy.ALL keeps
        // both the downloaded data and the transformed result on disk for reuse by later requests.
        RequestOptions options = requestOptions.transform(new RoundedCorners(round));

        Glide.with(BaseApplication.getContext())
                .load(url)
                .apply(options) //设置圆角
                .into(mIv);
    }

    public void displayWithCallback(ImageView mIv, String url) {
        RequestBuilder<Drawable> builder = Glide.with(BaseApplication.getContext())
                .load(url);
        // The listener sees the decoded drawable before it reaches the view.
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource source, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    GifDrawable gif = (GifDrawable) resource;
                    // -1 makes the GIF loop without end.
                    gif.setLoopCount(-1);     //循环播放次数
                }
                // Returning false lets Glide go on to set the resource on the view; true would
                // mean the listener handled it.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                // False lets Glide's normal failure handling run; this request sets no error
                // drawable.
                return false;
            }
        });

        builder.into(mIv);
    }

    public void displayResource(int res, ImageView iv) {
        // Boxing the id as Integer selects Glide's resource-id overload rather than treating it as
        // a string path.
        Glide.with(BaseApplication.getContext())
                .load(Integer.valueOf(res))
                .into(iv);
    }

    public void displayTransformed(ImageView mIv, String url, int round) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)   // 优先级
                .centerCrop()
                .error(R.drawable.default_hejinei)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // transform replaces the earlier centerCrop with this pair, applied in order: center-crop
        // to the view size first, then round the corners by round pixels, so corners follow the
        // visible bounds. For example a 400x200 image in a 100x100 view is scaled to 200x100,
        // cropped to 100x100, then rounded.
        RequestOptions options = requestOptions.transform(new CenterCrop(),
                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(round));

        Glide.with(BaseApplication.getContext())
                .load(url)
                .apply(options)
                .into(mIv);
    }

    /**
     * 加载中显示的图片
     */
    public void displayWithPlaceholder(ImageView v, String URL, @DrawableRes int placeHolderResId, int errorResId) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)   // 优先级
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        // The placeholder shows placeHolderResId while loading and errorResId on failure; both sit
        // on the circle-crop options, so the loaded image comes out circular.
        RequestOptions option2 = options.placeholder(placeHolderResId).error(errorResId);
        Glide.with(BaseApplication.getContext())
                .load(URL)
                .apply(option2)
                .into(v);
    }



    public void displayWithListener(ImageView v, String URL, RequestListener listener) {
        // Decodes to a Bitmap, so the listener passed in must handle Bitmap resources; it is
        // raw-typed here, so a mismatch surfaces only at run time as a cast failure.
        RequestBuilder builder = Glide.with(BaseApplication.getContext())
                .asBitmap();

        builder.load(URL);
        builder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) builder
                .placeholder(R.drawable.default_hejinei))
                .error(R.drawable.default_hejinei))
                .skipMemoryCache(false);
        builder.listener(listener);
        // Sets the transition used when the bitmap is shown in the view.
        builder.transition(new BitmapTransitionOptions());
        builder.into(v);
    }



}
