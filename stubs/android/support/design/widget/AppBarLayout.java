// Android Support Library, which no registry that Maven reaches serves: the members that SmartRefreshLayout 2.x
// (built against the support library, whose AndroidX build only a jetifier makes) calls, over their AndroidX twins.
package android.support.design.widget;

import android.content.Context;

/** Never made here (the app's app bars are Material's), so type checks against it find none. */
public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener((com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener) (bar, offset) -> listener.onOffsetChanged(this, offset));
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
