// Android Support Library, which no registry that Maven reaches serves: the members that SmartRefreshLayout 2.x
// (built against the support library, whose AndroidX build only a jetifier makes) calls, over their AndroidX twins.
package android.support.design.widget;

import android.content.Context;

/** Never made here (the app's coordinator layouts are AndroidX's), so type checks against it find none. */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
