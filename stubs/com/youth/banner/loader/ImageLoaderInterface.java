// Stands in for youth Banner 1.4's ImageLoaderInterface: makes the view of one banner page and
// loads an image (whatever object the app passed to setImages) into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
