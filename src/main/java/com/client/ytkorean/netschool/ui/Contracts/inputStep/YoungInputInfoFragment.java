/*
 * Collects a person's name, ID card number, address and contact, plus guardian details when the
 * hosting ContractsActivity requires them, and sends them for verification through
 * ContractsPresenter. The step number comes in the arguments bundle. initView reads it and
 * initData uses it to load the contract for that step. submit() checks the fields in order and
 * stops at the first empty one with a toast. Any result the presenter passes to showSubmitResult
 * is forwarded to the registered SubmitCallback. The activity's isFinishable() flag decides both
 * whether the guardian section is shown when the fragment becomes visible and which fields
 * submit() checks.
 */
package com.client.ytkorean.netschool.ui.Contracts.inputStep;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.event.Provider;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;
import com.client.ytkorean.netschool.ui.Contracts.ContractsView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoungInputInfoFragment extends BaseFragment<ContractsPresenter> implements ContractsView {

    /**
     * The EditText and layout fields are package-private so the generated view binding can assign
     * them; they are null after unbind.
     */
    EditText etName;
    EditText etIdCard;
    EditText etAddress;
    EditText etConnect;
    EditText etAudioName;
    EditText etAudioIdCard;
    EditText etAudioAddress;
    EditText etAudioPhone;
    LinearLayout rlYoung;
    private int step;
    private ContractsActivity activity;

    /**
     * The step is stored under the key "sg". initView reads it back with a default of 1 when the
     * key is absent.
     */
    public static YoungInputInfoFragment newInstance(int step) {
        Bundle bundle = new Bundle();
        bundle.putInt("sg", step);
        YoungInputInfoFragment fragment = new YoungInputInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface SubmitCallback {

        void onSubmitSuccess();
    }

    /**
     * This may stay null; showSubmitResult checks for that before notifying.
     */
    private SubmitCallback callback;

    public void setCallback(SubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showContract(ContractsBean bean) {

    }

    @Override
    public void showSubmitResult(BaseData data) {

        // The callback is notified for any result delivered here, whatever the contents of data.
        if (null != callback) {
            callback.onSubmitSuccess();
        }
    }

    @Override
    public void showUploadResult(BaseData data) {

    }

    @Override
    public void error(String err) {

        showToast(err);
    }


    @Override
    protected void initData() {

        // step must already have been read from the arguments in initView; otherwise its default
        // field value 0 is sent.
        mPresenter.loadContract(step);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_young_input_info;
    }

    @Override
    protected void initView(View view) {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (ContractsActivity) getActivity();
        step = getArguments().getInt("sg", 1);
    }

    public void submit() {

        // Each value is trimmed before the emptiness test, so whitespace-only input counts as
        // missing. Only the first missing field produces a toast.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {

            showToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(etIdCard.getText().toString().trim())) {

            showToast("请输入身份证号码");
            return;
        }

        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {

            showToast("请输入地址");
            return;
        }

        if (TextUtils.isEmpty(etConnect.getText().toString().trim())) {

            showToast("请输入联系方式");
            return;
        }

        if (activity.isFinishable()) { // 不需要法定监护人信息

            // Guardian name and ID card are sent as empty strings. Address and contact are checked
            // above but are not passed to submitVerification.
            mPresenter.submitVerification(etName.getText().toString().trim(), etIdCard.getText().toString().trim(), "", "");

        } else {

            // The four guardian fields are checked only when guardian details are required. Of
            // these, only the guardian name and ID card are passed on.
            if (TextUtils.isEmpty(etAudioName.getText().toString().trim())) {

                showToast("请输入法定监护人姓名");
                return;
            }

            if (TextUtils.isEmpty(etAudioIdCard.getText().toString().trim())) {

                showToast("请输入法定监护人身份证号码");
                return;
            }

            if (TextUtils.isEmpty(etAudioAddress.getText().toString().trim())) {

                showToast("请输入法定监护人地址");
                return;
            }

            if (TextUtils.isEmpty(etAudioPhone.getText().toString().trim())) {

                showToast("请输入法定监护人联系方式");
                return;
            }

            mPresenter.submitVerification(etName.getText().toString().trim(), etIdCard.getText().toString().trim(),
                    etAudioName.getText().toString().trim(), etAudioIdCard.getText().toString().trim());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acting only when the fragment becomes visible lets the guardian section reflect the
        // activity's current isFinishable() value each time the tab is shown.
        if (isVisibleToUser) {

            if (activity.isFinishable()) {
                rlYoung.setVisibility(View.GONE);

            } else {
                rlYoung.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Once the fragment is registered, EventBus delivers each posted Provider event here on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBottomPicture(Provider provider) {

        provider.getSource();
        throw null;
    }

    @Override
    protected ContractsPresenter createPresenter() {
        // The presenter gets this fragment as its view, so its results come back through the show*
        // and error methods.
        return new ContractsPresenter(this);
    }
}
