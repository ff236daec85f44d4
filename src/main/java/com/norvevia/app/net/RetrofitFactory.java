package com.norvevia.app.net;

import java.util.SortedMap;

import okhttp3.a.a_2;
import okhttp3.ac;
import okhttp3.w;

/**
 * @Description: 配置Retrofit请求参数
 */
public class RetrofitFactory {

    /**
     * 设置公共参数
     */
    public w setCommonParamsInterceptor(String params, SortedMap<Object, Object> map) {
        // The method name and map are captured once, so each interceptor serves a single API
        // method. A fresh CommonParams is created for every request.
        w inter = chain -> {
            ac inRequest = chain.a();
            CommonParams commonParams=new CommonParams();
            ac request = commonParams.getInRequest(inRequest, params,map);
            return chain.a(request);
        };
        return inter;
    }

    /**
     * 设置日志拦截器
     */
    public a_2 setLoggingInterceptor() {
        a_2 loggingInterceptor = new a_2();
        // BODY level logs the headers and full bodies of both requests and responses.
        loggingInterceptor.a(a_2.a_3.BODY);
        return loggingInterceptor;
    }
    /**
     * 设置LoggingInterceptor拦截器
     */
    public LoggingInterceptor setMethodLogging() {
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        return loggingInterceptor;
    }
}
