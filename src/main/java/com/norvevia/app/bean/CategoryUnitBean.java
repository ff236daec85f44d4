/*
 * Holds a three-level tree: a list of top entries, each with a list of second-level entries, each
 * with one unit holder of two lists. Every class is a plain field holder with no constructor
 * logic, so every field is null until its setter runs. Setters store the reference they are given
 * without copying.
 */
package com.norvevia.app.bean;

import java.util.List;

public class CategoryUnitBean {
    /**
     * Root of the tree; null until setCate_unit is called, so callers check it before iterating.
     */
    List<CateUnitItem> cate_unit;

    public List<CateUnitItem> getCate_unit() {
        return cate_unit;
    }

    public void setCate_unit(List<CateUnitItem> cate_unit) {
        this.cate_unit = cate_unit;
    }

    /**
     * Top-level entry; its fields mirror SecondCateItem except that it holds a list of children
     * instead of a UnitItem.
     */
    public static class CateUnitItem{
        String id;
        String fid;
        String cat_name;
        String hs_code;
        /**
         * Children of this entry; may be null or empty, and nothing here checks that a child's fid
         * matches this entry's id.
         */
        List<SecondCateItem> second_cate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getHs_code() {
            return hs_code;
        }

        public void setHs_code(String hs_code) {
            this.hs_code = hs_code;
        }

        public List<SecondCateItem> getSecond_cate() {
            return second_cate;
        }

        public void setSecond_cate(List<SecondCateItem> second_cate) {
            this.second_cate = second_cate;
        }
    }

    /**
     * Second-level entry; it ends the tree by holding a single UnitItem rather than a further
     * list.
     */
    public static class SecondCateItem{
        String id;
        String fid;
        String cat_name;
        String hs_code;
        /**
         * Single unit holder for this entry; null unless setUnit has been called.
         */
        UnitItem unit;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getHs_code() {
            return hs_code;
        }

        public void setHs_code(String hs_code) {
            this.hs_code = hs_code;
        }

        public UnitItem getUnit() {
            return unit;
        }

        public void setUnit(UnitItem unit) {
            this.unit = unit;
        }
    }

    /**
     * Two independent lists, one of strings and one of integers; nothing here ties their lengths
     * or orders together.
     */
    public static class UnitItem{
        /**
         * A list of strings, unlike num_unit, which holds Integer values; either may be null.
         */
        List<String> spec_unit;
        List<Integer> num_unit;

        public List<String> getSpec_unit() {
            return spec_unit;
        }

        public void setSpec_unit(List<String> spec_unit) {
            this.spec_unit = spec_unit;
        }

        public List<Integer> getNum_unit() {
            return num_unit;
        }

        public void setNum_unit(List<Integer> num_unit) {
            this.num_unit = num_unit;
        }
    }

}
