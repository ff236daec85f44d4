/*
 * One page of order summaries. Unlike OrderDetailBean, a row names sender and receiver only by the
 * send_name and rec_name strings and carries no goods. Every value, including total and the status
 * code, is a string, so status checks compare text such as "1" rather than numbers.
 */
package com.norvevia.app.bean;

import java.util.List;

/**
 * 订单列表的一页。
 */
public class OrderListBean {
    List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        String order_id;
        String order_no;
        /**
         * 订单状态 "1".."4"
         */
        String order_status;
        String line_name;
        String send_name;
        String rec_name;
        String total;
        String create_time;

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

        public String getSend_name() {
            return send_name;
        }

        public String getRec_name() {
            return rec_name;
        }

        public String getTotal() {
            return total;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
