/*
 * Tracking history for one order. Each TransportBean is one event with its text and time, both
 * kept as strings, and the class does no date parsing or sorting of its own.
 */
package com.norvevia.app.bean;

import java.util.List;

/**
 * 订单物流轨迹，list 最新的在前。
 */
public class LogisticsBean {
    String order_no;
    List<TransportBean> list;

    public String getOrder_no() {
        return order_no;
    }

    public List<TransportBean> getList() {
        return list;
    }

    public static class TransportBean {
        String ex_content;
        String ex_time;

        public String getEx_content() {
            return ex_content;
        }

        public String getEx_time() {
            return ex_time;
        }
    }
}
