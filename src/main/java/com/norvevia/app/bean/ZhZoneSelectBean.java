/*
 * Three flat lists for provinces, cities and towns. pid is an int while id is a string, so linking
 * a child to its parent needs a conversion. For example, a city with pid 110 belongs to the
 * province whose id is "110".
 */
package com.norvevia.app.bean;

import java.util.List;

/**
 * 中国省、市、区列表，下一级用 pid 指向上一级的 id。
 */
public class ZhZoneSelectBean {
    List<EhZoneItem> province_list;
    List<EhZoneItem> city_list;
    List<EhZoneItem> town_list;

    public List<EhZoneItem> getProvince_list() {
        return province_list;
    }

    public List<EhZoneItem> getCity_list() {
        return city_list;
    }

    public List<EhZoneItem> getTown_list() {
        return town_list;
    }

    public static class EhZoneItem {
        /**
         * 数字字符串
         */
        String id;
        /**
         * Compare with String.valueOf(pid) to avoid parsing. Integer.parseInt(id) would throw
         * NumberFormatException on a non-numeric id.
         */
        int pid;
        String name;
        /**
         * 区的邮编
         */
        String code;

        public String getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
