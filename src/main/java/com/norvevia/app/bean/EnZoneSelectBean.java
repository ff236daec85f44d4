/*
 * A flat list of states, each an id and a display name. Unlike the Chinese zone lists, an item has
 * no parent link.
 */
package com.norvevia.app.bean;

import java.util.List;

/**
 * 美国州列表。
 */
public class EnZoneSelectBean {
    List<EnStateItem> state_list;

    public List<EnStateItem> getState_list() {
        return state_list;
    }

    public static class EnStateItem {
        String id;
        String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
