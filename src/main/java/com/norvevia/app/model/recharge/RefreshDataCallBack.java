/*
 * Callback that RefreshDataCallBackUtil invokes when the recharge record list refreshes.
 */
package com.norvevia.app.model.recharge;

/*
 * 充值列表回调
 */
public interface RefreshDataCallBack {
    void isFreshData();
}
