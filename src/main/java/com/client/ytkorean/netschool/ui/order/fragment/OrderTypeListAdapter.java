/*
 * Binds two row kinds for the order list: type 0 for normal orders and type 1 for orders paid in
 * installments, each with its own layout. convert styles the status label and shows or hides the
 * payment views according to the order status, then fills the shared text fields. For installment
 * rows it also builds a nested list of installments, topped by a header that sums what has been
 * paid. Clicks on the row and its copy buttons go to the fragment's child-click listener. The
 * installment pay buttons instead open the order detail directly with the chosen installments.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderListBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.OrderStagingListBean;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderStagingAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderTypeListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public OrderTypeListAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type numbers must match what the beans return from getItemType, because convert
        // casts type 0 to OrderListBean and type 1 to OrderStagingListBean.
        addItemType(0, R.layout.item_order_normal);
        addItemType(1, R.layout.item_order_staging);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                OrderListBean orderListBean = (OrderListBean) item;
                // Holders are reused across rows, so each handled status sets every
                // status-dependent view explicitly. A status outside 0 to 3 touches none of them,
                // leaving whatever the holder's previous row set.
                switch (orderListBean.getData().getOrder().getStatus()) {
                    case 0://未支付
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#09bb07"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_no_pay));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        // Status 0 is the only status that shows mGoPay; the payment number,
                        // channel, copy button and pay time stay hidden.
                        helper.getView(R.id.mGoPay).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderPayNum).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderBuyWay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayNumCopy).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                        break;
                    case 1://已经支付
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#666666"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_payed_1));
                        helper.getView(R.id.mSign).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderPayNum).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderBuyWay).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderPayNumCopy).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mGoPay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayTime).setVisibility(View.VISIBLE);

                        break;
                    // Statuses 2 and 3 look the same: no sign, no pay button and no payment
                    // details.
                    case 2:// 关闭
                    case 3:// 关闭
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#ed373c"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_close));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mGoPay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayNum).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderBuyWay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayNumCopy).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                // The third argument is 5 dp converted to pixels for the current screen.
                ImageLoader2.getInstance().displayTransformed((ImageView) helper.getView(R.id.mCover),
                                                             orderListBean.getData().getImg(),
                                                             DensityUtil.dip2px(mContext,
                                                                                5f));
                helper.setText(R.id.mOrderType, orderListBean.getData().getProName());
                helper.setText(R.id.mOrderTitle, orderListBean.getData().getCommodityName());
                helper.setText(R.id.mOrderTag, orderListBean.getData().getCommodityDesc());
                // %s prints the price as getPrice returns it, with no rounding.
                helper.setText(R.id.mOrderPrice, String.format("￥%s", orderListBean.getData().getOrder().getPrice()));
                helper.setText(R.id.mOrderCreateTime, String.format("创建时间：%s", TimeUtil.longToString(orderListBean.getData().getOrder().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                helper.setText(R.id.mOrderNum, String.format("订单编号：%s", orderListBean.getData().getOrder().getOrderNo()));
                helper.setText(R.id.mOrderPayNum,
                               String.format("支付单号：%s", orderListBean.getData().getOrder().getPayOrderNo()));
                // The channel label defaults to the first text. contains on the one-character "1"
                // lets through only a non-empty type equal to "1", which switches to the second
                // label, so types "2" and "10" keep the default.
                String buyWay = "微信支付";
                if (orderListBean.getData() != null
                        && orderListBean.getData().getOrder() != null
                        && !TextUtils.isEmpty(orderListBean.getData().getOrder().getType())
                        && "1".contains(orderListBean.getData().getOrder().getType())) {
                    buyWay = "支付宝";
                }
                helper.setText(R.id.mOrderBuyWay, String.format("支付渠道：%s", buyWay));
                // Runs after the status switch, so a zero updateTime hides the pay time even for a
                // paid order. For unpaid or closed rows the text is still set, but the view stays
                // hidden by the switch.
                if (orderListBean.getData().getOrder().getUpdateTime() != 0) {
                    helper.setText(R.id.mOrderPayTime,
                                   String.format("支付时间：%s", TimeUtil.longToString(orderListBean.getData()
                                                                                            .getOrder()
                                                                                            .getUpdateTime(),
                                                                                    "yyyy-MM-dd HH:mm:ss")));
                } else {
                    helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                }
                // These are the three ids the fragment's child-click listener checks.
                helper.addOnClickListener(R.id.item_all,
                                          R.id.mOrderNumCopy,
                                          R.id.mOrderPayNumCopy);
                break;
            case 1:
                // Uses the same status styling and text fields as type 0, then adds the
                // installment list below them.
                OrderStagingListBean orderStagingListBean = (OrderStagingListBean) item;
                switch (orderStagingListBean.getData().getOrder().getStatus()) {
                    case 0://未支付
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#09bb07"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_no_pay));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mGoPay).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderPayNum).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderBuyWay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayNumCopy).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                        break;
                    case 1://已经支付
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#666666"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_payed_1));
                        helper.getView(R.id.mSign).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderPayNum).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderBuyWay).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderPayNumCopy).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mGoPay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayTime).setVisibility(View.VISIBLE);

                        break;
                    case 2:// 关闭
                    case 3:// 关闭
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#ed373c"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_close));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mGoPay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayNum).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderBuyWay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayNumCopy).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                ImageLoader2.getInstance().displayTransformed((ImageView) helper.getView(R.id.mCover),
                                                             orderStagingListBean.getData().getImg(),
                                                             DensityUtil.dip2px(mContext,
                                                                                5f));
                helper.setText(R.id.mOrderType, orderStagingListBean.getData().getProName());
                helper.setText(R.id.mOrderTitle, orderStagingListBean.getData().getCommodityName());
                helper.setText(R.id.mOrderTag, orderStagingListBean.getData().getCommodityDesc());
                helper.setText(R.id.mOrderPrice, String.format("￥%s", orderStagingListBean.getData().getOrder().getPrice()));
                helper.setText(R.id.mOrderCreateTime, String.format("创建时间：%s", TimeUtil.longToString(orderStagingListBean.getData().getOrder().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                helper.setText(R.id.mOrderNum, String.format("订单编号：%s", orderStagingListBean.getData().getOrder().getOrderNo()));
                helper.setText(R.id.mOrderPayNum,
                               String.format("支付单号：%s", orderStagingListBean.getData().getOrder().getPayOrderNo()));
                String buyWayStag = "微信支付";
                if (orderStagingListBean.getData() != null
                        && orderStagingListBean.getData().getOrder() != null
                        && !TextUtils.isEmpty(orderStagingListBean.getData().getOrder().getType())
                        && "1".contains(orderStagingListBean.getData().getOrder().getType())) {
                    buyWayStag = "支付宝";
                }
                helper.setText(R.id.mOrderBuyWay, String.format("支付渠道：%s", buyWayStag));
                if (orderStagingListBean.getData().getOrder().getUpdateTime() != 0) {
                    helper.setText(R.id.mOrderPayTime,
                                   String.format("支付时间：%s", TimeUtil.longToString(orderStagingListBean.getData()
                                                                                            .getOrder()
                                                                                            .getUpdateTime(),
                                                                                    "yyyy-MM-dd HH:mm:ss")));
                } else {
                    helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                }

                // Every bind builds a fresh OrderStagingAdapter, so any installment selection kept
                // in it lasts only until this row is bound again.
                if (orderStagingListBean.getData().getOrder().getPayInstallments() != null
                        && orderStagingListBean.getData().getOrder().getPayInstallments().size() > 0) {
                    helper.getView(R.id.mStagingInfo).setVisibility(View.VISIBLE);
                    helper.getView(R.id.mStagPay).setVisibility(View.VISIBLE);
                    ((RecyclerView) helper.getView(R.id.mStagingInfo)).setLayoutManager(new LinearLayoutManager(mContext));
                    OrderStagingAdapter adapter = new OrderStagingAdapter(orderStagingListBean.getData()
                                                                                             .getOrder()
                                                                                             .getPayInstallments());
                    // setMode receives the order status, the same value the status switch above
                    // used.
                    adapter.setMode(orderStagingListBean.getData().getOrder().getStatus());
                    ((RecyclerView) helper.getView(R.id.mStagingInfo)).setAdapter(adapter);
                    adapter.setHeaderView(createStagingHeader(orderStagingListBean.getData().getOrder()));
                    // Tapping an installment child changes the selection only while the order
                    // status is 0; for other statuses the tap does nothing here.
                    adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                        if (orderStagingListBean.getData().getOrder().getStatus() == 0) {//未支付
                            adapter.setSelectIndex(position);
                        }
                    });
                    // These buttons use plain click listeners rather than addOnClickListener, so
                    // they bypass the fragment's handler; each bind sets them again for the
                    // current order. mGoPay opens the detail page only when at least one
                    // installment is selected, and the raw cast needs getSelectedPositions to
                    // return an ArrayList.
                    helper.getView(R.id.mGoPay).setOnClickListener(v -> {
                        if (ArrayListUtil.isNotEmpty(adapter.getSelectedPositions())) {
                            OrderInfoActivity.startByOrderIdWithStags(mContext,
                                                                      orderStagingListBean.getData().getOrder().getOrderNo(),
                                                                      (ArrayList) adapter.getSelectedPositions());
                        }
                    });
                    // mPayAll passes whatever selectAll returns, with no emptiness check.
                    helper.getView(R.id.mPayAll).setOnClickListener(v -> {
                        OrderInfoActivity.startByOrderIdWithStags(mContext,
                                                                  orderStagingListBean.getData().getOrder().getOrderNo(),
                                                                  (ArrayList) adapter.selectAll());
                    });
                } else {
                    // Hides the nested list and its pay bar when the order has no installments, so
                    // a reused holder does not keep a previous row's list visible.
                    helper.getView(R.id.mStagingInfo).setVisibility(View.GONE);
                    helper.getView(R.id.mStagPay).setVisibility(View.GONE);
                }
                // Only the row and the order-number copy button are registered; the installment
                // buttons have their own listeners above.
                helper.addOnClickListener(R.id.item_all,
                                          R.id.mOrderNumCopy);
                break;
            default:
                break;

        }
    }

    /**
     * Called only from the branch that checked getPayInstallments is non-null and non-empty. It
     * sums the prices of installments with status 1, and a price that fails to parse is skipped
     * after its stack trace is printed. For example, paid installments priced "100", "50.5" and
     * "x" give a payedPrice of 150.5, shown as 150.50.
     */
    private View createStagingHeader(OrderNormalBean.DataBean.OrderBean orderBean) {
        View headView        = View.inflate(mContext, R.layout.head_staging_list, null);
        TextView mHeadTitle = headView.findViewById(R.id.mHeadTitle);
        double payedPrice = 0;
        for (int i = 0; i < orderBean.getPayInstallments().size(); i++) {
            if (orderBean.getPayInstallments().get(i).getStatus() == 1) {//只计算已付款
                try {
                    payedPrice += Double.parseDouble(orderBean.getPayInstallments().get(i).getPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The order price is printed as is and the paid sum with two decimals. The highlighted
        // substrings passed below come from the same format calls, so they match the text even
        // where the default locale uses another decimal separator.
        String           text                 = String.format("完整版需￥%s (已付款￥%.2f)", orderBean.getPrice(), payedPrice);
        CustomSpannableString customSpannableString = new CustomSpannableString(text);
        // changeTextColor receives the color and the two currency substrings to mark inside the
        // text.
        mHeadTitle.setText(SpannableUtil.changeTextColor(Color.parseColor("#dd2925"),
                                                         customSpannableString,
                                                         String.format("￥%s", orderBean.getPrice()),
                                                         String.format("￥%.2f", payedPrice)));
        return headView;
    }


}
