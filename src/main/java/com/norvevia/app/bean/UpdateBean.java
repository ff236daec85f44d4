/*
 * version_code is the only numeric field, so it is the one that can be compared as a number. Name,
 * content and url are strings.
 */
package com.norvevia.app.bean;

/**
 * 版本更新信息。
 */
public class UpdateBean {
    int version_code;
    String version_name;
    String content;
    String url;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
