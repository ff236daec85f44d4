/*
 * Defines the string keys that one screen uses to hand data to the next, and the values that
 * identify screens. Both the writer and the reader of a key must use the same constant, since the
 * strings are matched exactly. Every value in the class is distinct, so any set of these keys can
 * share one map.
 */
package com.norvevia.app.constants;

public class JumpConfig {
    /**
     * Most keys are snake_case, but this one and WEBVIEW_TYPE mix in camelCase; the exact
     * spelling, not the constant name, is what gets matched.
     */
    public static final String ORDER_INFO = "orderInfo";
    public static final String ORDER_TYPE = "order_type";
    public static final String CODE_ID = "code_id";
    public static final String EMAIL = "email";
    public static final String FIRST_NAME ="first_name";
    public static final String LAST_NAME = "last_name";
    public static final String DETAILS_ADDRESS = "details_address";
    public static final String STATE ="state";
    public static final String CITY = "city";
    public static final String COMPLETE_ORDER = "complete_order";
    /**
     * The constant name and its value are spelled differently; only the value "in_transit_order"
     * matters to a reader.
     */
    public static final String IN_TRAHSIT_ORDER = "in_transit_order";
    public static final String PERSONAL_INFO = "personal_info";
    public static final String PENDING_ORDER = "pending_order";
    public static final String ORDER_ID = "order_id";
    public static final String ID_STYLE = "id_style";
    public static final String ID_NUMBER = "id_number";
    /**
     * Two separate keys: this one holds the code's id, and EMAILD_CODE below holds the code
     * itself, with the value "email_code".
     */
    public static final String EMAIL_CODE_ID="email_code_id";
    public static final String EMAILD_CODE = "email_code";
    public static final String PASSWORD = "password";
    public static final String PERSONAL_INFO_REFUSE = "personal_info_refuse";
    public static final String PERSONAL_INFO_CHECK = "personal_info_check";
    public static final String VERIFY_CODE = "verify_code";

    //activityName
    public static final String RETRIEVE_ACTIVITY = "RetrievePasswordActivity";
    /**
     * The two activity values equal the simple names of screen classes and are meant to be stored
     * under the ACTIVITY_NAME key.
     */
    public static final String REGISTER_ACTIVITY = "RegisterActivity";
    public static final String ACTIVITY_NAME = "activity_name";
    public static final String WEBVIEW_TYPE = "webView_type";
    public static final String TELL_NUMBER = "tell_number";
    public static final String JPUSH_TYPE = "jpush";
    public static final String IMG_URL= "img_url";


}
