// Android Support Library, which no registry that Maven reaches serves: the members that SmartRefreshLayout 2.x
// (built against the support library, whose AndroidX build only a jetifier makes) calls, over their AndroidX twins.
package android.support.v4.widget;

import android.content.Context;

/** Never made here (the app's scroll views are AndroidX's), so type checks against it find none. */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
