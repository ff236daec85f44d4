/*
 * Mutable record for one product line of an order. It is filled field by field through its setters
 * and is Serializable, so it can be put into an Intent or a Bundle. Each category level is held
 * twice, as an id and as a name. number, price and tax are strings, so any arithmetic must parse
 * them first and must handle empty text.
 */
package com.norvevia.app.bean;

import java.io.Serializable;

/**
 * 订单中的一件商品；整列表按字段名转成 JSON 随下单提交。
 */
public class GoodsItemBean implements Serializable {
    String barcode;
    String category_one;
    String category_one_name;
    String category_two;
    String category_two_name;
    String brand;
    String detail;
    String spec_unit;
    /**
     * catname is separate from the two category-name fields, and nothing here keeps it in step
     * with them.
     */
    String catname;
    /**
     * specification has a setter but no getter, so the public methods can write it but never read
     * it back. It is still part of the object's serialized form, like every other field.
     */
    String specification;
    /**
     * 1 为套装，0 为单件
     */
    int is_suit;
    /**
     * number and price keep the text exactly as it was set. Nothing in the class checks that they
     * are numeric or non-negative.
     */
    String number;
    String price;
    String remark;
    /**
     * tax is set from outside. This class never derives it from number and price, so it goes stale
     * if either changes later.
     */
    String tax;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getCategory_one() {
        return category_one;
    }

    public void setCategory_one(String category_one) {
        this.category_one = category_one;
    }

    public String getCategory_one_name() {
        return category_one_name;
    }

    public void setCategory_one_name(String category_one_name) {
        this.category_one_name = category_one_name;
    }

    public String getCategory_two() {
        return category_two;
    }

    public void setCategory_two(String category_two) {
        this.category_two = category_two;
    }

    public String getCategory_two_name() {
        return category_two_name;
    }

    public void setCategory_two_name(String category_two_name) {
        this.category_two_name = category_two_name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSpec_unit() {
        return spec_unit;
    }

    public void setSpec_unit(String spec_unit) {
        this.spec_unit = spec_unit;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getIs_suit() {
        return is_suit;
    }

    public void setIs_suit(int is_suit) {
        this.is_suit = is_suit;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }
}
