/*
 * Title and body for display, both read-only once filled.
 */
package com.norvevia.app.bean;

/**
 * 文章：content 为 HTML。
 */
public class ArticleBean {
    String title;
    String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
