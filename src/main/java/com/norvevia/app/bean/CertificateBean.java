/*
 * Read-only voucher for one order: the order number, two image addresses to load, and sender and
 * receiver as plain strings rather than structured records.
 */
package com.norvevia.app.bean;

/**
 * 发货凭证：条形码、二维码图片地址和收发件人。
 */
public class CertificateBean {
    String barCodeUrl;
    String qrCodeUrl;
    String order_no;
    String sender;
    String receiver;

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }
}
