/*
 * First contract step: a radio choice that tells the hosting ContractsActivity whether the flow
 * may finish. initView relies on mGroup already being bound by ChooseContractFragment_ViewBinding.
 * A presenter is created, but this step issues no requests and leaves every ContractsView callback
 * empty.
 */
package com.client.ytkorean.netschool.ui.Contracts.chooseStep;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;
import com.client.ytkorean.netschool.ui.Contracts.ContractsView;

public class ChooseContractFragment extends BaseFragment<ContractsPresenter> implements ContractsView {

    TextView mCl;
    RadioButton mAudio;
    RadioButton mYoung;
    RadioGroup mGroup;

    ContractsActivity contractsActivity;

    public static ChooseContractFragment newInstance() {
        Bundle args = new Bundle();
        ChooseContractFragment fragment = new ChooseContractFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        // The cast requires the host to be a ContractsActivity; any other host throws
        // ClassCastException here.
        contractsActivity = (ContractsActivity) getActivity();
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Selecting mYoung marks the activity not finishable; every other checked id marks
                // it finishable, including -1 when the selection is cleared.
                if (checkedId == R.id.mYoung) {
                    contractsActivity.setFinishable(false);
                } else {
                    contractsActivity.setFinishable(true);
                }
            }
        });
    }

    /**
     * Nothing to fetch in this step; no presenter method is called anywhere in this class.
     */
    @Override
    protected void loadData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_step;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    /**
     * Left empty because this fragment starts no requests that would report back here.
     */
    @Override
    public void showContract(ContractsBean contractsBean) {

    }

    @Override
    public void showSubmitResult(BaseData baseData) {

    }

    @Override
    public void error(String error) {

    }

    @Override
    public void showUploadResult(BaseData data) {

    }
}
