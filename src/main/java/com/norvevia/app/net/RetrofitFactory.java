/*
 * Builds OkHttp interceptors: one that adds the shared parameters to each request for a fixed API
 * method and sign map, and two that log bodies.
 */
package com.norvevia.app.net;

import java.util.SortedMap;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Request;
import okhttp3.Interceptor;

/**
 * @Description: 配置Retrofit请求参数
 */
public class RetrofitFactory {

    /**
     * 设置公共参数
     */
    public Interceptor setCommonParamsInterceptor(String method, SortedMap<Object, Object> map) {
        // The lambda captures method and map, so each request through it is signed for that method
        // with the map's contents at send time.
        return chain -> {
            Request inRequest = chain.request();
            CommonParams commonParams=new CommonParams();
            Request request = commonParams.getInRequest(inRequest, method,map);
            return chain.proceed(request);
        };
    }

    /**
     * 设置日志拦截器
     */
    public HttpLoggingInterceptor setLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs request and response lines, headers and bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }
    /**
     * 设置LoggingInterceptor拦截器
     */
    public LoggingInterceptor setMethodLogging() {
        return new LoggingInterceptor();
    }
}
