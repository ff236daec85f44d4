/*
 * Wraps a list of product-name matches. Each item has only the name, with no id or category.
 */
package com.norvevia.app.bean;

import java.util.List;

/**
 * 商品名称搜索结果。
 */
public class GoodsNameBean {
    List<GoodsNameItem> list;

    public List<GoodsNameItem> getList() {
        return list;
    }

    public static class GoodsNameItem {
        String goods_name;

        public String getGoods_name() {
            return goods_name;
        }
    }
}
