/*
 * Shows the contract image for one step. initView reads the step from the "sg" argument and
 * attaches an empty ContractsShowAdapter. initData asks the presenter for the contract.
 * showContract puts the contract image into a one-item list for the adapter and copies the title,
 * company name and seal image into ContractCache static fields. Submit, upload and error results
 * are ignored.
 */
package com.client.ytkorean.netschool.ui.Contracts.oneStep;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.common.ContractCache;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;
import com.client.ytkorean.netschool.ui.Contracts.ContractsView;

import java.util.ArrayList;
import java.util.List;

public class OneStepFragment extends BaseFragment<ContractsPresenter> implements ContractsView {

    /**
     * Assigned by OneStepFragment_ViewBinding before initView uses it.
     */
    RecyclerView mRecycleView;
    private ContractsShowAdapter adapter;
    private int step;

    public static OneStepFragment newInstance(int step) {
        Bundle bundle = new Bundle();
        bundle.putInt("sg", step);
        OneStepFragment fragment = new OneStepFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    protected void initData() {

        mPresenter.loadContract(step);

    }

    @Override
    public void showContract(ContractsBean bean) {

        List<String> list = new ArrayList<>();

        // A null bean or null data leaves the list empty, so the adapter is cleared, while the
        // ContractCache fields keep their earlier values.
        if (null != bean && null != bean.getData()) {

            // A null or empty image string is still added; the adapter skips loading it.
            list.add(bean.getData().getContractImg());
            ContractCache.contractTitle = bean.getData().getContractTitle();
            ContractCache.companyName = bean.getData().getCompanyName();
            ContractCache.sealImg = bean.getData().getSealImg();
        }

        // adapter is created in initView, so this relies on initView having run before the
        // presenter reports back.
        adapter.replaceData(list);
    }

    @Override
    public void showSubmitResult(BaseData data) {


    }

    @Override
    public void showUploadResult(BaseData data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_step;
    }

    @Override
    protected void initView(View view) {

        // The default of 1 applies when the fragment was created without newInstance.
        step = getArguments().getInt("sg", 1);

        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ContractsShowAdapter(new ArrayList<String>());
        mRecycleView.setAdapter(adapter);
    }

    /**
     * Load errors are dropped without any message to the user.
     */
    @Override
    public void error(String err) {

    }
}
