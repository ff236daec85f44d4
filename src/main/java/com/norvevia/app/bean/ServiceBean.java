/*
 * One read-only string with no setter, returned as given.
 */
package com.norvevia.app.bean;

/**
 * 客服页面地址。
 */
public class ServiceBean {
    String url;

    public String getUrl() {
        return url;
    }
}
