/*
 * Shows one or two signature pads for a contract step and exports what was drawn when the host
 * activity asks through checkSignature. newInstance stores the sign type in the arguments.
 * initView reads it back, and initData passes it to the presenter's loadContract. Tapping a pad's
 * prompt view hides it, and checkSignature reads that hidden prompt as the pad's signed state. The
 * host activity's isFinishable flag chooses between two modes. In one-pad mode the second pad is
 * hidden and exportSignatureDefault is used. In two-pad mode both pads must be signed and
 * exportSignature gets both.
 */
package com.client.ytkorean.netschool.ui.Contracts.writeStep;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.widgets.SignatureView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;
import com.client.ytkorean.netschool.ui.Contracts.ContractsView;

public class WriteSignFragment extends BaseFragment<ContractsPresenter> implements ContractsView{

    TextView mClear;

    SignatureView mSignature;

    TextView mClick;

    TextView mCl;

    /**
     * The sign type is stored under "sg". initView reads it back with 1 as the default when the
     * key is absent.
     */
    public static WriteSignFragment newInstance(int signType){
        WriteSignFragment fragment = new WriteSignFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sg",signType);
        fragment.setArguments(bundle);
        return fragment;
    }
    private int signType;

    /**
     * Set in initView by casting getActivity(), so this fragment must be hosted by
     * ContractsActivity or the cast throws ClassCastException.
     */
    private ContractsActivity contractsActivity;

    @Override
    protected void initView(View root) {
        contractsActivity = (ContractsActivity) getActivity();
        // initData runs after this and sends signType to the presenter, so this field must be read
        // first.
        signType = getArguments().getInt("sg", 1);
        mClear.setOnClickListener(v -> {
            mSignature.clearSignature();
        });
        mAudioClear.setOnClickListener(v->{
            mAudioSignature.clearSignature();
        });
        // Hiding the prompt is the only thing checkSignature checks for the first pad; it never
        // looks at the drawn strokes.
        mClick.setOnClickListener(v -> {
            mClick.setVisibility(View.GONE);
        });
        mAudioClick.setOnClickListener(v->{
            mAudioClick.setVisibility(View.GONE);
        });
    }

    @Override
    protected void initData() {
        presenter.loadContract(signType);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_write_sign;
    }

    /**
     * Exports the signature(s) when every required pad has been signed;
     * otherwise shows a hint and returns false.
     */
    public boolean checkSignature() {
        // A detached or finishing activity returns false without a toast, so the caller cannot
        // tell this case apart from a missing signature.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // One-pad mode: only the first pad and its prompt are checked, matching the pad layout
            // chosen in setUserVisibleHint.
            if (contractsActivity.isFinishable()){
                if (mSignature != null && mClick.getVisibility() == View.GONE) {
                    mSignature.exportSignatureDefault(getActivity());
                    return true;
                } else {
                    showToast("请完成签名");
                    return false;
                }
            }else {
                // Two-pad mode: both prompts must be gone. For example, if only mClick was tapped,
                // mAudioClick is still visible, so the hint is shown and false is returned.
                if (mSignature != null && mClick.getVisibility() == View.GONE && mAudioSignature !=null && mAudioClick.getVisibility() ==View.GONE) {
                    mSignature.exportSignature(getActivity(),mAudioSignature);
                    return true;
                } else {
                    showToast("请完成签名");
                    return false;
                }
            }
        } else {
            return false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Bound by WriteSignFragment_ViewBinding. Here only rlAudioSign is toggled.
     */
    RelativeLayout rlSign,rlAudioSign;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The second pad's visibility is recomputed each time the page becomes visible, so it
        // follows the activity's current isFinishable value.
        if (isVisibleToUser){
            // The second signature pad is only shown when the activity requires it
            if (contractsActivity.isFinishable()){
                rlAudioSign.setVisibility(View.GONE);
                mAudioClear.setVisibility(View.GONE);
            }else {
                rlAudioSign.setVisibility(View.VISIBLE);
                mAudioClear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void error(String str) {

    }

    @Override
    public void showContract(ContractsBean contractsBean) {

    }

    @Override
    public void showUploadResult(BaseData baseData) {

    }

    @Override
    public void showSubmitResult(BaseData baseData) {

    }

    /**
     * The second pad and its prompt and clear views. They are used only when isFinishable is
     * false.
     */
    SignatureView mAudioSignature;

    TextView mAudioClick;

    TextView mAudioClear;

    @Override
    protected ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

}
