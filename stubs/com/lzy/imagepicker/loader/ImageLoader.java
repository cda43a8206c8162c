// Stands in for lzy ImagePicker's ImageLoader, in the form the app's own implementer declares it:
// shows the image at a Uri in an ImageView (the picker grid uses it for thumbnails).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, Uri uri, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
