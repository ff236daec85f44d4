/*
 * Drives the interceptor built by RetrofitFactory.setCommonParamsInterceptor through a real
 * OkHttpClient whose last interceptor captures the outgoing request and answers 200 with no
 * network. The test covers GET query strings, form bodies and multipart bodies, which gain method,
 * sign and lang, plus token only once a login is stored. It also checks that the nonce changes
 * between calls and that a JSON body passes through with no signing.
 */
package com.norvevia.app.net;

import com.norvevia.app.AppTest;
import com.norvevia.app.MyApplication;
import com.norvevia.app.utils.SPManager;
import com.norvevia.app.utils.StringUtil;

import org.junit.Test;

import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CommonParamsTest extends AppTest {

    /**
     * Written by the capturing interceptor in send; after each call it holds the request exactly
     * as the common-params interceptor passed it on.
     */
    private Request sent;

    /** Sends the request through the app's common-parameter interceptor and keeps what would go out. */
    private Request send(Request request, SortedMap<Object, Object> params) throws IOException {
        // Interceptors run in the order added, so the second one sees the already-extended request
        // and ends the chain with a canned response instead of calling proceed.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RetrofitFactory().setCommonParamsInterceptor("app.v1.test.method", params))
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(null, "")).build();
                }).build();
        // execute is synchronous, so sent has been written by the time it returns.
        client.newCall(request).execute();
        return sent;
    }

    /**
     * Only used on POST requests, whose body is non-null; the body is written into an okio buffer
     * and read back as UTF-8 text.
     */
    private static String body(Request request) throws IOException {
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void everyRequestIsSignedWithTheLanguageAndTheTokenOnlyWhenStored() throws Exception {
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("pages", 2);
        params.put("name", "a b");
        // The expected sign is computed from the same method name and map handed to the
        // interceptor, so a match shows the interceptor signs with exactly those inputs.
        String sign = StringUtil.createSign("app.v1.test.method", params);

        Request get = send(new Request.Builder().url("http://127.0.0.1/?pages=2").build(), params);
        assertEquals("2", get.url().queryParameter("pages"));
        assertEquals("app.v1.test.method", get.url().queryParameter("method"));
        assertEquals(sign, get.url().queryParameter("sign"));
        // No language is stored yet, so lang is "zh-CN"; after putLanguage("en") below it becomes
        // "en".
        assertEquals("zh-CN", get.url().queryParameter("lang"));
        assertNull(get.url().queryParameter("token"));
        // The pause separates the two sends in time before their nonces are compared.
        Thread.sleep(2);
        Request again = send(new Request.Builder().url("http://127.0.0.1/").build(), params);
        assertNotEquals(get.url().queryParameter("nonce"), again.url().queryParameter("nonce"));

        logIn("1", "1");
        SPManager.getInstance().putLanguage("en");
        String form = body(send(new Request.Builder().url("http://127.0.0.1/")
                .post(new FormBody.Builder().add("name", "a b").build()).build(), params));
        // The request's own field stays first and percent-encoded ("a b" becomes a%20b); the
        // common fields are appended after it, starting with app_id.
        assertTrue(form, form.startsWith("name=a%20b&app_id="));
        // sign, lang and token sit next to each other in that order, with method earlier in the
        // body.
        assertTrue(form, form.contains("&method=app.v1.test.method&") && form.contains("&sign=" + sign + "&lang=en&token="
                + MyApplication.getToken()));

        String multipart = body(send(new Request.Builder().url("http://127.0.0.1/").post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("file", "a.jpg", RequestBody.create(MediaType.parse("image/*"), "JPEG"))
                .build()).build(), null));
        // With null params the file part still comes first and the common parts are appended after
        // it, signed over the method name alone.
        assertTrue(multipart.indexOf("JPEG") < multipart.indexOf("app.v1.test.method"));
        assertTrue(multipart.contains(StringUtil.createSign("app.v1.test.method", null)));
        assertTrue(multipart.contains(MyApplication.getToken()));

        RequestBody json = RequestBody.create(MediaType.parse("application/json"), "{}");
        // A JSON body is forwarded as the very same object, and the URL gains no sign parameter
        // either.
        assertSame(json, send(new Request.Builder().url("http://127.0.0.1/").post(json).build(), params).body());
        assertFalse(sent.url().toString().contains("sign"));
    }
}
