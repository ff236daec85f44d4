/*
 * Carries two email-code strings, the code itself and its id. They are filled only through the
 * setters, with no checks or derived values.
 */
package com.norvevia.app.bean;

public class InputRegisterInfoBean {
    private String email_code;

    private String email_code_id;

    public String getEmail_code_id() {
        return email_code_id;
    }

    public void setEmail_code_id(String email_code_id) {
        this.email_code_id = email_code_id;
    }

    public String getEmail_code() {
        return email_code;
    }

    public void setEmail_code(String email_code) {
        this.email_code = email_code;
    }
}
