/*
 * Read-only login result. is_identify and is_improve are flags held as strings, so checks on them
 * compare text rather than booleans.
 */
package com.norvevia.app.bean;

/**
 * 登录/注册返回的用户信息；全部为字符串，SPManager 按字符串保存和读取。
 */
public class UserBean {
    String uid;
    String username;
    String token;
    String is_identify;
    String is_improve;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getIs_identify() {
        return is_identify;
    }

    public String getIs_improve() {
        return is_improve;
    }
}
