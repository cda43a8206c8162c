/*
 * Shows a bottom sheet opened to its full height over a transparent background. The sheet closes
 * the dialog as soon as it is dragged down.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 *  默认展开到显示最高高度
 */

public class ExpandBottomSheetDialog extends BottomSheetDialog {
    public ExpandBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public ExpandBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /**
     * Runs on every start, so the expanded state and the callback are applied again each time the
     * dialog is shown.
     */
    @Override
    protected void onStart() {
        super.onStart();

        //全屏展开
        View bottomSheetView = getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheetView.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);

        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            //折叠即隐藏，随后关闭弹窗
            bottomSheetBehavior.setPeekHeight(0);
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss();
                    }
                }
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
    }
}
