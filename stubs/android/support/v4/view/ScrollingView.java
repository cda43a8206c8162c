// Android Support Library, which no registry that Maven reaches serves: the members that SmartRefreshLayout 2.x
// (built against the support library, whose AndroidX build only a jetifier makes) calls, over their AndroidX twins.
package android.support.v4.view;

/** No AndroidX view implements this support interface, so type checks against it find none. */
public interface ScrollingView {
}
