/*
 * Binds contract rows, labeling each by its project name, which comes from the domain number
 * formatted as a decimal string, and switching the button between download and sign according to
 * the stored document address. The button is registered with addOnClickListener, so taps reach the
 * adapter's item-child click listener instead of a listener set in this class.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.ProjectTypeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;

import java.util.List;

public class ContractListAdapter extends BaseQuickAdapter<ContractListBean.DataBean, BaseViewHolder> {


    public ContractListAdapter(List<ContractListBean.DataBean> data) {
        super(R.layout.item_contract_list, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ContractListBean.DataBean dataBean) {
        // 设置数据
        holder.setText(R.id.mName, ProjectTypeUtil.getProjectName(String.format("%d",dataBean.getDomain())));

        // 设置按钮文本和可见性
        if (!TextUtils.isEmpty(dataBean.getPhotoAdress()) && dataBean.getPhotoAdress().startsWith("http")) {
            // An address starting with http counts as signed: the not-signed note is hidden and
            // the button offers download. Any other value, empty or null included, shows the note
            // and the sign label.
            holder.getView(R.id.tv_not_signed).setVisibility(View.GONE);
            holder.setText(R.id.bt_sign, R.string.my_course_download_bt);

        } else {
            holder.getView(R.id.tv_not_signed).setVisibility(View.VISIBLE);
            holder.setText(R.id.bt_sign, R.string.my_course_sign_bt);

        }

        // 设置点击事件
        holder.addOnClickListener(R.id.bt_sign);
    }
}
