// Stands in for ImmersionBar 2.x (com.gyf.barlibrary): a builder for an activity's status and
// navigation bars. with(activity) collects the settings; init() applies them to the activity's
// Window (bar colours, dark status-bar icons, drawing under transparent bars, fitting the content
// below the bars, hiding bars); the static helpers read the bar sizes from the platform's own
// dimensions.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class ImmersionBar {
    private final Activity activity;
    private final Window window;

    private Integer statusBarColor;
    private Integer navigationBarColor;
    private boolean transparentStatus;
    private boolean transparentNavigation;
    private Boolean darkFont;
    private float darkFontAlpha;
    private boolean autoDarkMode;
    private Boolean fitsSystemWindows;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The status bar colour, given as a colour resource. */
    public ImmersionBar statusBarColor(int statusBarColorRes) {
        statusBarColor = ContextCompat.getColor(activity, statusBarColorRes);
        transparentStatus = false;
        return this;
    }

    public ImmersionBar navigationBarColor(String navigationBarColor) {
        this.navigationBarColor = Color.parseColor(navigationBarColor);
        transparentNavigation = false;
        return this;
    }

    /** Both bars transparent, the content drawn under them. */
    public ImmersionBar transparentBar() {
        transparentStatus = true;
        transparentNavigation = true;
        statusBarColor = Color.TRANSPARENT;
        navigationBarColor = Color.TRANSPARENT;
        return this;
    }

    /** Dark status-bar icons; where the platform cannot, the bar colour is darkened by alpha instead. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        darkFontAlpha = statusAlpha;
        return this;
    }

    /** Dark status-bar icons when the status bar colour is light (unless set by statusBarDarkFont). */
    public ImmersionBar autoDarkModeEnable(boolean enable) {
        autoDarkMode = enable;
        return this;
    }

    /** Keeps the content below the bars (true) or lets it run under them (false). */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        boolean dark = darkFont != null ? darkFont
                : autoDarkMode && statusBarColor != null && isLight(statusBarColor);
        int statusColor = statusBarColor != null ? statusBarColor : window.getStatusBarColor();
        if (dark && Build.VERSION.SDK_INT < 23) {
            statusColor = blendWithBlack(statusColor, darkFontAlpha);
        }
        window.setStatusBarColor(statusColor);
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }

        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (transparentStatus) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (transparentNavigation) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        switch (barHide) {
            case FLAG_HIDE_STATUS_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            default:
                break;
        }
        decor.setSystemUiVisibility(flags);

        if (fitsSystemWindows != null) {
            View content = decor.findViewById(android.R.id.content);
            if (content instanceof ViewGroup) {
                content.setFitsSystemWindows(fitsSystemWindows);
                content.requestApplyInsets();
            }
        }
    }

    /** Nothing is held for the activity, so there is nothing to release. */
    public void destroy() {
    }

    public static int getStatusBarHeight(Activity activity) {
        return systemDimension(activity.getResources(), "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        return systemDimension(activity.getResources(), portrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
    }

    public static int getNavigationBarWidth(Activity activity) {
        return systemDimension(activity.getResources(), "navigation_bar_width");
    }

    /** True when the screen keeps room for an on-screen navigation bar. */
    public static boolean hasNavigationBar(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        return real.widthPixels - usable.widthPixels > 0 || real.heightPixels - usable.heightPixels > 0;
    }

    private static int systemDimension(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    private static boolean isLight(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return Color.alpha(color) > 0 && luminance > 0.5;
    }

    private static int blendWithBlack(int color, float alpha) {
        float keep = 1 - alpha;
        return Color.argb(Color.alpha(color) == 0 ? (int) (255 * alpha) : Color.alpha(color),
                (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
