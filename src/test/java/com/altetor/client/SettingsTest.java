/*
 * Tests the settings screen and what it leads to against the test server, driving real activities
 * and reading back what the server stored. openMeTab logs in, opens MainActivity and waits for the
 * server's app version before tapping the profile tab. openSettings then builds SettingActivity
 * from the Intent that tab started, so main stays alive behind each test's screens. Dialogs and
 * sheets are found across every window through Screens.windows. fetch replays URLs the app
 * produced, through the app's BaseUrlInterceptor. PostingWebView, the WebView shadow for this
 * class, records postUrl so the feedback form can be submitted by hand.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.altetor.client.bean.WebBean;
import com.altetor.client.ui.BaseWebActivity;
import com.altetor.client.ui.index.MainActivity;
import com.altetor.client.ui.me.FeedBackActivity;
import com.altetor.client.ui.me.MyFragment;
import com.altetor.client.ui.me.SettingActivity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.interceptor.BaseUrlInterceptor;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.library_base.widgets.ItemLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Settings, opened from the profile tab, and what they reach: the server's profile, version record, web pages and feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.PostingWebView.class)
public class SettingsTest extends ServerTest {
    /**
     * The account every test logs in as. nickName and the deletion check look up the server's
     * record by this number.
     */
    private static final String PHONE = "13800000002";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openMeTab, and read by meTab and the started-Intent checks, so openMeTab must run
     * before either.
     */
    private MainActivity main;

    /** A WebView that keeps what it was asked to post: Robolectric's loads nothing. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * The URL and body of the last postUrl call. Both stay null until the page posts.
         */
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            postedData = data;
        }
    }

    /**
     * The root view of whichever MyFragment is visible in main, or null while none is, which the
     * waits poll for.
     */
    private View meTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment && f.isVisible()) return f.requireView();
        return null;
    }

    /** A signed-in user's profile tab, as MainActivity shows it. */
    private View openMeTab() {
        login(PHONE);
        DataPreferences.getInstance().setAgreePrivacy(true); // as the privacy prompt keeps it at first start
        // a new start of the app: it is in review only while the server's newest version is older than this build
        BaseApplication.isReviewMode = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the version request MainActivity sends on start has been answered and
        // stored.
        Screens.idleUntil(() -> SpUtils.INSTANCE.getServiceAppVersion(app) != null);
        main.findViewById(R.id.tab_me).performClick();
        Screens.idleUntil(() -> meTab() != null);
        return meTab();
    }

    private SettingActivity openSettings() {
        openMeTab().findViewById(R.id.setting).performClick();
        // The Intent the settings row started is taken from main's queue and used to build
        // SettingActivity.
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Depth-first search for the first shown view of the type whose text matches, or any text when
     * text is null. A hidden view's whole subtree is skipped. When text is given, the type must be
     * a TextView for the cast to hold.
     */
    private static View find(View view, Class<?> type, String text) {
        if (!view.isShown()) return null;
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown view with this text, in the topmost window that has one. */
    private static void tap(String text) {
        // Walks windows from the top down, so a dialog's button wins over a view with the same
        // text beneath it. windows() is read again at each step.
        for (int i = Screens.windows().size() - 1; i >= 0; i--) {
            View found = find(Screens.windows().get(i), TextView.class, text);
            if (found != null) {
                found.performClick();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    private static void input(String text) {
        // Types into the first EditText of the top window, the input dialog, then confirms with
        // its 确定 button.
        View root = Screens.windows().get(Screens.windows().size() - 1);
        ((EditText) find(root, EditText.class, null)).setText(text);
        tap("确定");
    }

    private static View windowView(int id) {
        // Searches windows bottom first, for views in sheets and dialogs that are outside the
        // activity's own layout.
        for (View root : Screens.windows()) if (root.findViewById(id) != null) return root.findViewById(id);
        throw new AssertionError("no window holds the view");
    }

    /** Fetches a page as the app's network layer sends every request: to the server of the base-URL setting. */
    private Response fetch(String url, String form) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BaseUrlInterceptor(app)).build();
        Request.Builder request = new Request.Builder().url(url);
        // A non-null form makes the request a form-encoded POST; null sends a GET.
        if (form != null) request.post(RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded")));
        return client.newCall(request.build()).execute();
    }

    private String nickName() {
        // Reads the nickname from the server's user record, not from the app's cache.
        return server.userByPhone(PHONE).get("nickName").getAsString();
    }

    @Test
    public void aNewNicknameAndAvatarAreKeptByTheServerAndEmptyInputIsHandled() throws Exception {
        SettingActivity settings = openSettings();
        ItemLayout name = settings.findViewById(R.id.il_nick_name);
        // an empty name is dropped without a word: nothing is sent (the server would refuse it)
        name.performClick();
        // The empty name is submitted first, and no toast may follow it, as checked after the real
        // change below.
        input("");
        name.performClick();
        input("英语达人");
        // The item shows the new name only after the update is answered, and the server's record
        // then holds it too.
        Screens.idleUntil(() -> "英语达人".equals(name.getContent()));
        assertEquals("英语达人", nickName());
        assertNull(ShadowToast.getLatestToast());

        // The avatar tap starts the image picker. Its result is delivered by hand, with an 8×8 PNG
        // written to the cache dir.
        settings.findViewById(R.id.cv_head).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        item.setUri(Uri.fromFile(picture));
        // The result carries the picker's result code and a one-item list, in the extra the picker
        // itself uses.
        shadowOf(settings).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
        // The upload has finished once the server's icon field is non-empty. The file served at
        // that URL must then match the picked PNG byte for byte.
        Screens.idleUntil(() -> !server.userByPhone(PHONE).get("icon").getAsString().isEmpty());
        try (Response icon = fetch(server.userByPhone(PHONE).get("icon").getAsString(), null)) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(picture.toPath()), icon.body().bytes()));
        }
        // the profile tab shows the name the settings changed
        Screens.idleUntil(() -> "英语达人".contentEquals(((TextView) meTab().findViewById(R.id.nickname)).getText()));
        // the phone entry takes no empty number
        settings.findViewById(R.id.il_mobile).performClick();
        input("");
        // The empty number is refused with this toast, and nothing is sent.
        assertEquals("输入格式错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUpdateCheckAnswersFromTheServersVersionRecordAndTheDownloadIsInstalled() throws Exception {
        SettingActivity settings = openSettings();
        // this app is the version the server names newest
        settings.findViewById(R.id.il_version_update).performClick();
        // The toast appears only after the server's version record is answered, hence the wait.
        Screens.idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // an older app is offered the newest, with the server's description, and downloads it from the server
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        // With versionName lowered to 0.9.0, the same check offers the newest version, and its
        // description appears on screen.
        settings.findViewById(R.id.il_version_update).performClick();
        Screens.idleUntil(() -> Screens.visibleTexts().contains("新增每日打卡，修复已知问题"));
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // the download goes to the app's external cache, which the system's download manager accepts
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Installs and enables a package under the downloads provider's name in the shadow package
        // manager, next to the storage permission and mounted state set above.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new android.content.pm.ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        shadowOf(app.getPackageManager()).installPackage(downloads);
        app.getPackageManager().setApplicationEnabledSetting(downloads.packageName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
        // the system's download ids are row ids from 1; Robolectric's start at 0, which the receiver takes for none
        ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(Uri.parse(server.url())));
        windowView(R.id.tv_update_download).performClick();
        // The app stores its download id under APK_DOWNLOAD_ID. That id finds the queued request,
        // whose URI must be the server's media/app.apk.
        long id = ((Number) SpUtils.INSTANCE.get(app, "APK_DOWNLOAD_ID")).longValue();
        ShadowDownloadManager.ShadowRequest request = shadowOf(
                shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id));
        assertEquals(server.url() + "media/app.apk", request.getUri().toString());

        // the system's download manager fetches it and announces it; the receiver hands the file to the installer
        File apk = new File(request.getDestination().getPath());
        apk.getParentFile().mkdirs();
        try (Response body = fetch(request.getUri().toString(), null)) {
            Files.write(apk.toPath(), body.body().bytes());
        }
        // Broadcasting completion with the id reaches the app's receiver, and one looper pass lets
        // it act.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Screens.idleUntil(() -> true);
        // Started Intents are popped until the ACTION_VIEW one, skipping any others still queued
        // from earlier steps.
        Intent install = shadowOf(app).getNextStartedActivity();
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer receives a content URI under the app's FileProvider authority.
        assertEquals("com.altetor.client.FileProvider", install.getData().getAuthority());
        // The saved apk's assets/version.txt reads 1.5.1, showing that the installed file is the
        // one the server served.
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("1.5.1", new String(zip.getInputStream(zip.getEntry("assets/version.txt")).readAllBytes()));
        }
    }

    @Test
    public void feedbackSentFromTheFeedbackPageReachesTheServer() throws Exception {
        View me = openMeTab();
        ViewGroup menu = me.findViewById(R.id.menu_recycler);
        String label = app.getString(R.string.feedback);
        // The menu fills after a request, so the wait is for the feedback label to appear. Then
        // each row holding it is clicked.
        Screens.idleUntil(() -> find(menu, TextView.class, label) != null);
        for (int i = 0; i < menu.getChildCount(); i++) if (find(menu.getChildAt(i), TextView.class, label) != null) menu.getChildAt(i).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        // Shadow.extract returns this class's PostingWebView shadow, holding what FeedBackActivity
        // posted.
        PostingWebView web = Shadow.extract(feedback.findViewById(R.id.evaluationWeb));

        // the page opens with the user the screen posts; its form is sent as the page sends it
        String page;
        // The posted body is replayed as a form to get the page the WebView would have shown.
        try (Response form = fetch(web.postedUrl, new String(web.postedData))) {
            page = form.body().string();
        }
        // Builds the submit form: the content field, then every name/value pair the regex finds in
        // the page, each value URL-encoded. The user's openid must be among them.
        StringBuilder fields = new StringBuilder("content=" + java.net.URLEncoder.encode("希望多一些美剧片段", "UTF-8"));
        Matcher hidden = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
        while (hidden.find()) fields.append('&').append(hidden.group(1)).append('=').append(java.net.URLEncoder.encode(hidden.group(2), "UTF-8"));
        assertTrue(fields.toString().contains("openid=10002"));
        // Posting the form to the same URL returns a page that lists the submitted text as a list
        // item.
        try (Response sent = fetch(web.postedUrl, fields.toString())) {
            assertTrue(sent.body().string().contains("<li>希望多一些美剧片段</li>"));
        }
    }

    @Test
    public void theShareSheetCopiesTheAppLink() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.il_recom).performClick();
        // The share sheet is a separate window, so its copy button is found through windowView.
        windowView(R.id.ll_share_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the fixed app link, and the toast confirms the copy.
        assertEquals("https://www.app-site.example/static/en/appPage/download/index.html",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUserAgreementOpensInTheWebScreenFromTheServerAndSharesItsLink() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.il_agreement).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), next.getComponent().getClassName());
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, next).setup().get();
        // The title comes from the WebBean in the Intent's bean extra. It must end with the
        // agreement label and be visible.
        String title = ((WebBean) next.getSerializableExtra("bean")).getTitle();
        assertTrue(title.endsWith("用户协议") && Screens.visibleTexts().contains(title));
        // The WebView is taken by position, as the container's first child.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.fl_web_view_container)).getChildAt(0);
        // Robolectric's WebView loads nothing, so the URL it was given is fetched through the
        // app's interceptor and checked for the agreement text.
        try (Response served = fetch(shadowOf(page).getLastLoadedUrl(), null)) {
            assertTrue(served.body().string().contains("请文明发布配音作品"));
        }
        // the page's share sheet copies its link
        web.findViewById(R.id.title_bar_fl_option).performClick();
        windowView(R.id.ll_share_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must equal the URL the page loaded.
        assertEquals(shadowOf(page).getLastLoadedUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theAutoplayChoiceIsKeptAndShownAgain() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.il_auto_play).performClick();
        // Picking 仅WiFi in the dialog stores 1 under AUTO_PLAY_VIDEO.
        tap("仅WiFi");
        assertEquals(1, (int) SpUtils.INSTANCE.<Integer>get(app, "AUTO_PLAY_VIDEO"));
        // The screen is finished and opened again from the profile tab, so the shown choice comes
        // from what was stored.
        settings.finish();
        meTab().findViewById(R.id.setting).performClick();
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("仅WiFi", ((ItemLayout) again.findViewById(R.id.il_auto_play)).getContent());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws IOException {
        SettingActivity settings = openSettings();
        // A 4096-byte file in the cache dir gives clearing something to delete.
        Files.write(new File(app.getCacheDir(), "cached.bin").toPath(), new byte[4096]);
        settings.findViewById(R.id.il_clear).performClick();
        ItemLayout clear = settings.findViewById(R.id.il_clear);
        // The item reads 0M once clearing is done, and by then the file is gone.
        Screens.idleUntil(() -> "0M".equals(clear.getContent()));
        assertFalse(new File(app.getCacheDir(), "cached.bin").exists());
        assertTrue(SpUtils.INSTANCE.isUserLogin(app)); // the cached user is kept
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutLeavesAGuest() {
        SettingActivity settings = openSettings();
        // Logout asks for confirmation. 确定 is tapped in the top window, and the settings screen
        // then finishes.
        settings.findViewById(R.id.tv_quit).performClick();
        tap("确定");
        Screens.idleUntil(settings::isFinishing);
        assertFalse(SpUtils.INSTANCE.isUserLogin(app));
        // The profile tab, still alive in main, shows the guest label.
        assertEquals("未登录", ((TextView) meTab().findViewById(R.id.nickname)).getText().toString());
        // the account itself stays on the server
        assertEquals("配音达人", nickName());
    }

    @Test
    public void cancellingTheAccountDeletesItOnTheServer() {
        SettingActivity settings = openSettings();
        // Cancelling the account asks for confirmation too. Afterwards the server has no user for
        // the number and the app is logged out.
        settings.findViewById(R.id.tv_zx).performClick();
        tap("确定");
        Screens.idleUntil(settings::isFinishing);
        assertNull(server.userByPhone(PHONE));
        assertFalse(SpUtils.INSTANCE.isUserLogin(app));
        assertEquals("未登录", ((TextView) meTab().findViewById(R.id.nickname)).getText().toString());
    }
}
