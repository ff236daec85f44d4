package com.norvevia.app.net;

import android.util.Log;

import c.c_2;
import c.e;

import com.blankj.utilcode.util.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.ac;
import okhttp3.ae;
import okhttp3.af;
import okhttp3.s;
import okhttp3.w;
import okhttp3.x;

/**
 * @Description: 请求返回信息打印 拦截器
 */
public class LoggingInterceptor implements w {

    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public ae intercept(w.a_2 chain) throws IOException {
        ac request = chain.a();
        ae response = chain.a(request);
        af responseBody = response.h();
        e source = responseBody.source();
        // Asking for Long.MAX_VALUE bytes makes the source buffer the whole response body before
        // it is read.
        source.b(Long.MAX_VALUE); // Buffer the entire body.
        c_2 buffer = source.b();

        // UTF-8 is used when the response has no content type, or when its declared charset is
        // unsupported.
        Charset charset = UTF8;
        x contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.a(UTF8);
            } catch (UnsupportedCharsetException ex) {
               com.google.a.a.a.a.a.a_2.b(ex);
            }
        }

        String string = buffer.D().a(charset);
        String method = "";
        switch (request.b()) {
            case "POST":
                // Only form bodies are scanned for the "method" field, so multipart uploads are
                // logged with an empty method.
                if(request.d() instanceof s){
                    s formBody= (s) request.d();
                    for (int i = 0; i <formBody.a() ; i++) {
                        if(StringUtils.equals(formBody.a(i).toString(),"method"))
                            method=formBody.c(i).toString();
                    }
                }
                break;
            case "GET":
                // For GET requests the method name is read from the URL query.
                method=request.a().c("method");
                break;
        }
        Log.i("LoggingInterceptor", "(" + method + ") " + "body: " + string);
        return response;
        }



}
