/*
 * Shows one order's details and leads on to its logistics and voucher screens. initView reads the
 * order id and the push flag from the intent and sets up the goods list. getData loads the order
 * behind a progress dialog, and setData writes it into the views. The same order id goes to the
 * logistics and voucher buttons, and the push flag changes what back does.
 */
package com.norvevia.app.model.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.bean.OrderDetailBean;
import com.norvevia.app.bean.RecipientSelectBean;
import com.norvevia.app.bean.SenderSelectBean;
import com.norvevia.app.model.fragment.adapter.GoodsAdapter;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.JumpUtils;

/**
 * 订单详情：订单号、状态、线路、寄件人、收件人、商品和税费，可查看物流和发货凭证。
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_sender)
    TextView tvSender;
    @BindView(R.id.tv_recipient)
    TextView tvRecipient;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_tax)
    TextView tvTax;

    /**
     * Read from the "key_order_id" extra; used for loading and passed on to the logistics and
     * voucher screens.
     */
    private String orderId;
    /**
     * Opened from a push notification.
     */
    private boolean isJPush;
    private GoodsAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("key_order_id");
        // From the "jpush" extra; false when absent.
        isJPush = getIntent().getBooleanExtra("jpush", false);
        tvToolbarTitle.setText(R.string.order_details_title);

        adapter = new GoodsAdapter(null);
        // setHidOpreateBtn(true) puts the shared goods adapter in the mode this screen uses.
        adapter.setHidOpreateBtn(true);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setAdapter(adapter);

        getData();
    }

    private void getData() {
        showProgress();
        ApiWrapper.getInstance().getOrderDetailsData(orderId)
                .subscribe(new NetworkSubscriber<OrderDetailBean>(this) {
                    @Override
                    public void onSuccess(OrderDetailBean bean) {
                        dismissProgress();
                        setData(bean);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        // On failure only the progress dialog is dismissed, and the views keep
                        // what the layout gave them.
                        dismissProgress();
                    }
                });
    }

    private void setData(OrderDetailBean bean) {
        tvOrderNo.setText(getString(R.string.order_no_s, bean.getOrder_no()));
        // The state text comes from the order list's adapter, so both screens use the same wording
        // for a status.
        tvState.setText(RvOrderListAdapter.getStateText(this, bean.getOrder_status()));
        tvLine.setText(getString(R.string.order_line_s, bean.getLine_name()));

        // Same address forms as the fill screen's cards.
        SenderSelectBean.SenderSelectItem sender = bean.getSender();
        // Sender: name and phone on one line, then street, city, state and post code joined by
        // commas. E.g. name A, tel 1, street S, city C, state T and post code 9 give "A  1" and
        // "S,C,T,Post code:9".
        tvSender.setText(sender.getName() + "  " + sender.getTel() + "\n"
                + sender.getStreet() + "," + sender.getCity() + "," + sender.getState()
                + ",Post code:" + sender.getPostal_code());
        RecipientSelectBean.RecipientSelectItem receiver = bean.getReceiver();
        // Recipient: name and phone, then province, city, town and address joined by spaces, with
        // the 邮编 label before the post code.
        tvRecipient.setText(receiver.getName() + "  " + receiver.getTel() + "\n"
                + receiver.getProvince() + " " + receiver.getCity() + " " + receiver.getTown() + " "
                + receiver.getAddress() + " 邮编:" + receiver.getPostal_code());
        adapter.setNewData(bean.getGoodsList());
        // The total is shown after "$ " as the bean gives it, with no number formatting.
        tvTax.setText("$ " + bean.getTotal());
    }

    @OnClick({R.id.ib_toolbar_left, R.id.btn_logistics, R.id.btn_voucher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_toolbar_left:
                onBackPressed();
                break;
            case R.id.btn_logistics:
                // Both targets get the order id this screen loaded.
                JumpUtils.jump2LogisticsActivity(this, orderId);
                break;
            case R.id.btn_voucher:
                JumpUtils.jump2CertificateActivity(this, orderId);
                break;
        }
    }

    /**
     * Opened from a push with no screen of the app below: back goes on to the main screen.
     */
    @Override
    public void onBackPressed() {
        // isTaskRoot is true when nothing else is in this task. The main screen is started first,
        // then super finishes this one, so the user lands on the main screen instead of leaving
        // the app.
        if (isJPush && isTaskRoot()) {
            JumpUtils.jump2MainActivity(this);
        }
        super.onBackPressed();
    }
}
