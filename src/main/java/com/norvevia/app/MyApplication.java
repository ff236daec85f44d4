/*
 * Runs one-time setup when the process starts and then serves static helpers used across the app.
 * The order in onCreate matters: Utils.init comes before SPManager is first read, the saved
 * language is applied next, and push and analytics start last. getContext returns null until
 * onCreate has stored the context. getToken, isEnglish and getScreenWidth read the current value
 * on every call rather than caching it.
 */
package com.norvevia.app;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.norvevia.app.constants.ApiConfig;
import com.norvevia.app.utils.LanguageManager;
import com.norvevia.app.utils.SPManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 应用入口：初始化工具库、语言、推送和统计，并提供全局的 Context、token 与语言判断。
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // 必须最先初始化：ApiConfig 加载时就要用到 DeviceUtils
        Utils.init(this);
        context = getApplicationContext();
        LanguageManager.getInstance().applyLanguage(this, SPManager.getInstance().getLanguage());
        // Push starts with its debug logging turned off.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // 页面统计由 BaseActivity 手动上报
        MobclickAgent.openActivityDurationTrack(false);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 已保存的用户凭证，未登录时为 ""
     */
    public static String getToken() {
        return SPManager.getInstance().getTOKEN();
    }

    /**
     * 保存的语言为 "en" 时是英文，其余（包括未设置）都是中文
     */
    public static boolean isEnglish() {
        return StringUtils.equals(SPManager.getInstance().getLanguage(), ApiConfig.ENGLISH);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }
}
