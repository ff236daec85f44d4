package com.norvevia.app.net;

import com.blankj.utilcode.util.StringUtils;
import com.norvevia.app.MyApplication;
import com.norvevia.app.constants.ApiConfig;
import com.norvevia.app.utils.SPManager;
import com.norvevia.app.utils.StringUtil;

import java.util.Locale;
import java.util.SortedMap;

import okhttp3.ac;
import okhttp3.s;
import okhttp3.x;
import okhttp3.y;

/**
 * @Description: Post请求 参数
 */
public class PostRequestParams implements IRequestParam {
     public static final String TYPE_FORM_DATA = "multipart/form-data";
     public static final String TYPE_IMAGE = "image/*";

    String method = "";
    private String TAG = "GetRequestParams";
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
    public ac getRequest(ac inRequest) {
        // The form body is rebuilt: the original fields are copied first, then the common fields
        // are appended. The sign covers only the method name and the given map, not the copied
        // fields.
        if (inRequest.d() instanceof s){
            //表单提交
            s.a_2 newformBody = new s.a_2();
            s oldformBody= (s) inRequest.d();
            for (int i = 0; i < oldformBody.a(); i++) {
                newformBody.b(oldformBody.a(i), oldformBody.c(i));
            }
            s.a_2 formBuilder = newformBody.b("app_id", "YOUR_APP_ID")
                    .b("method", method)
                    .b("format", "json")
                    .b("sign_method", "md5")
                    .b("nonce", ApiConfig.NONCE)
                    .b("os", "android")
                    .b("sign", StringUtil.createSign(method, map))
                    .b("lang", getLanguage());
            // The token field is added only when a token is stored.
            if (!StringUtils.isEmpty(MyApplication.getToken())) {
                formBuilder.b("token", MyApplication.getToken());
            }
            return inRequest.f().a(formBuilder.a()).d();
        }else if (inRequest.d() instanceof y){
            //图片上传
            y.a_2 mul;
             // The new multipart body is always typed multipart/form-data, whatever type the
             // original declared. The original parts are copied in their original order.
             mul= new y.a_2().a(x.a(TYPE_FORM_DATA));
            y oldformBody= (y) inRequest.d();
            for (int i = 0; i < oldformBody.d().size(); i++) {
                mul.a(oldformBody.a(i));
            }
            // Unlike the form branch, sign_method is placed before format here.
            mul.a(y.b_2.a("app_id", "YOUR_APP_ID"))
                    .a(y.b_2.a("method", method))
                    .a(y.b_2.a("sign_method", "md5"))
                    .a(y.b_2.a("format", "json"))
                    .a(y.b_2.a("nonce", ApiConfig.NONCE))
                    .a(y.b_2.a("os", "android"))
                    .a(y.b_2.a("sign", StringUtil.createSign(method, map)))
                    .a(y.b_2.a("lang", getLanguage()));
            if (!StringUtils.isEmpty(MyApplication.getToken())) {
                mul.a(y.b_2.a("token", MyApplication.getToken()));
            }
            return inRequest.f().a(mul.a()).d();
        }
        // Bodies of any other type, or a request without a body, pass through without common
        // parameters or a sign.
        return inRequest;

    }

    /**
     * Same rule as the GET builder: "en" only for the Locale.US language code, otherwise "zh-CN".
     */
    private String getLanguage() {
        if (!StringUtils.isEmpty(SPManager.getInstance().getLanguage()) && StringUtils.equals(SPManager.getInstance().getLanguage(), Locale.US.getLanguage())) {
            return "en";
        }
        return "zh-CN";
    }
}
