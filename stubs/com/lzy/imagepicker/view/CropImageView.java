// Stands in for lzy ImagePicker's CropImageView: only its crop-frame Style is used by the app (the
// picker here crops without showing a crop view), so this is a plain ImageView carrying the enum.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
