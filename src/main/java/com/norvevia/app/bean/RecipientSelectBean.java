/*
 * Recipient list wrapper. Each item is Serializable, so it can go into an Intent or a Bundle.
 * Every field except id and cre_type has a setter, so a record can be edited in place. The address
 * is held as separate province, city, town and street parts, plus an identity document type and
 * number.
 */
package com.norvevia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收件人列表。
 */
public class RecipientSelectBean {
    List<RecipientSelectItem> recipient_list;

    public List<RecipientSelectItem> getRecipient_list() {
        return recipient_list;
    }

    public static class RecipientSelectItem implements Serializable {
        /**
         * id has no setter, so editing an item never changes which record it refers to.
         */
        String id;
        String name;
        /**
         * cre_type has only a getter. An edit keeps the document type the record came with, while
         * cre_num can still change.
         */
        String cre_type;
        String cre_num;
        String tel;
        /**
         * Province, city and town are kept as names only. The zone ids from ZhZoneSelectBean are
         * not stored here.
         */
        String province;
        String city;
        String town;
        String address;
        String postal_code;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCre_type() {
            return cre_type;
        }

        public String getCre_num() {
            return cre_num;
        }

        public void setCre_num(String cre_num) {
            this.cre_num = cre_num;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPostal_code() {
            return postal_code;
        }

        public void setPostal_code(String postal_code) {
            this.postal_code = postal_code;
        }
    }
}
