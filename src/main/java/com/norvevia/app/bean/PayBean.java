/*
 * Wraps one string, bill_str, behind a getter and setter.
 */
package com.norvevia.app.bean;

public class PayBean {
    private String bill_str;

    public String getBill_str() {
        return bill_str;
    }

    public void setBill_str(String bill_str) {
        this.bill_str = bill_str;
    }
}
