/*
 * Same shape as EmailVerifyBean: a single read-only id string.
 */
package com.norvevia.app.bean;

/**
 * 找回密码第一步返回的邮箱验证码 id。
 */
public class ForgetPasswordBean {
    String id;

    public String getId() {
        return id;
    }
}
