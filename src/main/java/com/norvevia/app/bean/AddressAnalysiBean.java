/*
 * Holds the parsed result of a free-text address. Name and phone sit at the top level, and the
 * location is split in the nested object into province, city, town, street line and postal code.
 * There are no setters, so nothing in these classes changes a value after it is filled.
 */
package com.norvevia.app.bean;

/**
 * 智能识别地址的结果。
 */
public class AddressAnalysiBean {
    String name;
    String tel;
    AddressInfo addrinfo;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public AddressInfo getAddrinfo() {
        return addrinfo;
    }

    public static class AddressInfo {
        String province;
        String city;
        String town;
        String addr;
        String postal_code;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getTown() {
            return town;
        }

        public String getAddr() {
            return addr;
        }

        public String getPostal_code() {
            return postal_code;
        }
    }
}
