/*
 * Builds request signatures and turns month numbers into English month names.
 */
package com.norvevia.app.utils;

import common.util.Md5Utils;

import java.util.Map;
import java.util.SortedMap;

/**
 * 字符串工具：请求签名和月份英文名。
 */
public class StringUtil {

    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    /**
     * 请求签名：method 后依次拼接按 key 排序的 "key=value"（值为 null 的跳过，无分隔符），再取大写 MD5。
     * map 可以为 null。
     */
    public static String createSign(String method, SortedMap<Object, Object> map) {
        // Example: method "m" and map {b=2, a=1, c=null} give "ma=1b=2" before hashing; a null
        // method counts as empty.
        StringBuilder builder = new StringBuilder(method == null ? "" : method);
        if (map != null) {
            // Entries come in the SortedMap's key order, so the same parameters always give the
            // same string.
            for (Map.Entry<Object, Object> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    builder.append(entry.getKey()).append('=').append(entry.getValue());
                }
            }
        }
        return Md5Utils.md5String(builder.toString());
    }

    /**
     * "01"/"1" -> "January" ... "12" -> "December"；无法识别时原样返回
     */
    public static String mouth2English(String month) {
        try {
            // Example: " 07 " trims to 7 and returns "July"; "0", "13" and "abc" come back
            // unchanged, and null returns null.
            int index = Integer.parseInt(month.trim());
            if (index >= 1 && index <= 12) {
                return MONTHS[index - 1];
            }
        } catch (NullPointerException | NumberFormatException e) {
            // 原样返回
        }
        return month;
    }
}
