/*
 * Holds one path string behind a getter and setter.
 */
package com.norvevia.app.bean;

public class UploadImageBean {
    String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
