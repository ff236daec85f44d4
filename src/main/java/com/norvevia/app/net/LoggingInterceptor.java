/*
 * Logs each response body to Logcat with the API method name taken from the request, then returns
 * the response unchanged. The body is read from a cloned buffer, so downstream code can still
 * consume it.
 */
package com.norvevia.app.net;

import android.util.Log;

import okio.Buffer;
import okio.BufferedSource;

import com.blankj.utilcode.util.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

/**
 * @Description: 请求返回信息打印 拦截器
 */
public class LoggingInterceptor implements Interceptor {

    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's buffer, so the
        // full response is held in memory.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        // Stays UTF-8 when the content type is missing or names no charset; if the lookup throws,
        // the exception is printed and UTF-8 is kept.
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException ex) {
               ex.printStackTrace();
            }
        }

        // Reading a clone leaves the original buffer intact; reading the buffer itself would empty
        // the body before the caller parses it.
        String string = buffer.clone().readString(charset);
        String method = "";
        switch (request.method()) {
            case "POST":
                // Only URL-encoded forms are scanned, so multipart and other bodies log an empty
                // name; if several fields are named method, the last one wins.
                if(request.body() instanceof FormBody){
                    FormBody formBody= (FormBody) request.body();
                    for (int i = 0; i <formBody.size() ; i++) {
                        if(StringUtils.equals(formBody.encodedName(i).toString(),"method"))
                            method=formBody.encodedValue(i).toString();
                    }
                }
                break;
            case "GET":
                // Gives the first method value, or null when absent; only parameters already on
                // the request this interceptor receives can be found.
                method=request.url().queryParameter("method");
                break;
        }
        Log.i("LoggingInterceptor", "(" + method + ") " + "body: " + string);
        return response;
        }



}
