/*
 * Wraps one SharedPreferences file, through SPUtils, as a lazily created singleton that holds the
 * login session (uid, username, token, identify and improve flags) plus the chosen language.
 * saveUserInfo writes the session after login and clearUserInfo blanks it. JumpUtils reads the
 * identify and improve flags to route the recharge and consume screens.
 */
package com.norvevia.app.utils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvevia.app.bean.UserBean;

/**
 * <p>描述：SP工具类</p>
 */

public class SPManager {
    private String TAG = "sp_norvevia";
    private static String SHARE_PREFERENCE_NAME = "sp_norvevia";
    /**
     * Static and set by the constructor, so it is ready once getInstance has run.
     */
    private static SPUtils mSPUtils;
    private static SPManager intance;
    private static String KEY_LANGUAGE = "key_language";
    private static String UID = "uid";
    private static String USER_NAME = "username";
    private static String TOKEN = "token";
    private static String IS_IDENTIFY = "is_identify";
    private static String IS_IMPROVE = "is_improve";

    private SPManager() {
        mSPUtils = SPUtils.getInstance(SHARE_PREFERENCE_NAME);
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static SPManager getInstance() {
        if (intance == null) {
            intance = new SPManager();
        }
        return intance;
    }

    /**
     * 设置选中的语言
     */
    public void putLanguage(String language) {
        // A null language is ignored and the old value is kept.
        if (language != null) {
            mSPUtils.put(KEY_LANGUAGE, language);
        }
    }

    /**
     * 获取当前选中的语言
     */
    public String getLanguage() {
        return mSPUtils.getString(KEY_LANGUAGE);
    }

    //保存登录用户信息
    public void saveUserInfo(UserBean userBean) {
        // All five session fields are written together, overwriting any earlier login.
        mSPUtils.put(UID, userBean.getUid());
        mSPUtils.put(USER_NAME, userBean.getUsername());
        mSPUtils.put(TOKEN, userBean.getToken());
        mSPUtils.put(IS_IDENTIFY, userBean.getIs_identify());
        mSPUtils.put(IS_IMPROVE, userBean.getIs_improve());
    }

    //保存用户认证信息  0审核中 1通过 2不通过
    public void putIdentify(String is_identify) {
        mSPUtils.put(IS_IDENTIFY, is_identify);
    }

    //获取用户认证信息
    public String getIdentify() {
        return mSPUtils.getString(IS_IDENTIFY);
    }

    //获取个人信息完善状态
    public String getIsImproveInfo() {
        return mSPUtils.getString(IS_IMPROVE);
    }

    //保存个人信息完善状态
    public void putIsImproveInfo(String is_improve) {
        mSPUtils.put(IS_IMPROVE, is_improve);
    }


    //获取用户名
    public String getUsername() {
        return mSPUtils.getString(USER_NAME);
    }

    //获取用户凭证
    public String getTOKEN() {
        // A missing or empty token reads as "", so callers never get null.
        return StringUtils.isEmpty(mSPUtils.getString(TOKEN)) ?
                "" : mSPUtils.getString(TOKEN);
    }

    //获取用户id
    public String getUID() {
        return StringUtils.isEmpty(mSPUtils.getString(UID)) ?
                "" : mSPUtils.getString(UID);
    }

    //清除用户信息
    public void clearUserInfo() {
        // Keys are set to "" rather than removed, so the identify and improve flags then read as
        // "" and match none of JumpUtils' "0", "1" or "2" checks.
        mSPUtils.put(UID, "");
        mSPUtils.put(USER_NAME, "");
        mSPUtils.put(TOKEN, "");
        mSPUtils.put(IS_IDENTIFY, "");
        mSPUtils.put(IS_IMPROVE, "");
    }
}
