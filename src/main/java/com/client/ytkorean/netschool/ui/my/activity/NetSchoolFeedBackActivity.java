/*
 * Hosts a web feedback form in a WebView inside a pull-to-refresh frame. initView sets up the
 * frame, a page client, a file-chooser client and an automatic refresh that reloads the page, then
 * asks the presenter for the user's profile. When the profile arrives, showUserInfo posts the
 * nickname, avatar and id as a form body to the feedback page. File uploads the page requests go
 * through an external picker and come back in onActivityResult, shared through the
 * fileUploadCallback field. The back key walks the WebView history before closing the screen.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.mvp.view.UserInfoView;
import com.client.ytkorean.netschool.presenter.UserInfoPresenter;
import com.client.ytkorean.netschool.module.my.UserInfoBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NetSchoolFeedBackActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView {


    ImageView ivLeft;
    WebView webFeedback;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvHeadback;
    RelativeLayout head_container;
    PtrClassicFrameLayout ptrframe;
    /**
     * The page's pending upload callback. The chrome client sets it, and onActivityResult answers
     * and clears it. If a new chooser replaces it, the old one is answered with null.
     */
    public ValueCallback<Uri[]> fileUploadCallback;

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_school_feedback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void initView() {
        tvTitle.setText("意见反馈");
        // Pull settings: resistance is 1.7, and a refresh triggers once the pull reaches 1.2 times
        // the header height. Horizontal moves do not start a pull.
        ptrframe.setResistance(1.7f);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        // JavaScript and DOM storage are turned on for the loaded page.
        webFeedback.getSettings().setJavaScriptEnabled(true);
        webFeedback.getSettings().setDomStorageEnabled(true);
        WebViewClient mWebViewChient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page load closes the refresh header; this is how both the auto
                // refresh and a reload end.
                if (ptrframe != null) {
                    ptrframe.refreshComplete();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError) {
                // With the application-wide flag off, the error is cancelled without asking. With
                // it on, a dialog is shown, and each path through it cancels the load: both
                // buttons, the back key, or a finishing activity.
                if (BaseApplication.sslDialogEnabled) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(NetSchoolFeedBackActivity.this);
                    builder.setMessage("ssl证书验证失败");
                    builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel(); //  拒绝证书
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });

                    builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Back on key release cancels and dismisses the dialog; other keys
                            // fall through to default handling.
                            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                handler.cancel();
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });

                    final AlertDialog dialog = builder.create();
                    // A dialog should not be shown for a finishing activity, so the error is
                    // cancelled directly instead.
                    if (!isFinishing()) {
                        dialog.show();
                    } else {
                        handler.cancel();
                    }

                } else {
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                if (url == null) return false;
                try {
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // All other urls load in this same WebView, so they enter its history for the back
                // key.
                view.loadUrl(url);
                return true;
            }
        };
        webFeedback.setWebViewClient(mWebViewChient);
        webFeedback.setWebChromeClient(new FileChooserChromeClient());
        // A refresh reloads the page. checkCanDoRefresh always returns false, so a user pull is
        // refused and only the autoRefresh below starts one.
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                webFeedback.reload();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return false;
            }
        });
        // The header returns in 200 ms after release and closes in 1000 ms after a refresh. A
        // refresh fires on release rather than during the pull, and the header stays visible while
        // refreshing.
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // Triggers the first load 100 ms later; the null check skips it if the frame field was
        // cleared by then.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe != null) {
                    ptrframe.autoRefresh();
                }
            }
        }, 100);
        // The profile request runs alongside the page load; its answer then loads a new page
        // through a POST to the feedback address.
        presenter.loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Below Lollipop the chooser result is ignored, because FileChooserParams.parseResult
        // needs API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        // 100 is the request code the chooser below uses. The callback gets the parsed uris, or
        // null when the picker was cancelled, and is then cleared so it is answered only once.
        if (requestCode == 100) {
            if (fileUploadCallback == null) {
                return;
            }
            fileUploadCallback.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            );
            fileUploadCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showUserInfoError(String message) {
        showToast(message);
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        if (webFeedback == null) {
            return;
        }
        String openId = bean.getData().getUid();
        // Each value is form-encoded; for example, a nickname "a b" is sent as nickname=a+b.
        String qa = "nickname=" + encodeParam(bean.getData().getNickName()) + "&avatar=" + encodeParam(bean.getData().getIcon()) + "&openid=" + encodeParam(openId);
        // The encoded values are ASCII, so the default charset used by getBytes does not change
        // the body.
        webFeedback.postUrl("https://support.qq.com/product/YOUR_PRODUCT_ID", qa.getBytes());
    }

    // Form-encodes a value for the POST body; null is sent as "null"
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback to the raw
            // value does not run in practice.
            return String.valueOf(value);
        }
    }

    /**
     * An inner class, so it can set the activity's fileUploadCallback and start the picker for a
     * result.
     */
    public class FileChooserChromeClient extends WebChromeClient {
        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
            // Double check that we don't have any existing callbacks
            if (fileUploadCallback != null) {
                // An older pending request is answered with null so the page is not left waiting
                // on it.
                fileUploadCallback.onReceiveValue(null);
            }
            fileUploadCallback = filePath;

            // Set up the intent to pick an existing file
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null &&
                    fileChooserParams.getAcceptTypes().length > 0) {
                intent.setType(fileChooserParams.getAcceptTypes()[0]);
            } else {
                intent.setType("*/*");
            }
            // Returning true tells the WebView the chooser is handled and the result will arrive
            // through fileUploadCallback.
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 100);
            return true;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On back key-down, goes to the previous WebView page if there is one, otherwise closes
        // the activity. The key-down is consumed here, and other keys and actions go to default
        // dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (webFeedback.canGoBack()) {
                webFeedback.goBack();
            } else {
                finish();
            }

            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * The same history-then-finish logic as the back key, for callers outside the key path.
     */
    public void onViewClicked() {

        if (webFeedback.canGoBack()) {
            webFeedback.goBack();
        } else {
            finish();
        }
    }


}
