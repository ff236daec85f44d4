/*
 * Holds one static RefreshDataCallBack and calls it on demand; RechargeRecordActivity calls
 * doCallBackMethod each time refreshData runs.
 */
package com.norvevia.app.model.recharge;

import com.blankj.utilcode.util.ObjectUtils;

public class RefreshDataCallBackUtil {

    /**
     * Only one listener is held, so each setCallBack replaces the previous one.
     */
    private static RefreshDataCallBack refreshDataCallBack;


    public static void setCallBack(RefreshDataCallBack callBack) {
        refreshDataCallBack = callBack;
    }


    public static void doCallBackMethod() {
        // With no listener set, the call does nothing.
        if (ObjectUtils.isNotEmpty(refreshDataCallBack)) {
            refreshDataCallBack.isFreshData();
        }
    }

}
