/*
 * Gathers the data for editing an order in one object: the line list, a current line, sender,
 * receiver, goods list, image pair, totals and an order id. Each field is set and read only
 * through plain accessors. Nothing links the pieces or checks them against each other.
 */
package com.norvevia.app.bean;

import java.util.List;

public class OrderEdtIndexBean {
    /**
     * Full list of lines; a separate object from curr_line_info below.
     */
    List<LineItemBean> line;
    /**
     * Kept apart from the line list; nothing here ensures it equals one of that list's entries.
     */
    LineItemBean curr_line_info;
    SenderSelectBean.SenderSelectItem sender;
    RecipientSelectBean.RecipientSelectItem receiver;
    /**
     * Kept as a raw string; any meaning of its values is left to the reader of this bean.
     */
    String upload_type;
    /**
     * Total is a string, so any arithmetic requires parsing by the caller.
     */
    String total;
    IdImageBean id_img;
    /**
     * Unlike the other fields, this name is camelCase; any name-based mapping must use it exactly
     * as written.
     */
    List<GoodsItemBean> goodsList;
    String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public List<LineItemBean> getLine() {
        return line;
    }

    public void setLine(List<LineItemBean> line) {
        this.line = line;
    }

    public LineItemBean getCurr_line_info() {
        return curr_line_info;
    }

    public void setCurr_line_info(LineItemBean curr_line_info) {
        this.curr_line_info = curr_line_info;
    }

    public SenderSelectBean.SenderSelectItem getSender() {
        return sender;
    }

    public void setSender(SenderSelectBean.SenderSelectItem sender) {
        this.sender = sender;
    }

    public RecipientSelectBean.RecipientSelectItem getReceiver() {
        return receiver;
    }

    public void setReceiver(RecipientSelectBean.RecipientSelectItem receiver) {
        this.receiver = receiver;
    }

    public String getUpload_type() {
        return upload_type;
    }

    public void setUpload_type(String upload_type) {
        this.upload_type = upload_type;
    }

    public IdImageBean getId_img() {
        return id_img;
    }

    public void setId_img(IdImageBean id_img) {
        this.id_img = id_img;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<GoodsItemBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsItemBean> goodsList) {
        this.goodsList = goodsList;
    }
}
