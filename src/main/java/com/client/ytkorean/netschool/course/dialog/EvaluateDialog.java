/*
 * Shows a centered, full-width rating dialog with a star bar, a text box and a live character
 * counter, and reports the rating and text through EvaluateSubmitListener. onCreate inflates the
 * layout, and then initViews binds the views and registers this object as both the click and the
 * text listener. The views and clearInput therefore work only after the dialog has been created.
 * Close and cancel dismiss the dialog. The ok button hands the values to the listener and leaves
 * the dialog open.
 */
package com.client.ytkorean.netschool.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.client.ytkorean.netschool.R;

public class EvaluateDialog extends Dialog implements View.OnClickListener, TextWatcher {

    private RatingBar ratingBar;
    private EditText contentEdit;
    private TextView countView;

    private EvaluateSubmitListener listener;

    public EvaluateDialog(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
    }

    private void initViews() {
        ratingBar = findViewById(R.id.star_bar);
        contentEdit = findViewById(R.id.et_evaluate);
        countView = findViewById(R.id.tv_tx_count);
        contentEdit.addTextChangedListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
        findViewById(R.id.bt_close).setOnClickListener(this);
    }

    public void setListener(EvaluateSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Rewrites the counter after every edit against a fixed limit of 120. It starts at "0/120"
     * and, when the text is not empty, replaces that with the text length, so typing "hello" shows
     * "5/120".
     */
    @Override
    public void afterTextChanged(Editable s) {
        countView.setText("0/" + 120);
        if (!TextUtils.isEmpty(s.toString())) {
            countView.setText(String.valueOf(s.toString().length()) + "/" + 120);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_close) {
            dismiss();
            return;
        }
        if (v.getId() == R.id.bt_cancel) {
            dismiss();
            return;
        }
        if (v.getId() == R.id.bt_ok) {
            // The star value is cast to int before becoming a string, so a rating of 3.5 is
            // reported as "3".
            String ratingCount = String.valueOf((int) ratingBar.getRating());

            // Without a listener the tap does nothing. The dialog is not dismissed here even when
            // a listener is set.
            if (listener != null) {
                listener.onSubmit(ratingCount, contentEdit.getText().toString());
            }

            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_evaluate);

        // initViews must follow setContentView, because its findViewById calls can only find views
        // in the inflated layout.
        initViews();

        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.getDecorView().setBackgroundResource(R.color.transparent);
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // Tapping outside the dialog or pressing back also dismisses it.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    /**
     * contentEdit is null until onCreate has run, so calling this before the first show does
     * nothing.
     */
    public void clearInput() {
        if (contentEdit != null) {
            contentEdit.setText("");
        }
    }

    /**
     * rank carries the truncated star count as text, and content is the box's raw text without
     * trimming.
     */
    public interface EvaluateSubmitListener {
        void onSubmit(String rank, String content);
    }
}
