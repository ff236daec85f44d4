/*
 * Holds a list of lines plus a single sender item. Its data is a subset of the order-edit bean's
 * fields, with plain accessors only.
 */
package com.norvevia.app.bean;

import java.util.List;

public class OrderIndexBean {
    List<LineItemBean> line;
    SenderSelectBean.SenderSelectItem sender;

    public List<LineItemBean> getLine() {
        return line;
    }

    public void setLine(List<LineItemBean> line) {
        this.line = line;
    }

    public SenderSelectBean.SenderSelectItem getSender() {
        return sender;
    }

    public void setSender(SenderSelectBean.SenderSelectItem sender) {
        this.sender = sender;
    }
}
