/*
 * Adds the shared request parameters to a POST body by rebuilding it: URL-encoded forms get extra
 * fields, multipart bodies get extra form-data parts, and any other body is returned unchanged.
 * The added values are app id, method name, format, sign method, a nonce, platform, a signature
 * over the method name and map, the language and, when stored, the token.
 */
package com.norvevia.app.net;

import com.blankj.utilcode.util.StringUtils;
import com.norvevia.app.MyApplication;
import com.norvevia.app.constants.ApiConfig;
import com.norvevia.app.utils.SPManager;
import com.norvevia.app.utils.StringUtil;

import java.util.Locale;
import java.util.SortedMap;

import okhttp3.Request;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * @Description: Post请求 参数
 */
public class PostRequestParams implements IRequestParam {
     public static final String TYPE_FORM_DATA = "multipart/form-data";
     public static final String TYPE_IMAGE = "image/*";

    String method = "";
    private String TAG = "GetRequestParams";
    /**
     * The signature is computed from this map when the request is sent, not from the fields
     * actually in the body.
     */
    SortedMap<Object, Object> map = null;

    public PostRequestParams(String method, SortedMap<Object, Object> map) {
        this.method = method;
        this.map = map;

    }
    /**
     * 添加公共参数
     * @param inRequest
     * @return
     */
    @Override
    public Request getRequest(Request inRequest) {
        // FormBody has no way to add fields, so a new builder is filled with the old fields and
        // then the shared ones, and the caller's fields come first in the sent body.
        if (inRequest.body() instanceof FormBody){
            //表单提交
            FormBody.Builder newformBody = new FormBody.Builder();
            FormBody oldformBody= (FormBody) inRequest.body();
            for (int i = 0; i < oldformBody.size(); i++) {
                // addEncoded copies names and values in their already-encoded form, so they are
                // not percent-encoded a second time.
                newformBody.addEncoded(oldformBody.encodedName(i), oldformBody.encodedValue(i));
            }
            FormBody.Builder formBuilder = newformBody.addEncoded("app_id", "YOUR_APP_ID")
                    .addEncoded("method", method)
                    .addEncoded("format", "json")
                    .addEncoded("sign_method", "md5")
                    .addEncoded("nonce", ApiConfig.nonce())
                    .addEncoded("os", "android")
                    .addEncoded("sign", StringUtil.createSign(method, map))
                    .addEncoded("lang", getLanguage());
            if (!StringUtils.isEmpty(MyApplication.getToken())) {
                formBuilder.addEncoded("token", MyApplication.getToken());
            }
            // post() swaps in the rebuilt body, and the HTTP method stays POST.
            return inRequest.newBuilder().post(formBuilder.build()).build();
        }else if (inRequest.body() instanceof MultipartBody){
            //图片上传
            MultipartBody.Builder mul;
             // A fresh multipart builder gets a new boundary; the old parts, with their headers,
             // are copied in order before the shared parts.
             mul= new MultipartBody.Builder().setType(MediaType.parse(TYPE_FORM_DATA));
            MultipartBody oldformBody= (MultipartBody) inRequest.body();
            for (int i = 0; i < oldformBody.parts().size(); i++) {
                mul.addPart(oldformBody.part(i));
            }
            mul.addPart(MultipartBody.Part.createFormData("app_id", "YOUR_APP_ID"))
                    .addPart(MultipartBody.Part.createFormData("method", method))
                    .addPart(MultipartBody.Part.createFormData("sign_method", "md5"))
                    .addPart(MultipartBody.Part.createFormData("format", "json"))
                    .addPart(MultipartBody.Part.createFormData("nonce", ApiConfig.nonce()))
                    .addPart(MultipartBody.Part.createFormData("os", "android"))
                    .addPart(MultipartBody.Part.createFormData("sign", StringUtil.createSign(method, map)))
                    .addPart(MultipartBody.Part.createFormData("lang", getLanguage()));
            if (!StringUtils.isEmpty(MyApplication.getToken())) {
                mul.addPart(MultipartBody.Part.createFormData("token", MyApplication.getToken()));
            }
            return inRequest.newBuilder().post(mul.build()).build();
        }
        // Bodies of any other type, including a null body, pass through without the shared
        // parameters.
        return inRequest;

    }

    /**
     * Same rule as for GET: "en" only when the saved language matches Locale.US's language code,
     * otherwise "zh-CN".
     */
    private String getLanguage() {
        if (!StringUtils.isEmpty(SPManager.getInstance().getLanguage()) && StringUtils.equals(SPManager.getInstance().getLanguage(), Locale.US.getLanguage())) {
            return "en";
        }
        return "zh-CN";
    }
}
