/*
 * Carries the product data found for one barcode: each of the two category levels as an id plus a
 * display name, then brand, product name, unit and the suit flag. Most field names mirror
 * GoodsItemBean, but brand_name and goods_name have no same-named field there, so copying between
 * the two must map them by hand.
 */
package com.norvevia.app.bean;

/**
 * 按条形码查到的商品信息，用于自动填写商品表单。
 */
public class AutoEntryGoodsBean {
    String barcode;
    String category_one;
    String category_one_name;
    String category_two;
    String category_two_name;
    String brand_name;
    String goods_name;
    String spec_unit;
    /**
     * 1 为套装，0 为单件
     */
    int is_suit;

    public String getBarcode() {
        return barcode;
    }

    public String getCategory_one() {
        return category_one;
    }

    public String getCategory_one_name() {
        return category_one_name;
    }

    public String getCategory_two() {
        return category_two;
    }

    public String getCategory_two_name() {
        return category_two_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getSpec_unit() {
        return spec_unit;
    }

    public int getIs_suit() {
        return is_suit;
    }
}
