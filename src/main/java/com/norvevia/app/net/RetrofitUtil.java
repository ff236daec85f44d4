package com.norvevia.app.net;

import android.support.annotation.NonNull;

import com.a.a.a.a.g;
import com.google.gson.f;

import java.util.SortedMap;
import java.util.concurrent.TimeUnit;

import okhttp3.z;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    private static String TAG = "RetrofitUtil";
    private static Retrofit.Builder builder;
    private static ApiService service;
    /**
     * Thirty seconds, in milliseconds, used for two of the client's timeouts.
     */
    private static final long DEFAULT_TIMEOUT = 1000 * 30;

    protected static ApiService getService(String url) {
        // Replaces the shared service field on every call; the last caller's instance wins.
        service = getRetrofit(url, null).create(ApiService.class);
        return service;
    }

    protected static ApiService getService(String url, SortedMap<Object, Object> params) {
        service = getRetrofit(url, params).create(ApiService.class);
        return service;
    }

    /**
     * The builder is created once and reused, so the base URL is always the fixed one set here;
     * the baseUrl argument only reaches the client's interceptor.
     */
    private static Retrofit getRetrofit(String baseUrl, SortedMap<Object, Object> params) {
        if (builder == null) {
            builder = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .addCallAdapterFactory(g.a())
                    .baseUrl("https://api.shipapp.example/");
        }
        // Each call builds a new OkHttp client, so interceptor params apply only to the Retrofit
        // returned by this call.
        return builder.client(getOkHttpClient(baseUrl, params)).build();
    }

    @NonNull
    private static z getOkHttpClient(String baseUrl, SortedMap<Object, Object> params) {
        RetrofitFactory httpClient = new RetrofitFactory();
        return new z.a()
                .b(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .a(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .c(true)
                .a(httpClient.setCommonParamsInterceptor(baseUrl, params))
                .c();
    }

    @NonNull
    private static f getGson() {
        // Dates use "hh", a 12-hour clock, so the pattern carries no AM/PM.
        return new com.google.gson.g()
                .a("yyyy-MM-dd hh:mm:ss")
                .c()
                .j();

    }
}
