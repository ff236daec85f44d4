/*
 * Sender list wrapper. Each item is Serializable, and every field except id can be changed through
 * a setter, so an item can go into an Intent or a Bundle and be edited in place. The address is
 * split into country, state, city, street and postal code. That shape differs from the recipient's
 * province, city and town.
 */
package com.norvevia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发件人列表。
 */
public class SenderSelectBean {
    List<SenderSelectItem> sender_list;

    public List<SenderSelectItem> getSender_list() {
        return sender_list;
    }

    public static class SenderSelectItem implements Serializable {
        String id;
        String name;
        String tel;
        String country;
        String state;
        String city;
        String street;
        String postal_code;
        /**
         * 是否默认发件人
         */
        boolean is_default;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getPostal_code() {
            return postal_code;
        }

        public void setPostal_code(String postal_code) {
            this.postal_code = postal_code;
        }

        /**
         * The getter is named isIs_default because it puts the is prefix in front of the field
         * name is_default.
         */
        public boolean isIs_default() {
            return is_default;
        }

        /**
         * Setting true changes only this item. Nothing here clears is_default on the other items
         * in the list, so keeping a single default up to date is the caller's job.
         */
        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }
    }
}
