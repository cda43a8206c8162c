/*
 * Runs a five-page contract flow in a ViewPager. The order is page 0 (OneStepFragment, with the
 * agree toggle), then page 4 (ChooseContractFragment), page 1 (info input), page 2 (handwritten
 * signature) and page 3 (FinishContractFragment). The Next button drives every forward move by
 * switching on currentStep, which onPageSelected keeps equal to the shown page. On page 3 the
 * fragment merges the contract pictures, and a Text event carrying a file path starts the upload
 * through the presenter. showUploadResult then deletes the PNG files, posts a BoolValue and closes
 * the screen, while error re-enables Next for a retry.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.event.Text;
import com.client.ytkorean.library_base.image.ActivityStack;
import com.client.ytkorean.library_base.config.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.BoolValue;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.chooseStep.ChooseContractFragment;
import com.client.ytkorean.netschool.ui.Contracts.finishStep.FinishContractFragment;
import com.client.ytkorean.netschool.ui.Contracts.inputStep.YoungInputInfoFragment;
import com.client.ytkorean.netschool.ui.Contracts.oneStep.OneStepFragment;
import com.client.ytkorean.netschool.ui.Contracts.writeStep.WriteSignFragment;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class ContractsActivity extends BaseActivity<ContractsPresenter> implements ContractsView {

    TextView mTitle;
    CustomViewPager mViewPager;
    TextView mPermissible;
    RelativeLayout rlBottom;
    TextView mNext;
    ImageView mClose;
    ShadowRelativeLayout rlAll;
    ImageView mLeft;

    /**
     * Order matters: each fragment's index is the page number that currentStep and both click
     * handlers switch on. The list must also be an ArrayList for the cast passed to
     * MyPagerAdapter.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    private int signType;

    /**
     * Toggled by tapping mPermissible; Next on page 0 moves on only while it is true.
     */
    private boolean agreed = false;

    private int currentStep = 0;

    /**
     * Read from the "exit" extra, default 0. It picks which other activity the back key also
     * closes, and the BoolValue posted after the upload is false only when it is 2.
     */
    private int exitType = 0;

    /**
     * Read and written only through isFinishable and setFinishable; nothing else in this class
     * uses it.
     */
    private boolean finishable = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contracts;
    }

    @Override
    protected void initExtraData() {
        super.initExtraData();
        // These keys match those written by start. Without extras, signType is 1 and exitType is
        // 0.
        signType = getIntent().getIntExtra("sg", 1);
        exitType = getIntent().getIntExtra("exit", 0);
    }

    @Override
    protected void initView() {
        ViewGroup.LayoutParams lp = rlAll.getLayoutParams();
        // Nine tenths of the screen height in whole pixels. For example, a 2345-pixel screen gives
        // 2345 * 9 / 10 = 2110, where dividing first would give 2106.
        lp.height = DensityUtil.getScreenHeight(getContext()) * 9 / 10;
        rlAll.setLayoutParams(lp);
        final Drawable xzIcon = getResources().getDrawable(R.drawable.window_hetong_icon_xz);
        final Drawable wxIcon = getResources().getDrawable(R.drawable.window_hetong_icon_wx);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon would have empty bounds and not show.
        xzIcon.setBounds(0, 0, xzIcon.getMinimumWidth(), xzIcon.getMinimumHeight());
        wxIcon.setBounds(0, 0, wxIcon.getMinimumWidth(), wxIcon.getMinimumHeight());
        mPermissible.setOnClickListener(v -> {
            if (agreed) {
                mPermissible.setCompoundDrawables(wxIcon, null, null, null);
                agreed = false;
            } else {
                mPermissible.setCompoundDrawables(xzIcon, null, null, null);
                agreed = true;
            }
        });
        fragments.add(OneStepFragment.newInstance(signType));

        fragments.add(YoungInputInfoFragment.newInstance(signType));

        fragments.add(WriteSignFragment.newInstance(signType));

        fragments.add(FinishContractFragment.newInstance());

        fragments.add(ChooseContractFragment.newInstance());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<MvpBaseFragment>) fragments);
        // Keeps up to three pages on each side of the current one alive; from page 1 that covers
        // all five.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (currentStep != position) {
                    currentStep = position;
                }
                // The back arrow appears only on pages 2 and 3, the two pages its click handler
                // can step back from.
                if (position == 2 || position == 3) {
                    mLeft.setVisibility(View.VISIBLE);
                } else {
                    mLeft.setVisibility(View.GONE);
                }
                if (position == 1 || position == 2) {
                    mNext.setText("下一步");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mNext.setOnClickListener(v -> {
            switch (currentStep) {
                case 0:
                    if (agreed) {
                        mPermissible.setVisibility(View.INVISIBLE);
                        // Jumps from page 0 straight to page 4 without animation, and hides the
                        // agree toggle; nothing here shows it again.
                        mViewPager.setCurrentItem(4, false);
                    } else {
                        showToast("请先同意条款");
                    }
                    break;
                case 1:
                    YoungInputInfoFragment youngInputInfoFragment = (YoungInputInfoFragment) fragments.get(1);
                    // The callback is set again on every tap, before submit. The move to page 2
                    // happens only when the fragment calls onSubmitSuccess.
                    youngInputInfoFragment.setCallback(new YoungInputInfoFragment.SubmitCallback() {
                        @Override
                        public void onSubmitSuccess() {
                            mViewPager.setCurrentItem(2);
                            mTitle.setText("手写签名");
                        }
                    });
                    youngInputInfoFragment.submit();
                    break;
                case 2:
                    WriteSignFragment writeSignFragment = (WriteSignFragment) fragments.get(2);
                    if (writeSignFragment.checkSignature()) {
                        mViewPager.setCurrentItem(3);
                    }
                    // The button text and title change on every tap here, even when checkSignature
                    // returns false and the page stays at 2.
                    mNext.setText("确认签订");
                    mTitle.setText("合同签订");
                    break;
                case 3:
                    // Next stays disabled while the merge and upload run. Only error turns it back
                    // on; a successful upload closes the activity instead.
                    mNext.setClickable(false);
                    ((FinishContractFragment)fragments.get(3)).mergeContractPictures();
                    break;
                case 4:
                    // Page 4 leads to page 1 without animation and sets the texts shown on page 1.
                    mViewPager.setCurrentItem(1, false);
                    mNext.setText("下一步");
                    mTitle.setText("填写信息");
                    break;
            }
        });
        // Back steps one page at a time from pages 2 and 3; on any other page a tap does nothing.
        mLeft.setOnClickListener(v -> {
            switch (currentStep) {
                case 0:
                case 1:
                    break;
                case 2:
                    mViewPager.setCurrentItem(1);
                    break;
                case 3:
                    mViewPager.setCurrentItem(2);
                    break;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showContract(ContractsBean bean) {

    }

    @Override
    public void showSubmitResult(BaseData bean) {
    }

    @Override
    public void error(String msg) {
        // Undoes the disable done on page 3 so the user can try the merge and upload again.
        mNext.setClickable(true);
        showNormal();
        showToast(msg);
    }

    @Override
    protected ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public static void start(Context context, int signType, int exitType) {
        Bundle bundle = new Bundle();
        bundle.putInt("sg", signType);
        bundle.putInt("exit", exitType);
        Intent intent = new Intent(context, ContractsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public boolean isFinishable() {
        return finishable;
    }

    public void setFinishable(boolean finishable) {
        this.finishable = finishable;
    }

    @Override
    public void showUploadResult(BaseData bean) {
        showNormal();
        // Removes these four files under the app root path after a successful upload; a failed
        // upload reaches error instead and leaves them.
        FileUtils.deleteFile(AppConfig.getRootPath() + "ContractFinish.png");
        FileUtils.deleteFile(AppConfig.getRootPath() + "OriginalContract.png");
        FileUtils.deleteFile(AppConfig.getRootPath() + "BottomSign.png");
        FileUtils.deleteFile(AppConfig.getRootPath() + "TopInfo.png");
        // Posts true unless exitType is 2, so subscribers can tell that case apart.
        EventBus.getDefault().post(new BoolValue(exitType != 2));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFinishPicturePath(Text text) {
        // The event text is used as a file path. If no file exists there, nothing is uploaded and
        // nothing here re-enables Next.
        File file = new File(text.getText());
        if (file.exists()) {
            presenter.uploadContractFile(file, signType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes this screen and also, through ActivityStack, NetSchoolMainActivity
                // when exitType is 0, or ClassesCourseActivity otherwise. Returning true stops the
                // default back handling.
                finish();
                if (exitType == 0) {
                    ActivityStack.getInstance().finishByClass(NetSchoolMainActivity.class);
                } else {
                    ActivityStack.getInstance().finishByClass(ClassesCourseActivity.class);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
