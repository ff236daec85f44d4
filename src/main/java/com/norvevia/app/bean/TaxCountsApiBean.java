/*
 * There are no getters, so the three values can be reached only by reading the fields directly, as
 * field-name serialization does.
 */
package com.norvevia.app.bean;

/**
 * 计算税费时提交的一件商品；字段名即提交的 JSON 名。
 */
public class TaxCountsApiBean {
    /**
     * 二级类别 id
     */
    String cid;
    String number;
    String price;

    public TaxCountsApiBean(String cid, String number, String price) {
        this.cid = cid;
        this.number = number;
        this.price = price;
    }
}
