/*
 * Full view of one order. The header fields are strings, sender and receiver reuse the
 * Serializable item classes of the sender and recipient lists, and the goods are GoodsItemBean
 * entries. The same getters therefore serve both the lists and the detail view.
 */
package com.norvevia.app.bean;

import java.util.List;

/**
 * 订单详情；下单和修改订单也返回它（至少有 order_id）。
 */
public class OrderDetailBean {
    String order_id;
    String order_no;
    String order_status;
    String line_name;
    String create_time;
    String total;
    /**
     * Any of the fields below may be absent in the shorter reply that follows placing or editing
     * an order.
     */
    SenderSelectBean.SenderSelectItem sender;
    RecipientSelectBean.RecipientSelectItem receiver;
    List<GoodsItemBean> goodsList;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getLine_name() {
        return line_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTotal() {
        return total;
    }

    public SenderSelectBean.SenderSelectItem getSender() {
        return sender;
    }

    public RecipientSelectBean.RecipientSelectItem getReceiver() {
        return receiver;
    }

    public List<GoodsItemBean> getGoodsList() {
        return goodsList;
    }
}
