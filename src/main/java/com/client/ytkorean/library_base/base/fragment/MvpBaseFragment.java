/*
 * Gives every page the same helpers as the screens: toasts, navigation with optional extras, and
 * loading calls passed to the host screen's dialog. The open, readyGo and startActivity forms all
 * end in openActivity(clazz, bundle).
 */
package com.client.ytkorean.library_base.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;

/**
 * The page helpers every fragment shares: starting screens, toasts, and the host's loading dialog.
 */
public abstract class MvpBaseFragment extends Fragment {

    public void showToast(String msg) {
        // Skipped when the page has no context, such as before it is attached.
        if (getContext() != null) Toast.makeText(getContext().getApplicationContext(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
    }

    public void showErrorMessage(String msg) {
        showToast(msg);
    }

    public void showLoading() {
        // Only a host that extends MvpBaseActivity has the dialog; under any other host the
        // loading calls do nothing.
        if (getActivity() instanceof MvpBaseActivity) ((MvpBaseActivity) getActivity()).showLoading();
    }

    public void showNormal() {
        if (getActivity() instanceof MvpBaseActivity) ((MvpBaseActivity) getActivity()).showNormal();
    }

    public void showEmpty() {
        showNormal();
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        // The host activity supplies the intent's context; extras are copied only when a bundle is
        // given.
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openActivityWithExtras(Class<?> clazz, Bundle bundle) {
        openActivity(clazz, bundle);
    }

    public void readyGo(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        openActivity(clazz, bundle);
    }

    public void startActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        openActivity(clazz, bundle);
    }
}
