/*
 * Lets the user edit a nickname passed in through the intent and submit it through
 * DataSubmitPresenter. initView fills the field from the intent extra, keeps the save button
 * disabled until the text changes, and wires the back and save clicks. onClick checks the trimmed
 * name and calls the presenter. The result comes back through showFeedbackError or
 * onFeedbackSuccess, and the latter closes the screen.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.mvp.view.FeedbackView;
import com.client.ytkorean.netschool.presenter.DataSubmitPresenter;

public class EditNameActivity extends BaseActivity<DataSubmitPresenter> implements FeedbackView, View.OnClickListener {

    EditText editName;
    TextView tvRight;

    @Override
    protected DataSubmitPresenter createPresenter() {
        return new DataSubmitPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_name;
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
        // The save button starts disabled; the first text change below enables it.
        tvRight.setEnabled(false);
        Intent intent = getIntent();
        // The launching intent must carry extras. If the username key is absent, the field gets a
        // single space.
        editName.setText(intent.getExtras().getString("username", " "));
        // Places the cursor after the last character of the passed name.
        editName.setSelection(intent.getExtras().getString("username").length());
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, even one that restores the original text, enables saving and
                // switches the button to a dark text colour.
                tvRight.setTextColor(Color.parseColor("#333333"));
                tvRight.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.tv_right) {
            // The trimmed length is what gets checked. For example, "  ab " counts as 2 characters
            // and is refused, and an all-space name fails the empty check first.
            String name = editName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showToast("昵称不能为空");
                return;
            }
            // The minimum of 3 counts Java chars, so each character outside the basic plane counts
            // as two.
            if (name.length() < 3) {
                showToast("昵称至少3个字符");
                return;
            }
            presenter.submitData(name);
        }
    }

    @Override
    public void showFeedbackError(String message) {
        showToast(message);
    }

    @Override
    public void onFeedbackSuccess(BaseData bean) {
        showToast("修改成功");
        String nikeName = editName.getText().toString().trim();
        finish();
    }
}
