/*
 * Builds the ApiService for network calls. Each getService call runs getRetrofit, which reuses one
 * static Retrofit.Builder holding a Gson converter and an RxJava2 call adapter. It then attaches a
 * newly built OkHttpClient whose interceptor is made from the method name and params passed in.
 * The static builder and the last created service are shared across all calls.
 */
package com.norvevia.app.net;

import android.support.annotation.NonNull;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.SortedMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    private static String TAG = "RetrofitUtil";
    private static Retrofit.Builder builder;
    /**
     * Overwritten by every getService call, so it holds only the latest service.
     */
    private static ApiService service;
    /**
     * 30 * 1000 = 30,000 ms, used for both the read and the connect timeout.
     */
    private static final long DEFAULT_TIMEOUT = 1000 * 30;

    protected static ApiService getService(String method) {
        service = getRetrofit(method, null).create(ApiService.class);
        return service;
    }

    /**
     * The one-argument form runs this same path with null params.
     */
    protected static ApiService getService(String method, SortedMap<Object, Object> params) {
        service = getRetrofit(method, params).create(ApiService.class);
        return service;
    }

    /**
     * The builder is created once and reused, so the base URL is always the fixed one set here;
     * the method argument only reaches the client's interceptor.
     */
    private static Retrofit getRetrofit(String method, SortedMap<Object, Object> params) {
        if (builder == null) {
            builder = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(System.getProperty("api.base.url", "https://api.shipapp.example/"));
        }
        // client() swaps the shared builder's client before build(), so each Retrofit built
        // carries the interceptor for its own method and params.
        return builder.client(getOkHttpClient(method, params)).build();
    }

    @NonNull
    private static OkHttpClient getOkHttpClient(String method, SortedMap<Object, Object> params) {
        RetrofitFactory retrofitFactory = new RetrofitFactory();
        return new OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(retrofitFactory.setCommonParamsInterceptor(method, params))
                .build();
    }

    @NonNull
    private static Gson getGson() {
        // Dates use "HH", a 24-hour clock, as the pattern carries no AM/PM.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create();

    }
}
