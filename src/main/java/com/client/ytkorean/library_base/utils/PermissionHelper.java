package com.client.ytkorean.library_base.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

/**
 * Runs a piece of work once the user has granted runtime permissions. What is already granted runs
 * at once; otherwise the system asks, through a small fragment added to the activity, and the answer
 * decides which of the two Runnables runs.
 */
public class PermissionHelper {
    private static final String TAG = "PermissionHelper";

    public static void runOnPermissionGranted(FragmentActivity activity, Runnable granted, Runnable denied, String... permissions) {
        if (activity == null || activity.isFinishing()) return;
        List<String> missing = PermissionUtil.findDeniedPermissions(activity, Arrays.asList(permissions));
        if (missing.isEmpty()) {
            if (granted != null) granted.run();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.granted = granted;
        fragment.denied = denied;
        fragment.permissions = missing.toArray(new String[0]);
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(fragment, TAG + System.nanoTime()).commitAllowingStateLoss();
    }

    /** Asks for the permissions when attached, answers once, then removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST = 0x5e1;
        Runnable granted;
        Runnable denied;
        String[] permissions;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system after the caller's Runnables are gone: nothing to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            if (requestCode != REQUEST) return;
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) all = false;
            }
            Runnable answer = all ? granted : denied;
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (answer != null) answer.run();
        }
    }
}
