// Stands in for LShadowLayout's ShadowRelativeLayout: a RelativeLayout drawn with a shadow. Here
// the shadow is the platform elevation on a rounded outline; the layout's own shadow attributes
// (library resources) are not read.
package top.limuyang2.shadowlayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShadowRelativeLayout extends RelativeLayout {

    public ShadowRelativeLayout(Context context) {
        this(context, null);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setElevation(4 * context.getResources().getDisplayMetrics().density);
    }
}
