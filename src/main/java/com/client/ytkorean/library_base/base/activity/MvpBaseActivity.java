/*
 * Gives every screen shared helpers: starting another screen with optional extras, short toasts,
 * and one loading dialog made lazily through initDialog and reused by the show and hide calls.
 * Subclasses change the dialog by overriding initDialog, and onDestroy dismisses it along with the
 * screen.
 */
package com.client.ytkorean.library_base.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;

/**
 * The screen helpers every activity shares: starting screens, toasts and the loading dialog.
 */
public abstract class MvpBaseActivity extends AppCompatActivity {
    /**
     * Set to this by BaseActivity.onCreate; it stays null in a screen that extends this class
     * directly.
     */
    protected MvpBaseActivity mActivity;
    private LoadingDailog mLoadingDialog;

    public AppCompatActivity getContext() {
        return this;
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz);
        finish();
    }

    public void startActivity(Class<?> clazz) {
        readyGo(clazz);
    }

    public void showToast(String msg) {
        // String.valueOf turns a null message into the text "null" rather than failing.
        Toast.makeText(getApplicationContext(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
    }

    /** The loading dialog of this screen; subclasses give it their own text. */
    public LoadingDailog initDialog() {
        return new LoadingDailog.Builder(this).setMessage("加载中...").setCancelable(true).setCancelOutside(false).create();
    }

    /**
     * Makes the dialog on first request, so a screen that never shows loading never builds one;
     * later calls reuse it.
     */
    private LoadingDailog loadingDialog() {
        if (mLoadingDialog == null) mLoadingDialog = initDialog();
        return mLoadingDialog;
    }

    public void showLoading() {
        // Does nothing once the screen is finishing, so no dialog appears on a screen that is
        // going away.
        if (isFinishing()) return;
        loadingDialog().setCancelable(true);
        loadingDialog().show();
    }

    public void showNotCancelLoading() {
        if (isFinishing()) return;
        loadingDialog().setCancelable(false);
        loadingDialog().show();
    }

    public void setLoadingText(String text) {
        loadingDialog().setMessage(text);
    }

    /**
     * Only dismisses a dialog already made; it never creates one.
     */
    public void showNormal() {
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
    }

    public void showEmpty() {
        showNormal();
    }

    @Override
    protected void onDestroy() {
        showNormal();
        super.onDestroy();
    }
}
