/*
 * Appends the shared query parameters to a GET request's URL: app id, method name, format, sign
 * method, a nonce, platform, a signature over the method name and map, the language and, when one
 * is stored, the token.
 */
package com.norvevia.app.net;

import com.blankj.utilcode.util.StringUtils;
import com.norvevia.app.MyApplication;
import com.norvevia.app.constants.ApiConfig;
import com.norvevia.app.utils.SPManager;
import com.norvevia.app.utils.StringUtil;

import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Request;
import okhttp3.HttpUrl;

/**
 * @Description: Get请求 参数
 */
public class GetRequestParams implements IRequestParam {
    private String TAG = "GetRequestParams";
    String method = "";
    SortedMap<Object, Object> map = new TreeMap<>();

    public GetRequestParams(String method, SortedMap<Object, Object> map) {
        this.method = method;
        this.map = map;
    }

    @Override
    public Request getRequest(Request inRequest) {

        // newBuilder starts from the existing URL, so the parameters Retrofit already set are kept
        // and these are appended after them; addQueryParameter appends and does not replace a
        // parameter of the same name.
        HttpUrl.Builder builder = inRequest.url().newBuilder();
        builder.addQueryParameter("app_id", "YOUR_APP_ID")
                .addQueryParameter("method", method)
                .addQueryParameter("format", "json")//返回数据类型
                .addQueryParameter("sign_method", "md5")
                .addQueryParameter("nonce", ApiConfig.nonce())//随机标记
                .addQueryParameter("os", "android")
                .addQueryParameter("sign", StringUtil.createSign(method, map))
                .addQueryParameter("lang", getLanguage());
        // The token parameter is added only when a non-empty token is stored.
        if (!StringUtils.isEmpty(MyApplication.getToken())) {
            builder.addQueryParameter("token", MyApplication.getToken());
        }

        return inRequest.newBuilder().url(builder.build()).build();
    }
    /**
     * Returns "en" only when the saved language equals Locale.US's language code; an empty or any
     * other saved value falls back to "zh-CN".
     */
    private String getLanguage() {
        if (!StringUtils.isEmpty(SPManager.getInstance().getLanguage()) && StringUtils.equals(SPManager.getInstance().getLanguage(), Locale.US.getLanguage())) {
            return "en";
        }
        return "zh-CN";
    }
}
