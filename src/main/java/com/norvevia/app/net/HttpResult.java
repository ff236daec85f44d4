/*
 * Holds one response; with only getters, its fields are filled reflectively, for example by a JSON
 * parser, and unset status reads false.
 */
package com.norvevia.app.net;

/**
 * 接口返回的统一外层：status 为 true 时 data 是结果，否则 code/msg 说明失败原因。
 */
public class HttpResult<T> {
    private boolean status;
    private String code;
    private String msg;
    private T data;

    public boolean isStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
