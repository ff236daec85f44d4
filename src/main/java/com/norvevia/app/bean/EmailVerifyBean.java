/*
 * A single read-only string, read only through getId.
 */
package com.norvevia.app.bean;

/**
 * 发送邮箱验证码返回的验证码 id。
 */
public class EmailVerifyBean {
    String id;

    public String getId() {
        return id;
    }
}
