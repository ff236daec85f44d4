/*
 * Unchecked exception that carries a string status code alongside an optional message. The
 * constants list known codes, mostly negative numbers written as strings, plus one non-numeric
 * marker. getCode() never returns null, so callers can compare its result directly against these
 * constants.
 */
package com.norvevia.app.net;

import com.blankj.utilcode.util.ObjectUtils;

public class ApiException extends RuntimeException {
    public static final String NETWORK_ERROR_STATUS = "-1001";
    public static final String NO_LOGIN = "-2008";//没有登陆
    /**
     * Unlike the other codes, this one is a word rather than a number string.
     */
    public static final String UNKNOW_EXCEPTION = "unknown_exception";
    public static final String SOCKET_TIME_OUT = "-1002";
    public static final String TOKEN_INVALID = "-2018";//token过期
    public static final String SIGN_ERROR = "-1007";//验证失败
    public static final String ACCOUNT_NO_REGISTER ="-2036";//用户账号未注册
    private String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * This constructor calls the no-argument super constructor, so getMessage() returns null for
     * exceptions built this way.
     */
    public ApiException(String code) {
        this.code = code;
    }


    public String getCode() {
        // A null or empty code becomes "", so getCode().equals(...) never throws here.
        return ObjectUtils.isEmpty(code) ? "" : code;
    }
}
