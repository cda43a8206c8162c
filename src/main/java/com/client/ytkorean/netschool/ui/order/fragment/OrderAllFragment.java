/*
 * Shows one kind of order list as a paged RecyclerView with pull-to-refresh. initView reads the
 * order type from the arguments, sets up the pull handler, then builds the list and its
 * LoadMoreHelp. The helper's refresh and load-more callbacks, like loadData, all end in
 * loadOrders, which asks OrderListPresenter for a page of 30. The presenter answers through
 * showOrders, which wraps each order as a normal or an installment row and lets the helper choose
 * between replacing and appending, or through onError, which stops the spinner and shows the
 * message. Child clicks on a row open the order detail or copy an order number.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderListBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.OrderStagingListBean;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class OrderAllFragment extends BaseFragment<OrderListPresenter> implements OrderListView {


    /**
     * Filled in by OrderAllFragment_ViewBinding and set back to null by its unbind, which is why
     * the delayed autoRefresh checks mPtrFrame for null.
     */
    RecyclerView mRecycleView;

    PtrClassicFrameLayout mPtrFrame;

    /**
     * Read from the "index" argument, with -1 when the key is absent, and sent unchanged as the
     * type of every request.
     */
    private int             orderType;
    private OrderTypeListAdapter adapter;
    private List<MultiItemEntity> dataList = new ArrayList<>();
    /**
     * Created in initRecyclerView with page size 30; it holds the page size and page index that
     * loadOrders sends.
     */
    private LoadMoreHelp    loadMoreHelper;


    public OrderAllFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the type under "index", the key initView reads back.
     */
    public static OrderAllFragment newInstance(int type) {
        Bundle args   = new Bundle();
        OrderAllFragment fragment = new OrderAllFragment();
        args.putInt("index", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The single path to the network. The initial load, pull-to-refresh and load-more all call
     * here, and each sends the page index the helper holds at that moment.
     */
    private void loadOrders() {
        presenter.requestOrders(orderType,
                           loadMoreHelper.getPageSize(),
                           loadMoreHelper.getPageIndex());
    }


    @Override
    protected void loadData() {
        loadOrders();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    /**
     * The presenter calls this for a reply whose msg is not "success" and for a failed request.
     * Ending the refresh first keeps the header from staying in its loading state.
     */
    @Override
    public void onError(String msg) {
        mPtrFrame.refreshComplete();
        showToast(msg);
    }


    private void initPtrFrame() {
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks mRecycleView rather than the content view passed in, so a pull starts a
                // refresh only while the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecycleView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh runs through the helper, which then calls this callback. The lambda
                // returns null only because the helper's callback type expects a value.
                loadMoreHelper.onRefresh(() -> {
                    loadOrders();
                    return null;
                });
            }
        });

        // Posted rather than run at once. initView calls initRecyclerView after this method, and
        // onRefreshBegin needs loadMoreHelper, which exists only once initRecyclerView has run.
        // The null check covers views unbound within the 100 ms.
        mPtrFrame.postDelayed(() -> {
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    private void initRecyclerView() {
        loadMoreHelper = new LoadMoreHelp();
        // Every request sends 30 as its pageSize.
        loadMoreHelper.setPageSize(30);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with the current dataList object; showOrders later hands it new lists
        // through replaceData and addData.
        adapter = new OrderTypeListAdapter(dataList);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecycleView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        mRecycleView.setAdapter(adapter);
        mPtrFrame.refreshComplete();
        // Clicks are handled only when DoubleClickUtils.isFastClick() returns true. A row that is
        // not an OrderListBean is cast to OrderStagingListBean, the only other kind showOrders
        // creates. In both branches item_all opens the detail page, and the copy ids copy the
        // order or payment number.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (DoubleClickUtils.isFastClick()) {
                if (adapter.getItem(position) instanceof OrderListBean) {
                    OrderListBean item = (OrderListBean) adapter.getItem(position);
                    if (view.getId() == R.id.item_all) {
                        OrderInfoActivity.startByOrderId(getContext(), item.getData().getOrder().getOrderNo());
                    } else if (view.getId() == R.id.mOrderNumCopy) {
                        CopyStringUtils.CopyString(context, item.getData().getOrder().getOrderNo());
                        showToast("已为您复制到粘贴板");
                    } else if (view.getId() == R.id.mOrderPayNumCopy) {
                        CopyStringUtils.CopyString(context, item.getData().getOrder().getPayOrderNo());
                        showToast("已为您复制到粘贴板");
                    }
                } else {
                    OrderStagingListBean item = (OrderStagingListBean) adapter.getItem(position);
                    if (view.getId() == R.id.item_all) {
                        OrderInfoActivity.startByOrderId(getContext(), item.getData().getOrder().getOrderNo());
                    } else if (view.getId() == R.id.mOrderNumCopy) {
                        CopyStringUtils.CopyString(context, item.getData().getOrder().getOrderNo());
                        showToast("已为您复制到粘贴板");
                    } else if (view.getId() == R.id.mOrderPayNumCopy) {
                        CopyStringUtils.CopyString(context, item.getData().getOrder().getPayOrderNo());
                        showToast("已为您复制到粘贴板");
                    }

                }
            }
        });
        // Registered last, after the adapter is attached. The load-more callback reuses loadOrders
        // with whatever page index the helper holds then.
        loadMoreHelper.init(mRecycleView, adapter, () -> {
            loadOrders();
            return null;
        });
    }

    /**
     * Spaces rows by space pixels. Every row gets space on the left, right and top, except the
     * first row, whose top is one and a half spaces; the last row also gets two spaces below. With
     * space 30, row 0 has top 45, later rows have top 30 and the last row has bottom 60. Integer
     * math turns a space of 15 into a first-row top of 22.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.top = space * 3 / 2;
            } else {
                outRect.top = space;
            }
            outRect.left = outRect.right = space;
            int itemCount = parent.getAdapter().getItemCount();
            // A one-row list matches both checks, so its single row gets top space*3/2 and bottom
            // space*2.
            if (position == itemCount - 1) {
                outRect.bottom = space * 2;
            }
        }
    }


    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        orderType = arguments.getInt("index", -1);
        // initPtrFrame runs before initRecyclerView. That order works only because the auto
        // refresh is posted and so runs after both.
        initPtrFrame();
        initRecyclerView();
    }


    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    /**
     * Each reply's rows go into a new list: the adapter holds the first one as its own data, which
     * clearing it would empty behind the list's back (and a next page would add to itself).
     */
    @Override
    public void showOrders(OrderNormalBean data) {
        // The spinner stops on every reply, including one that carries no rows.
        mPtrFrame.refreshComplete();
        dataList = new ArrayList<>();
        // Without data the method returns before the helper is told a row count, so the adapter
        // keeps its current rows.
        if (data == null || data.getData() == null) {
            return;
        }
        // The helper gets the row count and runs one of two callbacks: the first builds the rows
        // and replaces the adapter's data, and the second builds them and appends them.
        // LoadMoreHelp decides which one runs.
        loadMoreHelper.onRequestComplete(data.getData().size(), () -> {
            for (OrderNormalBean.DataBean dataBean : data.getData()) {
                // An order with a non-empty installment list becomes a type-1 staging row and any
                // other order a type-0 normal row; both lambdas apply the same rule.
                if (ArrayListUtil.isNotEmpty(dataBean.getOrder().getPayInstallments())) {
                    dataList.add(new OrderStagingListBean(dataBean));
                } else {
                    dataList.add(new OrderListBean(dataBean));
                }
            }
            adapter.replaceData(dataList);
            return null;
        }, () -> {
            for (OrderNormalBean.DataBean dataBean : data.getData()) {
                if (ArrayListUtil.isNotEmpty(dataBean.getOrder().getPayInstallments())) {
                    dataList.add(new OrderStagingListBean(dataBean));
                } else {
                    dataList.add(new OrderListBean(dataBean));
                }
            }
            adapter.addData(dataList);
            return null;
        });
    }
}
