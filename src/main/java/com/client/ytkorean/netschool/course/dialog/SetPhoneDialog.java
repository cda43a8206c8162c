/*
 * Collects a phone number, its calling code and a verification code in a full-width dialog pinned
 * to the bottom of the screen, and reports them through SetPhoneListener. The area picker is a
 * RecyclerView that stays hidden until the area label or the arrow is tapped. Choosing an entry
 * updates areaCode and the label, then hides the list again. Both the code request and the submit
 * read the current areaCode and send it with a "00" prefix. The views and the adapter exist only
 * after onCreate.
 */
package com.client.ytkorean.netschool.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.ui.my.adapter.SetPhoneNumAreaAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetPhoneDialog extends Dialog implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView areaText;
    private TextView codeButton;
    private RecyclerView areaList;

    private SetPhoneNumAreaAdapter areaAdapter;

    private SetPhoneListener listener;
    /**
     * Kept for showing the validation toasts.
     */
    private Context context;

    /**
     * Calling code used until the user picks another area. By default it is sent as "0086".
     */
    private int areaCode = 86;

    public SetPhoneDialog(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
    }

    /**
     * The adapter starts empty and is filled later through setAreaData. This dialog receives its
     * item clicks.
     */
    private void initAreaList() {
        areaList.setLayoutManager(new LinearLayoutManager(getContext()));
        areaAdapter = new SetPhoneNumAreaAdapter(new ArrayList<>());
        areaAdapter.setOnItemClickListener(this);
        areaList.setAdapter(areaAdapter);
    }

    private void initViews() {
        areaText = findViewById(R.id.tv_num_area);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        codeButton = findViewById(R.id.bt_get_code);
        areaList = findViewById(R.id.rv_num_area);
        initAreaList();

        areaText.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        findViewById(R.id.iv_down).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
        findViewById(R.id.bt_close).setOnClickListener(this);
    }

    public void setListener(SetPhoneListener listener) {
        this.listener = listener;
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

        // Requesting a code needs only a non-empty trimmed phone number. The code field is not
        // checked, and the dialog stays open.
        if (v.getId() == R.id.bt_get_code) {
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToastLong(context, R.string.user_info_set_phone_hint);
                return;
            }
            if (listener != null) {
                listener.onCodeRequested(phone, "00" + areaCode);
            }
            return;
        }

        // The area label and the arrow icon both toggle the list between visible and gone.
        if (v.getId() == R.id.tv_num_area || v.getId() == R.id.iv_down) {
            if (areaList.getVisibility() == View.VISIBLE) {
                areaList.setVisibility(View.GONE);
            } else {
                areaList.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Checks run in order, phone first and then code, each with its own hint toast, so an
        // empty phone is reported first even when the code is also empty. A valid submit goes to
        // the listener without closing the dialog.
        if (v.getId() == R.id.bt_ok) {
            String phone = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();

            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToastLong(context, R.string.user_info_set_phone_hint);
                return;
            }

            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToastLong(context, R.string.user_info_set_phone_hint_2);
                return;
            }

            if (listener != null) {
                listener.onSubmit(phone, code, "00" + areaCode);
            }

            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_set_phone);

        initViews();

        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.getDecorView().setBackgroundResource(R.color.transparent);
        // The window sits at the bottom edge at full width with a height that wraps its content.
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter's current data at the tapped position. For a chosen
        // code of 82, the label becomes "+82" and later requests send "0082".
        NumAreaBean.DataBean item = (NumAreaBean.DataBean) adapter.getData().get(position);
        if (item == null) {
            return;
        }

        areaCode = item.getPhonecode();
        areaText.setText("+" + areaCode);
        areaList.setVisibility(View.GONE);
    }

    /**
     * A null list is ignored, and so is any list passed before onCreate has built areaAdapter.
     * Otherwise the list replaces the adapter's whole data set.
     */
    public void setAreaData(List<NumAreaBean.DataBean> list) {
        if (list == null) {
            return;
        }
        if (areaAdapter != null) {
            areaAdapter.replaceData(list);
        }
    }

    /**
     * Exposes the get-code button so the caller can change its text or state after a request.
     */
    public TextView getCodeButton() {
        return codeButton;
    }


    /**
     * num is the area code with its "00" prefix, not the bare number.
     */
    public interface SetPhoneListener {
        void onCodeRequested(String phone, String num);

        void onSubmit(String phone, String code, String num);
    }
}
