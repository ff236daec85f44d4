/*
 * Holds two image strings, front and back, with plain getters and setters. Neither is checked, so
 * either may be null.
 */
package com.norvevia.app.bean;

public class IdImageBean {
    String front_id_img;
    String back_id_img;

    public String getFront_id_img() {
        return front_id_img;
    }

    public void setFront_id_img(String front_id_img) {
        this.front_id_img = front_id_img;
    }

    public String getBack_id_img() {
        return back_id_img;
    }

    public void setBack_id_img(String back_id_img) {
        this.back_id_img = back_id_img;
    }
}
