/*
 * Shows one tab of the order list, filtered by the type given to getInstance, with pull-to-refresh
 * and paged loading. initView, refreshData and loadMore all fetch through getData, which maps the
 * type to a status code and passes each answer to setData. The page field ties these paths
 * together: setData reads it to choose between replacing and appending rows, and a failed load
 * rolls it back. A row tap opens the order details. The row buttons edit the order, delete it
 * after confirmation, reorder it or open the certificate screen, and an order-edit bus event
 * refreshes the pending tab.
 */
package com.norvevia.app.model.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseFragment;
import com.norvevia.app.constants.ApiConfig;
import com.norvevia.app.bean.OrderListBean;
import com.norvevia.app.model.order.FillOrderActivity;
import com.norvevia.app.model.order.RvOrderListAdapter;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.JumpUtils;
import com.norvevia.app.utils.RvEmptyUtils;
import com.norvevia.app.utils.eventbus.EventBusMsg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderStateFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private static OrderStateFragment orderStateFragment;
    private RvOrderListAdapter adapter;
    private String orderType;
    /**
     * Page last requested from the server, starting at 1. setData compares it to 1 to decide
     * whether a response replaces the list or extends it.
     */
    private int page = 1;

    /**
     * The type travels in the arguments bundle under "order_type", so it survives the fragment
     * being recreated and is read back in initView.
     */
    public static OrderStateFragment getInstance(String orderType) {
        orderStateFragment = new OrderStateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_type", orderType);
        orderStateFragment.setArguments(bundle);
        return orderStateFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        // Runs the base class's event-bus setup together with the layout lookup; the onEvent
        // subscriber below relies on that setup.
        initEventBus();
        return R.layout.frag_order_state;
    }

    @Override
    protected void initView() {
        // The type must be read before initRv, which passes it to the list adapter, and before
        // getData, which maps it to a status code.
        orderType = getArguments().getString("order_type");
        initRefresh(smartRefreshLayout);
        initRv();
        // A rebuilt view has a new, empty adapter, so it loads from the first page again.
        page = 1;
        getData(page);
    }

    private void initRv() {
        adapter = new RvOrderListAdapter(R.layout.item_order, null, orderType);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OrderListBean.ListBean listBean = (OrderListBean.ListBean) adapter1.getData().get(position);
            JumpUtils.jump2OrderDetailsActivity(mActivity, listBean.getOrder_id());
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            OrderListBean.ListBean bean = (OrderListBean.ListBean) adapter1.getData().get(position);
            switch (view.getId()) {
                case R.id.tv1://编辑订单
                    FillOrderActivity.startFillOrderActivityInEdit(mActivity, bean.getOrder_id());
                    break;
                case R.id.tv2://删除订单
                    new CommonDialog.Builder(mActivity)
                            .setMessage(getString(R.string.can_delete_order))
                            .setPositiveButton(getString(R.string.sure),
                                    dialog -> {
                                        dialog.dismiss();
                                        // The position is the one captured when the button was
                                        // tapped. It is passed on so the row can be removed once
                                        // the server confirms the delete.
                                        deleteOrder(bean.getOrder_id(), position, adapter1);
                                    })
                            .setNegativeButton(getString(R.string.cancel),
                                    dialog -> dialog.dismiss())
                            .create().show();
                    break;
                case R.id.tv3://重新下单
                    FillOrderActivity.startFillOrderActivityInNew(mActivity, bean.getOrder_id());
                    break;
                case R.id.tv4:
                    // tv4 carries a different action from row to row, so the action is chosen by
                    // the label it shows, matched against both the Chinese and the English
                    // spelling. Any other label does nothing.
                    String buttonText = ((TextView) view).getText().toString();
                    switch (buttonText) {
                        //再次下单
                        case "再次下单":
                        case "Reorder":
                            FillOrderActivity.startFillOrderActivityInNew(mActivity, bean.getOrder_id());
                            break;
                        //显示发货凭证
                        case "显示发货凭证":
                        case "Voucher":
                            JumpUtils.jump2CertificateActivity(mActivity, bean.getOrder_id());
                            break;
                        default:
                            break;
                    }
                    break;
            }

        });
    }

    /**
     * Deletes on the server first and removes the row at the given position only after success. On
     * failure the list stays as it was and a toast is shown.
     */
    private void deleteOrder(String orderId, int position, BaseQuickAdapter adapter) {
        ApiWrapper.getInstance()
                .deleteSingleOrder(orderId)
                .subscribe(new NetworkSubscriber<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object object) {
                        adapter.remove(position);
                    }

                    @Override
                    public void onFail(ApiException throwable) {
                        super.onFail(throwable);
                        showShortToast(getString(R.string.delete_order_failure));
                    }
                });

    }

    @Override
    protected void refreshData() {
        super.refreshData();
        page = 1;
        getData(page);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // The page is advanced before the request, and a failed load moves it back.
        getData(++page);
    }

    /**
     * The page parameter shadows the field: the request and the failure rollback use the requested
     * page, while setData reads the field.
     */
    private void getData(int page) {
        ApiWrapper.getInstance()
                .getOrderListData(getOrderStatus(), page)
                .subscribe(new NetworkSubscriber<OrderListBean>(mActivity) {
                    @Override
                    public void onSuccess(OrderListBean orderListBean) {
                        finishRefresh();
                        setData(orderListBean);
                    }

                    @Override
                    public void onFail(ApiException throwable) {
                        super.onFail(throwable);
                        // Only pages after the first are rolled back. A failed load of page 3 sets
                        // the field to 2, and a failed first page leaves it at 1.
                        if (page > 1) {
                            OrderStateFragment.this.page = page - 1;
                        }
                        Log.i(TAG, "onFail: " + getOrderStatus());
                        finishRefresh();
                        finishLoadMore();
                        RvEmptyUtils.setOrderListEmptyView(adapter, rv, mActivity);
                    }
                });
    }

    private void setData(OrderListBean bean) {
        if (bean.getList().size() == 0 && page == 1) {
            RvEmptyUtils.setOrderListEmptyView(adapter, rv, mActivity);
        }
        if (page == 1) {
            adapter.setNewData(bean.getList());
        } else {
            adapter.addData(bean.getList());
        }
        // A page shorter than ApiConfig.maxPerPage means the server has no more orders, so further
        // loading is switched off; a full page keeps it available.
        if (bean.getList().size() < ApiConfig.maxPerPage) {
            finishLoadMoreWithNoData();
        } else {
            finishLoadMore();
        }
    }

    /**
     * StringUtils.equals accepts a null type, which then falls to the last code like any unknown
     * type.
     */
    private String getOrderStatus() {
        /**
         * pending_order 对应 1
         * in_transit_order 对应 2
         * complete_order 对应 3
         * 其余类型对应 4
         */
        return StringUtils.equals(orderType, "pending_order") ? "1" :
                StringUtils.equals(orderType, "in_transit_order") ? "2" :
                        StringUtils.equals(orderType, "complete_order") ? "3" : "4";
    }

    /**
     * Delivered on the main thread, so autoRefresh runs on the UI thread. Only the pending-order
     * tab reacts; autoRefresh shows the refresh header and starts a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg.OrderEdtMsg msg) {
        //编辑成功之后刷新已下单界面
        if (orderType.equals("pending_order")) {
            smartRefreshLayout.autoRefresh();
        }
    }
}
