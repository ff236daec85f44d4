/*
 * Top-up history, grouped by month like ConsumeRecordBean and with string amounts. Unlike that
 * class, each month adds a mutable hide flag. It starts false and changes only through setHide.
 */
package com.norvevia.app.bean;

import java.util.List;

/**
 * 充值记录，按月分组。
 */
public class RechargeRecordBean {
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
         * 本地标记，不来自接口
         */
        boolean hide;
        /**
         * The entries that belong to this month. The month's total comes in count_cost and is not
         * summed from them here.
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

        public boolean isHide() {
            return hide;
        }

        public void setHide(boolean hide) {
            this.hide = hide;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One top-up entry. pay_type is plain text, and this class gives no meaning to any value
         * outside the four listed.
         */
        public static class ListBean {
            /**
             * "alipay"、"wechat"、"paypal" 或 "cash"
             */
            String pay_type;
            String order_no;
            String time;
            String cost;

            public String getPay_type() {
                return pay_type;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getTime() {
                return time;
            }

            public String getCost() {
                return cost;
            }
        }
    }
}
