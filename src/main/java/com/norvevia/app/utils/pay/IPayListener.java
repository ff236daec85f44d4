/*
 * PayHelper calls exactly one of these per startAliPay, on the main thread.
 */
package com.norvevia.app.utils.pay;

/**
 * 支付结果回调，在主线程调用。
 */
public interface IPayListener {
    void onPaySuccess();

    void onPayFail();
}
