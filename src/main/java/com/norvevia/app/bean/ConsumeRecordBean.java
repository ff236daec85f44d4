/*
 * Spending history split into months. Each PayListBean is one year and month with its total and
 * its entries, and each ListBean is one charge or credit. Every amount stays a string, so any sum
 * or sign logic works on text and must parse it first.
 */
package com.norvevia.app.bean;

import java.util.List;

/**
 * 消费记录，按月分组。
 */
public class ConsumeRecordBean {
    List<PayListBean> pay_list;

    public List<PayListBean> getPay_list() {
        return pay_list;
    }

    public static class PayListBean {
        String year;
        String month;
        /**
         * 当月合计，可能以 "-" 开头
         */
        String count_cost;
        /**
         * Entries of this month. count_cost is supplied with them and is not computed from this
         * list anywhere in these classes.
         */
        List<ListBean> list;

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public String getCount_cost() {
            return count_cost;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * 0、1、2，决定收支图标和正负号
             */
            int cost_type;
            String cost;
            String pay_no;
            String mk_no;
            String time;

            public int getCost_type() {
                return cost_type;
            }

            public String getCost() {
                return cost;
            }

            public String getPay_no() {
                return pay_no;
            }

            public String getMk_no() {
                return mk_no;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
