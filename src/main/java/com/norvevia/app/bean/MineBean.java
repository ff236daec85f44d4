/*
 * Holds three account values as strings with plain accessors.
 */
package com.norvevia.app.bean;

public class MineBean {
    /**
     * All three fields, including remaining_sum, are kept as raw strings, so any flag test or
     * numeric parsing falls to the caller.
     */
    private String is_identify;
    private String is_improve;
    private String remaining_sum;

    public String getIs_identify() {
        return is_identify;
    }

    public void setIs_identify(String is_identify) {
        this.is_identify = is_identify;
    }

    public String getRemaining_sum() {
        return remaining_sum;
    }

    public void setRemaining_sum(String remaining_sum) {
        this.remaining_sum = remaining_sum;
    }

    public String getIs_improve() {
        return is_improve;
    }

    public void setIs_improve(String is_improve) {
        this.is_improve = is_improve;
    }
}
