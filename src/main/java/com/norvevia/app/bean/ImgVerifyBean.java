/*
 * Read-only pair of strings, with no setters or constructor.
 */
package com.norvevia.app.bean;

/**
 * 图形验证码：src 是图片地址，id 随登录/注册请求提交。
 */
public class ImgVerifyBean {
    String src;
    String id;

    public String getSrc() {
        return src;
    }

    public String getId() {
        return id;
    }
}
