// Android Support Library, which no registry that Maven reaches serves: the members that SmartRefreshLayout 2.x
// (built against the support library, whose AndroidX build only a jetifier makes) calls, over their AndroidX twins.
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

/** Never made here (the app's pagers are AndroidX's), so type checks against it find none. */
public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }
}
