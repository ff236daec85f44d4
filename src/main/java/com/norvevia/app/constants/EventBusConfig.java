/*
 * Defines string keys and int codes shared between event senders and receivers. The int codes form
 * separate groups that reuse the same numbers. A receiver therefore has to know which group a
 * value belongs to before comparing it.
 */
package com.norvevia.app.constants;

public class EventBusConfig {

    /**
     * Key strings are all distinct lowercase values, so several can be carried together in one map
     * without clashing.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_RECIPIENT = "key_recipient";
    public static final String KEY_SENDER = "key_sender";
    public static final String KEY_GOODS = "key_goods";
    public static final String KEY_LINE_ID = "key_line_id";
    public static final String KEY_ORDER_ID = "key_order_id";
    /**
     * Codes 0 to 3 form one group; ORDER_STATUS_* below reuses 1 to 3, so LOGIN_APP and
     * ORDER_STATUS_PENDING are both 1.
     */
    public static final int OUT_APP = 0;
    public static final int LOGIN_APP = 1;
    public static final int RETRIEVE_PASSWORD =2;
    public static final int PAY_SUCCESS = 3;

/******************************用户注册/登陆*****************************************/
    public static final String WEIXIN = "WEIXIN";
    /**
     * Values match the constant names exactly, in upper case.
     */
    public static final String QQ = "QQ";


    /*****************************主页的三个分类********************************************/
    public static final int ORDER_STATUS_PENDING = 1;
    /**
     * Together with ORDER_STATUS_PENDING (1) this gives three consecutive codes, 1 to 3.
     */
    public static final int ORDER_STATUS_TRANS =2;
    public static final int ORDER_STATUS_CONMPLETE = 3;

}
