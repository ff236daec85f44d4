/*
 * Shows an order's logistics records under a list header that holds the order number. initView
 * reads the order id from the "order_id" extra and builds the header and adapter. getData then
 * loads the header text and the records in one request behind a progress dialog.
 */
package com.norvevia.app.model.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.bean.LogisticsBean;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;

/**
 * 物流信息：订单号作为列表头，下面是物流记录（最新在前）。
 * RvLogisticsAdapter counts on exactly one header view to find its last row.
 */
public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    private String orderId;
    private RvLogisticsAdapter adapter;
    /**
     * Lives in the header view, not the activity layout, so it is found on the header instead of
     * being bound.
     */
    private TextView tvOrderNo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("order_id");
        tvToolbarTitle.setText(R.string.logistics_title);

        // The header takes its layout params from rv, which needs its layout manager for that.
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Not attached here: the adapter adds the header itself.
        View header = LayoutInflater.from(this).inflate(R.layout.header_logistics, rv, false);
        tvOrderNo = header.findViewById(R.id.tv_order_no);
        adapter = new RvLogisticsAdapter(null);
        adapter.setHeaderView(header);
        rv.setAdapter(adapter);

        getData();
    }

    private void getData() {
        showProgress();
        ApiWrapper.getInstance().getLogisticsData(orderId)
                .subscribe(new NetworkSubscriber<LogisticsBean>(this) {
                    @Override
                    public void onSuccess(LogisticsBean bean) {
                        dismissProgress();
                        tvOrderNo.setText(getString(R.string.order_no_s, bean.getOrder_no()));
                        // Replaces the records; the header stays above them.
                        adapter.setNewData(bean.getList());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure only the progress dialog is dismissed; the header and the
                        // list stay as they were.
                        super.onFail(e);
                        dismissProgress();
                    }
                });
    }

    @OnClick(R.id.ib_toolbar_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
