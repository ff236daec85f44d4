/* Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), written from the app's calls: no payment is made; every payment answers unpaid unless a test calls PayTask.setPaid(true). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays one order. The answer's "resultStatus" is "6001" (cancelled, unpaid) unless a test has set
 * it to paid, then "9000".
 */
public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Test hook: true makes later payments answer paid. Only tests call it. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Answers at once, with the keys "resultStatus", "result" and "memo". */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
