/*
 * Switches the app between English and simplified Chinese by setting the default Locale and the
 * Resources configuration of a given Context.
 */
package com.norvevia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.norvevia.app.MyApplication;
import com.norvevia.app.constants.ApiConfig;

import common.util.ActivityStack;

import java.util.Locale;

/**
 * 应用语言：保存的值 "en" 为英文，其余（"zh-CN" 或未设置）为中文。
 */
public class LanguageManager {
    private static LanguageManager instance;

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    /**
     * 切换到另一种语言并立即应用到应用和当前页面，返回新语言的值（"en" 或 "zh-CN"）供调用方保存
     */
    public String switchLanguageCU(String oldLanguage) {
        // Anything other than English, including null, counts as Chinese, so the switch then goes
        // to English.
        String newLanguage = ApiConfig.ENGLISH.equals(oldLanguage) ? ApiConfig.CHINESE : ApiConfig.ENGLISH;
        applyLanguage(MyApplication.getContext(), newLanguage);
        // The application context and the visible activity each hold their own Resources, so both
        // are updated; with no activity on the stack only the application changes.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            applyLanguage(activity, newLanguage);
        }
        return newLanguage;
    }

    /**
     * 让 context 的资源按给定语言取值：之后创建的页面也使用这个语言
     */
    public void applyLanguage(Context context, String language) {
        Locale locale = ApiConfig.ENGLISH.equals(language) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy is changed rather than the Resources' own configuration object, and
        // updateConfiguration then applies it.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
