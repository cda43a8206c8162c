/*
 * Hosts a web feedback page in a WebView. It posts the cached user's uid, nickname and avatar,
 * URL-encoded, as form data to the support page, with JavaScript and DOM storage enabled. The
 * hardware back key and the back button step back through the WebView's history and close the
 * screen only when there is nothing left. A pull-to-refresh wrapper is started automatically after
 * 100 ms; its refresh reloads the page and ends in onPageFinished. For uploads, the chrome client
 * saves the WebView's callback in a field and opens a chooser with request code 100, and
 * onActivityResult returns the chosen URIs and clears the field.
 */
package com.altetor.client.ui.me;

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
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.cache.CacheManager;
import com.client.ytkorean.library_base.module.UserBean;
import com.altetor.client.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pending upload callback shared by FileChooserChromeClient and onActivityResult; it is null
     * when no chooser is open.
     */
    public ValueCallback<Uri[]> filePathCallback;
    PtrClassicFrameLayout refreshLayout;
    WebView webView;
    TextView titleText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handled only on ACTION_DOWN, so one press moves back one page; other keys go to the
        // default dispatch.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // 重写此方法，不再处理按返回键，由WebView处理
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initView() {

        titleText = ((TextView) findViewById(R.id.titleText));
        webView = ((WebView) findViewById(R.id.evaluationWeb));

        refreshLayout = ((PtrClassicFrameLayout) findViewById(R.id.feedBackRefresh));

        findViewById(R.id.rl_back).setOnClickListener(this);

        titleText.setText("意见反馈");

        // Tunes the pull resistance and the pull distance needed to refresh. Horizontal moves are
        // ignored so sideways swipes inside the page do not pull the header.
        refreshLayout.setResistance(1.7F);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2F);
        refreshLayout.disableWhenHorizontalMove(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the refresh started by autoRefresh, once the page has loaded.
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                }

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The app-wide flag decides whether the user sees a dialog; without it the load is
                // cancelled at once.
                if (BaseApplication.sslPromptEnabled) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(FeedBackActivity.this);
                    builder.setMessage("ssl证书验证失败");
                    builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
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
                            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                handler.cancel();
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                    final AlertDialog dialog = builder.create();

                    // A dialog cannot be shown for an activity that is finishing, so the handler
                    // is cancelled directly instead.
                    if (!FeedBackActivity.this.isFinishing()) {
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
                // A null URL is left to the WebView's default handling.
                if (url == null) return false;

                try {
                    // weixin: links go to an external app through ACTION_VIEW. If starting that
                    // activity throws, for example because no app handles it, false lets the
                    // WebView handle the URL.
                    if (url.startsWith("weixin://")) { //自定义处理逻辑
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // All other URLs load inside this WebView; returning true stops the default
                // handling from loading them a second time.
                view.loadUrl(url);
                return true;
            }
        };

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new FileChooserChromeClient());
        // checkCanDoRefresh returns false, so a manual pull does not start a refresh. Reloads come
        // from onRefreshBegin after the autoRefresh posted below.
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //判断是否显示刷新
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                webView.reload();
            }
        });
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // Delayed 100 ms after setup so the header animation runs on a laid-out view.
        refreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }, 100);
        if (null == webView) return;
        // Profile cached by the login flow, which OneLoginActivity stores with putSerializable.
        UserBean.DataBean student = CacheManager.Companion.getLazyInstance().getSerializable(UserBean.DataBean.class);
        String openid = student.getUid();
        String nickName = student.getNickName();
        // Each value is encoded so characters such as & or = in a nickname cannot split fields.
        // For example, "A&B" becomes "A%26B". A null value becomes the text "null" through
        // String.valueOf.
        String data = "nickname=" + encodeParam(nickName) + "&avatar=" + encodeParam(student.getIcon()) + "&openid=" + encodeParam(openid);
        // postUrl sends the encoded form bytes as a POST body. The encoded text is ASCII, so the
        // default charset of getBytes does not change it.
        webView.postUrl("https://support.qq.com/product/YOUR_PRODUCT_ID", data.getBytes());
    }

    // 表单参数编码，避免昵称等字段中的特殊字符破坏参数
    private static String encodeParam(String value) {
        // UTF-8 is always supported, so the catch only returns the raw text.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Inner, non-static class so it can write the activity's filePathCallback field.
     */
    public class FileChooserChromeClient extends WebChromeClient {
        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // A previous chooser that never returned is answered with null before being replaced,
            // so the WebView is not left waiting on it.
            if (FeedBackActivity.this.filePathCallback != null) {
                FeedBackActivity.this.filePathCallback.onReceiveValue(null);
            }
            FeedBackActivity.this.filePathCallback = filePathCallback;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Only the page's first accepted MIME type is used; when none is given, any file type
            // is allowed.
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                intent.setType(fileChooserParams.getAcceptTypes()[0]);
            } else {
                intent.setType("*/*");
            }
            // Request code 100 must match the check in onActivityResult.
            FeedBackActivity.this.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 100);
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= 21) {
            // Ignores other request codes and results that arrive with no pending callback.
            if (requestCode != 100 || this.filePathCallback == null) {
                return;
            }
            // parseResult gives the page the chosen URIs, or null when the chooser was cancelled.
            // The field is then cleared so the next chooser starts fresh.
            this.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            this.filePathCallback = null;
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Mirrors the hardware back key: go back in the WebView's history first, otherwise finish.
        if (v.getId() == R.id.rl_back) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }

    }
}
