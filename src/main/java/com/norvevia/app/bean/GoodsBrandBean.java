/*
 * Wraps a list of brand-name matches. Each item carries only the name string, with no id.
 */
package com.norvevia.app.bean;

import java.util.List;

/**
 * 品牌搜索结果。
 */
public class GoodsBrandBean {
    List<GoodsBrandItem> list;

    public List<GoodsBrandItem> getList() {
        return list;
    }

    public static class GoodsBrandItem {
        String brand_name;

        public String getBrand_name() {
            return brand_name;
        }
    }
}
