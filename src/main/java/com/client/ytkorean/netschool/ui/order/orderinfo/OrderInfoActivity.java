/*
 * Shows one course order and drives its payment: either an order about to be created from a
 * product id, or an existing order looked up by its order number. A delayed pull-to-refresh starts
 * the first load, and the presenter answers through showProductInfo, showOrderInfo,
 * showGenerateOrder and showBackFlowInfo. showOrderInfo spreads the order status out to four
 * update methods that decide which views are visible. The fields orderId, productId, orderInfo and
 * stagingAdapter are shared state filled in by those callbacks and read by the click listeners, so
 * most actions do little until an order has loaded. A message with what 22 repeats every minute to
 * refresh the pay countdown while an unpaid order is open, and coming back from the external pay
 * page reloads the order and may show a signing tip.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.ProjectTypeUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.dialogs.ExclusiveDialogs;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoActivity extends BaseActivity<OrderInfoPresenterImpl> implements OrderInfoView {

    /**
     * Both extra keys end with the fully qualified class name; initExtraData reads them back
     * through the same constants.
     */
    public static final String productIdExtraKey = "PRODUCT_ID_" + OrderInfoActivity.class.getName();
    public static final String  orderIdExtraKey = "ORDER_ID_" + OrderInfoActivity.class.getName();
    /**
     * Created anew on every showStagingList call and stays null for orders without installments,
     * which getSelectedPrice checks before use.
     */
    private OrderStagingAdapter stagingAdapter;
    /**
     * Set in every onPause and cleared once onResume has reloaded the order, so coming back to the
     * screen, for example from the page opened by openUrl, fetches the order status again.
     */
    private boolean needsRefresh;
    /**
     * productId 0 means no product is known yet, and stagId -1 means there is no installment to
     * preselect. postMode holds the OrderPostMode extra: 20 from startByProductId, 19 from the
     * order-number starters, and 0 if the extra is absent.
     */
    private int productId,stagId, postMode;
    /**
     * Null or empty until an order exists; showGenerateOrder fills it from a newly created order.
     */
    private String orderId;

    /**
     * Opens the screen for a product with no order yet; mode 20 makes showProductInfo put the
     * product price into the bottom total.
     */
    public static void startByProductId(Context context, int productId) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(productIdExtraKey, productId);
        bundle.putInt("OrderPostMode", 20);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens an existing order by its number in mode 19. In this mode showGenerateOrder opens a
     * returned pay link, and a paid order hides the bottom status area.
     */
    public static void startByOrderId(Context context, String orderId) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(orderIdExtraKey, orderId);
        bundle.putInt("OrderPostMode", 19);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The "stag" list is handed straight to the adapter's setSelectedPositions on the first list
     * build, so its entries are used as adapter positions.
     */
    public static void startByOrderIdWithStags(Context context, String orderId, ArrayList<Integer> selection) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(orderIdExtraKey, orderId);
        bundle.putInt("OrderPostMode", 19);
        bundle.putIntegerArrayList("stag", selection);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Preselects one installment by its id; showStagingList looks the id up in the installment
     * list to find the row index.
     */
    public static void startByOrderIdWithStagId(Context context, String orderId, int selection) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(orderIdExtraKey, orderId);
        bundle.putInt("OrderPostMode", 19);
        bundle.putInt("stagId", selection);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    // 提交成功后刷新订单信息
    @Override
    public void showData(BaseData data) {
        // In this class submitData is only called by the cancel flow, so this reload shows the
        // order's new status; with no order number there is nothing to reload.
        if (!TextUtils.isEmpty(orderId)) presenter.loadOrderInfoByNo(orderId);
    }

    /**
     * Countdown tick for unpaid orders: each message 22 rewrites the remaining pay time and queues
     * the next tick 60 seconds later. The chain stops by itself once the current time reaches the
     * order's endTime, because no new message is queued then, and the last text stays in place.
     */
    @Override
    protected void handleMes(Message msg) {
        super.handleMes(msg);
        if (msg.what == 22 && orderInfo != null && orderInfo.getData() != null &&
                System.currentTimeMillis() < orderInfo.getData().getEndTime()) {
            if (mStatusDesc != null) {
                // Remaining milliseconds minus a fixed 28800000 are formatted as hours and
                // minutes; updateStatusView subtracts the same amount for its first text.
                long longTime = orderInfo.getData().getEndTime() -
                        System.currentTimeMillis() -
                        28800000L;
                mStatusDesc.setText(String.format(getResources().getString(
                        R.string.my_order_wait_pay_time), TimeUtil.longToString(longTime, "HH小时mm分钟")));
            }
            mHandler.sendEmptyMessageDelayed(22, 60000L);
        }
    }

    /**
     * Last order response with non-null data, set only in showOrderInfo. The update methods, the
     * price sum and the click listeners read it.
     */
    private OrderInfoBean orderInfo;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.nestedScroll)
    NestedScrollView mNestedScroll;
    @BindView(R.id.cover)
    RoundedImageView mCover;
    @BindView(R.id.order_title)
    TextView mOrderTitle;
    @BindView(R.id.order_price)
    TextView mOrderPrice;
    @BindView(R.id.order_type)
    TextView mOrderType;
    @BindView(R.id.order_tag)
    TextView mOrderTag;
    @BindView(R.id.order_create_time)
    TextView mOrderCreateTime;
    @BindView(R.id.order_pay_time)
    TextView mOrderPayTime;
    @BindView(R.id.order_num)
    TextView mOrderNum;
    @BindView(R.id.order_num_copy)
    TextView mOrderNumCopy;
    @BindView(R.id.order_pay_num_copy)
    TextView mOrderPayNumCopy;
    @BindView(R.id.order_buy_way)
    TextView mOrderBuyWay;
    @BindView(R.id.order_pay_num)
    TextView mOrderPayNum;
    @BindView(R.id.order_status)
    TextView mOrderStatus;
    @BindView(R.id.status_desc)
    TextView mStatusDesc;
    @BindView(R.id.order_top)
    RelativeLayout mOrderTop;
    @BindView(R.id.order_tips)
    TextView mTips;
    @BindView(R.id.go_pay)
    TextView mGoPay;
    @BindView(R.id.look_pay)
    TextView mLookPay;
    @BindView(R.id.order_bottom_connect)
    TextView mConnect;
    @BindView(R.id.order_bottom_status)
    RelativeLayout mBottomStatus;
    @BindView(R.id.ll_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.order_status_image)
    ImageView mImageOrderStatus;
    @BindView(R.id.order_time)
    RelativeLayout rlOrderTime;
    @BindView(R.id.staging_list)
    RecyclerView mStagingInfo;
    @BindView(R.id.staming_pay_add)
    FrameLayout rlPayAdd;
    @BindView(R.id.staming_pays)
    FrameLayout mStagPay;
    @BindView(R.id.staging_bottom)
    RelativeLayout rlStaging;
    @BindView(R.id.order_price2)
    TextView mPrice;
    @BindView(R.id.add_wechat)
    TextView mAddWechat;
    @BindView(R.id.pay_now)
    TextView mPayNow;
    @BindView(R.id.pay_all)
    TextView mPayAll;
    @BindView(R.id.head_container)
    RelativeLayout headContainer;
    /**
     * Selection passed in by startByOrderIdWithStags; it is cleared after the first list build so
     * later builds do not apply it again.
     */
    private List<Integer> selectedStagIds = new ArrayList<>();
    // 是否已跳转到外部支付页面，刷新订单后用于弹出签约提示
    private boolean payJumped;

    /**
     * Hands the pay link to an app that handles a VIEW intent for it and sets payJumped, which
     * showOrderInfo checks after the onResume reload to show the signing tip.
     */
    private void openUrl(String url) {
        Intent intent;
        try {
            // The flag is set after startActivity, so it stays false when no activity can
            // open the URL and the exception is caught.
            intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            startActivity(intent);
            payJumped = true;
        } catch (Exception e1) {
            e1.printStackTrace();
            showToast("无法打开支付页面");
        }
    }

    /**
     * Shows the cancel action only for an unpaid order (status 0) with no installment paid yet.
     * Installment statuses [0, 0] keep it visible, while [1, 0] hide it. Status -1, meaning no
     * order yet, and statuses 1 to 3 hide it; any other value leaves it unchanged.
     */
    private void updateRightVisibility(int status) {
        switch (status) {
            case -1:
                tvRight.setVisibility(View.GONE);
                break;
            case 0:
                if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {
                    boolean isPayed = false;
                    for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean bean : orderInfo.getData().getPayInstallments()) {
                        if (bean.getStatus() == 1) {
                            isPayed = true;
                            break;
                        }
                    }
                    if (isPayed) {
                        tvRight.setVisibility(View.GONE);
                    } else {
                        tvRight.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvRight.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
            case 2:
            case 3:
                tvRight.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Sums the prices of the selected installments and caps the total at the order money. Each
     * selected position minus one is the item index, so positions [1, 3] with prices "100" and
     * "50.5" at indexes 0 and 2 give 150.5, and an order money of "120" caps that to 120. Returns
     * 0 when no adapter exists.
     */
    private double getSelectedPrice() {
        if (stagingAdapter != null && stagingAdapter.getData() != null) {
            double sum = 0.0f;
            for (int i = 0; i < stagingAdapter.getSelectedPositions().size(); i++) {
                int index = stagingAdapter.getSelectedPositions().get(i) - 1;
                String strMoney = stagingAdapter.getItem(index).getPrice();
                sum = sum + Double.parseDouble(strMoney);
            }
            return Math.min(sum, Double.parseDouble(orderInfo.getData().getMoney()));
        }
        return 0.0;
    }

    /**
     * Attaches every click handler once. Each handler reads the fields when it is clicked, so it
     * works with whatever order has loaded since.
     */
    private void bindListeners() {
        ivLeft.setOnClickListener(view -> finish());

        // Cancelling needs two dialogs: the cancel confirmation, then a reason dialog whose chosen
        // reason is sent with the order number. The result comes back through showData, which
        // reloads the order.
        tvRight.setOnClickListener(view -> ExclusiveDialogs.showOrderCancelDialog(getContext(), tvRight,
                () -> ExclusiveDialogs.showCancelReasonDialog(getContext(), reason -> {
                    if (!TextUtils.isEmpty(orderId)) {
                        setLoadingText("正在为您取消订单");
                        presenter.submitData(orderId, reason);
                    }
                })
        ));

        mOrderNumCopy.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(orderId)) {
                CopyStringUtils.CopyString(getContext(), orderId);
                showToast("已为您复制到粘贴板");
            }
        });

        // The pay order number exists only on a loaded order, so this copy does nothing until one
        // is shown.
        mOrderPayNumCopy.setOnClickListener(view -> {
            if (orderInfo == null || orderInfo.getData() == null
                    || TextUtils.isEmpty(orderInfo.getData().getPayOrderNo())) {
                return;
            }
            CopyStringUtils.CopyString(getContext(), orderInfo.getData().getPayOrderNo());
            showToast("已为您复制到粘贴板");
        });

        // The handler acts only when isFastClick returns true; the QR code arrives later in
        // showBackFlowInfo.
        mAddWechat.setOnClickListener(view -> {
            if (DoubleClickUtils.isFastClick()){
                presenter.loadBackFlowInfo(productId);
            }
        });

        mLookPay.setOnClickListener(view -> {
            if (DoubleClickUtils.isFastClick()){
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                readyGo(MyOrderActivity.class, bundle);
            }
        });

        // Pay has three paths. With a loaded order, an installment order asks the presenter to
        // create a payment for the selected installment ids, and a plain order opens its existing
        // pay link. With an order number but no loaded order, the order is reloaded instead. With
        // neither, the presenter generates an order for the product, and the reply arrives in
        // showGenerateOrder.
        mPayNow.setOnClickListener(view -> {
            if (DoubleClickUtils.isFastClick()){
                if (!TextUtils.isEmpty(orderId) && orderInfo != null && orderInfo.getData() != null) {
                    if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {
                        // Converts each selected position, minus one for the item index as in
                        // getSelectedPrice, into the installment id the presenter needs. Nothing
                        // is sent if no installment is selected.
                        List<Integer> selection = new ArrayList<>();
                        for (int i = 0; i < stagingAdapter.getSelectedPositions().size(); i++) {
                            int index = stagingAdapter.getSelectedPositions().get(i) - 1;
                            int id = stagingAdapter.getItem(index).getId();
                            selection.add(id);
                        }
                        if (ArrayListUtil.isNotEmpty(selection)) {
                            presenter.generateOrder(orderId, ProjectTypeUtil.getProjectType(), productId, selection);
                        }
                    } else {
                        if (!TextUtils.isEmpty(orderInfo.getData().getPayUrl())) {
                            openUrl(orderInfo.getData().getPayUrl());
                        }
                    }
                } else if (!TextUtils.isEmpty(orderId)) {
                    presenter.loadOrderInfoByNo(orderId);
                } else {
                    presenter.loadGeneratedOrder(productId, ProjectTypeUtil.getProjectType());
                    setLoadingText("处理中");
                }
            }
        });
    }

    /**
     * A pull may start only when the scroll view can be pulled down, and the delayed autoRefresh
     * fires onRefreshBegin once to do the screen's first load. The order and product callbacks end
     * the refresh, and the branch with no id ends it directly so the spinner does not stay.
     */
    private void initPullRefresh() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mNestedScroll, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                if (!TextUtils.isEmpty(orderId)) {
                    presenter.loadOrderInfoByNo(orderId);
                } else if (productId != 0) {
                    presenter.loadProductInfo(productId);
                } else {
                    mPtrClassicFrameLayout.refreshComplete();
                }
            }
        });
        // The null check covers a view that is gone by the time the 100 ms delay runs.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null)
                mPtrClassicFrameLayout.autoRefresh();
        }, 100);
    }

    /**
     * Centred, content-sized dialog shown after returning from the pay page; a tap on its root
     * item closes it.
     */
    private void showSignTipDialog() {
        final Dialog bottomDialog = new Dialog(getContext(), R.style.BaseDialogStyle);
        View contentView = View.inflate(getContext(), R.layout.dialog_order_sign_tip, null);
        bottomDialog.setContentView(contentView);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        bottomDialog.show();
        RelativeLayout item_all = bottomDialog.findViewById(R.id.item_all);
        item_all.setOnClickListener(v -> bottomDialog.dismiss());
    }

    /**
     * Builds the list header that compares the order total with the amount already paid. Only
     * installments with status 1 count, and a price that fails to parse is skipped. Paid prices
     * "300" and "200" with order money "800" give "完整版需￥800 (已付款￥500.00)", and both amounts are
     * coloured red.
     */
    private View buildStagingHeader(List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> data) {
        View header = View.inflate(getContext(), R.layout.head_staging_list, null);
        TextView mHeadTitle = header.findViewById(R.id.mHeadTitle);
        double sum = 0.0f;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStatus() == 1) {
                try {
                    sum += Double.parseDouble(data.get(i).getPrice());
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        String head = String.format("完整版需￥%s (已付款￥%.2f)", orderInfo.getData().getMoney(), sum);
        CustomSpannableString spannableString = new CustomSpannableString(head);
        spannableString = SpannableUtil.changeTextColor(Color.parseColor("#dd2925"), spannableString,
                String.format("￥%s", orderInfo.getData().getMoney()), String.format("￥%.2f", sum));
        mHeadTitle.setText(spannableString);
        return header;
    }

    /**
     * Rebuilds the installment list from scratch on every order load, so an earlier selection made
     * by the user is not kept. Preselection comes from the "stag" extra and then from stagId, and
     * each is applied once. A row child click changes the selection and recomputes the bottom
     * total through getSelectedPrice.
     */
    private void showStagingList(List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> data) {
        mStagingInfo.setVisibility(View.VISIBLE);
        mStagingInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        stagingAdapter = new OrderStagingAdapter(data);
        mStagingInfo.setAdapter(stagingAdapter);
        stagingAdapter.setHeaderView(buildStagingHeader(data));
        if (ArrayListUtil.isNotEmpty(selectedStagIds)) {
            stagingAdapter.setSelectedPositions(selectedStagIds);
            selectedStagIds.clear();
        }
        // Finds the row whose installment id equals stagId: ids [11, 12, 13] with stagId 12 select
        // index 1. stagId is then set to -1 so later reloads do not select it again; an id not in
        // the list leaves stagId unchanged.
        if (stagId > 0) {
            int index = 0;
            for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean bean : data) {
                if (bean.getId() == stagId) {
                    stagingAdapter.setSelectIndex(index);
                    stagId = -1;
                    break;
                }
                index++;
            }
        }
        stagingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            stagingAdapter.setSelectIndex(position);
            mPrice.setText(String.format("￥%.2f", getSelectedPrice()));
        });
        mPrice.setText(String.format("￥%.2f", getSelectedPrice()));
    }

    /**
     * Status -1 (no order) and status 0 show the pay bar. Status 1 shows the paid-state actions
     * and, in mode 19, hides the bottom status area. Statuses 2 and 3 hide all of these, and other
     * values leave the views as they were.
     */
    private void updateBottomBar(int status) {
        switch (status) {
            case -1:
            case 0:
                mBottomStatus.setVisibility(View.VISIBLE);
                mLookPay.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                rlPayAdd.setVisibility(View.GONE);
                break;
            case 1:
                if (postMode == 19) {
                    mBottomStatus.setVisibility(View.GONE);
                } else {
                    mBottomStatus.setVisibility(View.VISIBLE);
                }
                mLookPay.setVisibility(View.VISIBLE);
                rlPayAdd.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                mBottomStatus.setVisibility(View.GONE);
                rlPayAdd.setVisibility(View.GONE);
                mLookPay.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The order time block is hidden before an order exists. Unpaid or closed orders show the
     * creation time and the order number. Paid orders also show the pay time (taken from
     * updateTime), the channel and the pay order number.
     */
    private void updateOrderTimeInfo(int status) {
        switch (status) {
            case -1:
                rlOrderTime.setVisibility(View.GONE);
                mConnect.setVisibility(View.GONE);
                break;
            case 0:
            case 2:
            case 3:
                rlOrderTime.setVisibility(View.VISIBLE);
                mConnect.setVisibility(View.GONE);
                mOrderCreateTime.setText(String.format("创建时间：%s", TimeUtil.longToString(orderInfo.getData().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                mOrderNum.setText(String.format("订单编号：%s", orderId));
                mOrderPayTime.setVisibility(View.GONE);
                mOrderBuyWay.setVisibility(View.GONE);
                mOrderPayNum.setVisibility(View.GONE);
                mOrderPayNumCopy.setVisibility(View.GONE);
                break;
            case 1:
                rlOrderTime.setVisibility(View.VISIBLE);
                mConnect.setVisibility(View.VISIBLE);
                mOrderCreateTime.setText(String.format("创建时间：%s", TimeUtil.longToString(orderInfo.getData().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                mOrderPayTime.setText(String.format("支付时间：%s", TimeUtil.longToString(orderInfo.getData().getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
                mOrderNum.setText(String.format("订单编号：%s", orderId));
                mOrderPayNum.setText(String.format("支付单号：%s", orderInfo.getData().getPayOrderNo()));
                // A type of "1" picks the first channel label and "2" the second.
                String payWay = "1".contains(orderInfo.getData().getType()) ? "支付宝" : "微信支付";
                mOrderBuyWay.setText(String.format("支付渠道：%s", payWay));
                mOrderPayTime.setVisibility(View.VISIBLE);
                mOrderBuyWay.setVisibility(View.VISIBLE);
                mOrderPayNum.setVisibility(View.VISIBLE);
                mOrderPayNumCopy.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Top status banner. For an unpaid installment order it names the first installment still at
     * status 0 with its 1-based stage number, so statuses [1, 1, 0] show stage 3 with that
     * installment's due date. An unpaid plain order shows the pay countdown instead, which
     * handleMes then keeps updating.
     */
    private void updateStatusView(int status) {
        switch (status) {
            case -1:
                mOrderTop.setVisibility(View.GONE);
                break;
            case 0:
                if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {
                    mOrderTop.setVisibility(View.VISIBLE);
                    mImageOrderStatus.setImageResource(R.drawable.dfk_icon_dengdai);
                    mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                    mOrderStatus.setText(getResources().getString(R.string.my_order_wait_pay_stag));
                    mOrderStatus.setTextColor(Color.parseColor("#ff7e00"));
                    mStatusDesc.setTextColor(Color.parseColor("#ff7e00"));
                    int i = 1;
                    for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean bean : orderInfo.getData().getPayInstallments()) {
                        if (bean.getStatus() == 0) {
                            mStatusDesc.setText(String.format("第%d阶段课程最后付款时间%s", i, bean.getDueDate()));
                            break;
                        }
                        i++;
                    }
                } else {
                    mOrderTop.setVisibility(View.VISIBLE);
                    mImageOrderStatus.setImageResource(R.drawable.dfk_icon_dengdai);
                    mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                    mOrderStatus.setText(getResources().getString(R.string.my_order_wait_pay));
                    mOrderStatus.setTextColor(Color.parseColor("#ff7e00"));
                    mStatusDesc.setTextColor(Color.parseColor("#ff7e00"));
                    // Like the timer in handleMes, this first text shows the remaining time, held at
                    // zero once the deadline has passed. The 60-second ticks then overwrite it.
                    long remain = Math.max(0L, orderInfo.getData().getEndTime() - System.currentTimeMillis()) - 28800000L;
                    mStatusDesc.setText(String.format(getResources().getString(
                            R.string.my_order_wait_pay_time), TimeUtil.longToString(remain, "HH小时mm分钟")));
                }
                break;
            case 1:
                mOrderTop.setVisibility(View.VISIBLE);
                mImageOrderStatus.setImageResource(R.drawable.gmcg_icon_zfcg);
                mOrderTop.setBackgroundColor(Color.parseColor("#dbf2d6"));
                mOrderStatus.setText(getResources().getString(R.string.my_order_pay_success));
                mOrderStatus.setTextColor(Color.parseColor("#09bb07"));
                mStatusDesc.setTextColor(Color.parseColor("#09bb07"));
                mStatusDesc.setText(getResources().getString(R.string.my_order_pay_tips1));
                break;
            case 2:
            case 3:
                mOrderTop.setVisibility(View.VISIBLE);
                mImageOrderStatus.setImageResource(R.drawable.ygb_icon_guanbi);
                mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                mOrderStatus.setText(getResources().getString(R.string.my_order_pay_close));
                mOrderStatus.setTextColor(Color.parseColor("#ed373c"));
                mStatusDesc.setTextColor(Color.parseColor("#ed373c"));
                mStatusDesc.setText(getResources().getString(R.string.my_order_pay_cancel));
                break;
            default:
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void initData() {
    }

    /**
     * Reads every launch extra. Missing ones fall back to 0 for productId and postMode, -1 for
     * stagId, and null for the order number and the list.
     */
    @Override
    protected void initExtraData() {
        super.initExtraData();
        productId = getIntent().getIntExtra(productIdExtraKey, 0);
        orderId = getIntent().getStringExtra(orderIdExtraKey);
        selectedStagIds = getIntent().getIntegerArrayListExtra("stag");
        stagId = getIntent().getIntExtra("stagId", -1);
        postMode = getIntent().getIntExtra("OrderPostMode", 0);
    }

    @Override
    protected void initView() {
        // Setting up the pull refresh also schedules the first load.
        initPullRefresh();
        bindListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending countdown tick so it does not run after the screen is gone.
        if (mHandler != null && mHandler.hasMessages(22))
            mHandler.removeMessages(22);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    protected void onPause() {
        super.onPause();
        needsRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on return only when an order number exists; a screen opened by product id
        // without an order relies on the pull refresh instead.
        if (!TextUtils.isEmpty(orderId) && needsRefresh) {
            setLoadingText("确认中");
            presenter.loadOrderInfoByNo(orderId);
            needsRefresh = false;
        }
    }

    @Override
    protected OrderInfoPresenterImpl createPresenter() {
        return new OrderInfoPresenterImpl(this);
    }

    /**
     * Fills the product card. The bottom total takes the product price only in mode 20, because in
     * mode 19 showOrderInfo or getSelectedPrice writes the order's own amount.
     */
    @Override
    public void showProductInfo(ProductInfoBean bean) {
        mPtrClassicFrameLayout.refreshComplete();
        if (bean != null && bean.getData() != null) {
            ImageLoader2.getInstance().displayTransformed(mCover, bean.getData().getImg(), DensityUtil.dip2px(getContext(), 5f));
            mOrderType.setText(bean.getData().getProName());
            mOrderPrice.setText(String.format("￥%s", bean.getData().getPrice()));
            mOrderTag.setText(bean.getData().getCommodityDesc());
            mOrderTitle.setText(bean.getData().getCommodityName());
            if (postMode == 20) {
                mPrice.setText(String.format("￥%s", bean.getData().getPrice()));
            }
            mTips.setText(bean.getData().getMustKnow());
        }
        // 如果订单编号不存在，即还未创建订单
        // 隐藏顶上状态、订单时间和分期布局
        if (TextUtils.isEmpty(orderId)) {
            updateBottomBar(-1);
            updateStatusView(-1);
            rlOrderTime.setVisibility(View.GONE);
            rlStaging.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a returned pay link only in mode 19. A new order number is adopted only when none is
     * set yet; that order is then loaded, so the screen switches from the product view to the
     * order view.
     */
    @Override
    public void showGenerateOrder(GenerateOrderBean bean) {
        if (bean != null && bean.getData() != null) {
            // 返回支付链接时打开支付页面
            if (!TextUtils.isEmpty(bean.getData().getPayUrl()) && postMode == 19) {
                openUrl(bean.getData().getPayUrl());
            }
            if (TextUtils.isEmpty(orderId) && bean.getData().getOrder() != null
                    && !TextUtils.isEmpty(bean.getData().getOrder().getOrderNo())) {
                orderId = bean.getData().getOrder().getOrderNo();
                presenter.loadOrderInfoByNo(bean.getData().getOrder().getOrderNo());
            }
        }
    }

    /**
     * Central order refresh. It stores the response and applies the status to the banner, bottom
     * bar, cancel action and time block. It loads the product when the screen was started by order
     * number, then shows either the installment list or the plain total.
     */
    @Override
    public void showOrderInfo(OrderInfoBean bean) {
        mPtrClassicFrameLayout.refreshComplete();
        if (bean != null && bean.getData() != null) {
            orderInfo = bean;
            updateStatusView(bean.getData().getStatus());
            updateBottomBar(bean.getData().getStatus());
            updateRightVisibility(bean.getData().getStatus());
            updateOrderTimeInfo(bean.getData().getStatus());
            // Orders opened by number arrive with productId 0. The commodity id taken from the
            // order is also what the add-contact action later sends.
            if (productId == 0) {
                productId = bean.getData().getCommodityId();
                presenter.loadProductInfo(productId);
            }
            if (ArrayListUtil.isNotEmpty(bean.getData().getPayInstallments())) {
                rlStaging.setVisibility(View.VISIBLE);
                tvTitle.setText(bean.getData().getStatus() == 0 ? getResources().
                        getString(R.string.my_order_next_pay) : getResources().getString(R.string.my_order_info));
                showStagingList(bean.getData().getPayInstallments());
            } else {
                mStagingInfo.setVisibility(View.GONE);
                rlStaging.setVisibility(View.GONE);
                tvTitle.setText(bean.getData().getStatus() == 0 ? getResources().
                        getString(R.string.my_order_no_pay_1) : getResources().getString(R.string.my_order_info));
                mPrice.setText(String.format("￥%s", bean.getData().getMoney()));
            }
            // 如果订单是待支付状态，则启动订单支付超时定时器
            if (bean.getData().getStatus() == 0) {
                if (mHandler != null) {
                    // Removing any queued tick before sending a new one keeps one countdown chain
                    // across repeated reloads.
                    if (mHandler.hasMessages(22))
                        mHandler.removeMessages(22);
                    mHandler.sendEmptyMessage(22);
                }
                // The signing tip appears only when the order is still unpaid after returning from
                // the pay page, and payJumped is reset so the tip shows once per jump.
                if (payJumped) {
                    showSignTipDialog();
                    payJumped = false;
                }
            }
        }
    }

    @Override
    public void showBackFlowInfo(BackFlowInfoBean bean) {
        // The dialog's save action downloads the QR image through an ImageSaveCallback built with
        // this activity.
        ExclusiveDialogs.showSaveWechatDialog(getContext(), bean.getData().getQrCode(),
                () -> DownloadUtil.downloadPicture(bean.getData().getQrCode(),
                    new ImageSaveCallback(this), false));
    }
}
