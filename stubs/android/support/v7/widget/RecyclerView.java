// Android Support Library, which no registry that Maven reaches serves: the members that SmartRefreshLayout 2.x
// (built against the support library, whose AndroidX build only a jetifier makes) calls, over their AndroidX twins.
package android.support.v7.widget;

import android.content.Context;

/** Never made here (the app's lists are AndroidX's), so type checks against it find none. */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
