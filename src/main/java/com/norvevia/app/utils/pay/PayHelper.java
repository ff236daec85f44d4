/*
 * Runs one Alipay payment per startAliPay on a new thread and reports success or failure to the
 * listener on the activity's UI thread.
 */
package com.norvevia.app.utils.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.norvevia.app.bean.PayBean;

import java.util.Map;

/**
 * 发起支付宝支付：在子线程调用支付，结果回到主线程通知监听器。
 */
public class PayHelper {
    /**
     * 支付成功的结果码
     */
    private static final String PAY_SUCCESS = "9000";

    private Activity activity;
    private IPayListener listener;

    public PayHelper(Activity activity, IPayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startAliPay(PayBean payBean) {
        final String billStr = payBean.getBill_str();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment ends, so it must stay off the main thread; true
                // asks the SDK to show its loading view.
                Map<String, String> result = new PayTask(activity).payV2(billStr, true);
                // Only a resultStatus of "9000" counts as success; a null map, another code or a
                // missing key all go to onPayFail.
                final boolean success = result != null && PAY_SUCCESS.equals(result.get("resultStatus"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onPaySuccess();
                        } else {
                            listener.onPayFail();
                        }
                    }
                });
            }
        }).start();
    }
}
