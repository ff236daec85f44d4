/*
 * Read-only route record: a string id, a display name and two int requirement flags. It offers no
 * methods that interpret the flags, so their meaning lives with the callers.
 */
package com.norvevia.app.bean;

/**
 * 转运线路。
 */
public class LineItemBean {
    String id;
    String line_name;
    /**
     * 1 表示收件人需填身份证号
     */
    int input_idno;
    /**
     * 1 表示需要上传身份证照片
     */
    int member_sfpic_state;

    public String getId() {
        return id;
    }

    public String getLine_name() {
        return line_name;
    }

    public int getInput_idno() {
        return input_idno;
    }

    public int getMember_sfpic_state() {
        return member_sfpic_state;
    }
}
