/*
 * Holds one total string. It is Serializable, and with no serialVersionUID declared, Java computes
 * one from the class shape.
 */
package com.norvevia.app.bean;

import java.io.Serializable;

public class TaxCountsBean implements Serializable {
    String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
