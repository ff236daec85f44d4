/*
 * Holds the app's navigation helpers: each method builds an Intent for one screen, adds its extras
 * and starts it from the given context, some through startActivityForResult. The recharge and
 * consume-record entries first read the stored improve and identify flags from SPManager and may
 * open the complete-info or wait-check screen instead. Push taps arrive through jump2JPush, and
 * jump2MainActivity picks login or the main screen by whether MyApplication holds a token.
 */
package com.norvevia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvevia.app.MainActivity;
import com.norvevia.app.MyApplication;
import com.norvevia.app.model.consume.ConsumeRecordActivity;
import com.norvevia.app.model.goods.GoodsBrandActivity;
import com.norvevia.app.model.goods.GoodsNameActivity;
import com.norvevia.app.model.login.LoginActivity;
import com.norvevia.app.model.message.MessageActivity;
import com.norvevia.app.model.order.LogisticsActivity;
import com.norvevia.app.model.order.OrderCertificateActivity;
import com.norvevia.app.model.order.OrderDetailsActivity;
import com.norvevia.app.model.password.ModifyPasswordActivity;
import com.norvevia.app.model.password.RetrievePasswordActivity;
import com.norvevia.app.model.password.SettingNewPasswordActivity;
import com.norvevia.app.model.password.VerifyEmailActivity;
import com.norvevia.app.model.person.CompleteInfoActivity;
import com.norvevia.app.model.person.WaitCheckActivity;
import com.norvevia.app.model.recharge.RechargeOnlineActivity;
import com.norvevia.app.model.recharge.RechargeRecordActivity;
import com.norvevia.app.model.register.RegisterActivity;
import com.norvevia.app.model.web.WebViewActivity;
import com.uuzuche.lib_zxing.activity.QRCodeActivity;

public class JumpUtils {

    private static String TAG = "JumpUtils";

    /**
     * Only type "orderInfo" opens a screen: the order details, with key as the order id and the
     * push flag set. Any other type does nothing, and a null type throws from the switch.
     */
    public static void jump2JPush(Context context, String type, String key) {
        switch (type) {
            case "orderInfo":
                jump2OrderDetailsActivity(context, key, true);
                break;
        }
    }

    /**
     * StringUtils.isEmpty treats null and "" alike, so either one sends the user to login.
     */
    public static void jump2MainActivity(Context context) {
        if (StringUtils.isEmpty(MyApplication.getToken()))
            jump2Login(context);
        else
            context.startActivity(new Intent(context, MainActivity.class));
    }

    //二维码
    public static void jump2QrCodeActivity(Activity context, int request_code) {
        // A null context is ignored; the reply reaches the caller's onActivityResult under
        // request_code.
        if (context != null) {
            context.startActivityForResult(new Intent(context, QRCodeActivity.class), request_code);
        }
    }

    public static void jump2Login(Context context) {
        // An empty email adds no extra, so the login intent carries no "email" key.
        jump2Login(context, "");
    }

    public static void jump2Login(Context context, String email) {
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            if (!StringUtils.isEmpty(email)) {
                intent.putExtra("email", email);
            }
            context.startActivity(intent);
        }
    }

    public static void jump2RetrievePasswordActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, RetrievePasswordActivity.class));
        }
    }

    /**
     * Each string extra is added only when non-empty, so the screen sees a missing key rather than
     * "". activity_name is always added, even when it is null or empty.
     */
    public static void jump2VerifyEmailActivity(Context context, String email, String password,
                                                String verifyCode, String activity_name, String code_id, String email_code_id) {
        if (context != null) {
            Intent intent = new Intent(context, VerifyEmailActivity.class);
            if (!StringUtils.isEmpty(email)) {
                intent.putExtra("email", email);
            }
            if (!StringUtils.isEmpty(password)) {
                intent.putExtra("password", password);
            }
            if (!StringUtils.isEmpty(verifyCode)) {
                intent.putExtra("verify_code", verifyCode);
            }
            if (!StringUtils.isEmpty(code_id)) {
                intent.putExtra("code_id", code_id);
            }
            if (!StringUtils.isEmpty(email_code_id)) {
                intent.putExtra("email_code_id", email_code_id);
            }
            intent.putExtra("activity_name", activity_name);
            context.startActivity(intent);
        }
    }

    public static void jump2VerifyEmailActivity(Context context, String activity_name,
                                                String email, String code_id) {
        // Argument order differs from the long form, with activity_name second. The code_id given
        // here is sent as the "email_code_id" extra, while password, verify code and "code_id" are
        // passed as empty and so left out.
        jump2VerifyEmailActivity(context, email, "", "", activity_name, "", code_id);
    }

    public static void jump2SettingNewPasswordActivity(Context context,
                                                       String email, String code, String code_id) {
        // All three extras are put as given, even when null or empty, unlike the verify-email
        // form.
        if (context != null) {
            Intent intent = new Intent(context, SettingNewPasswordActivity.class);
            intent.putExtra("email", email);
            intent.putExtra("email_code", code);
            intent.putExtra("email_code_id", code_id);
            context.startActivity(intent);
        }
    }

    public static void jump2RegisterActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, RegisterActivity.class));
        }
    }

    /**
     * Started for result; the reply reaches the caller's onActivityResult under request_code.
     */
    public static void jump2GoodsBrandActivity(Activity context, int request_code) {
        if (context != null) {
            context.startActivityForResult(new Intent(context, GoodsBrandActivity.class), request_code);
        }
    }

    public static void jump2GoodsNameActivity(Activity context, int request_code) {
        if (context != null) {
            context.startActivityForResult(new Intent(context, GoodsNameActivity.class), request_code);
        }
    }

    //在线充值
    public static void jump2RechargeOnlineActivity(Context context) {
        String identify = SPManager.getInstance().getIdentify();
        String is_improve = SPManager.getInstance().getIsImproveInfo();
        // Traced: improve "0" with identify "0" opens complete-info, and improve "1" with identify
        // "0" opens wait-check under review. Identify "2" opens wait-check refused whatever
        // improve holds. Anything else opens recharge, such as identify "1", improve "0" with
        // identify "1", or both "" after clearUserInfo.
        if ("0".equals(is_improve) && "0".equals(identify)) {
            //未完善信息提醒
            jump2CompleteInfoActivity(context);
        } else if ("1".equals(is_improve) && "0".equals(identify)) {
            //完善信息，正在审核中
            jump2WaitCheckActivity(context, "personal_info_check");
        } else if ("2".equals(identify)) {
            //完善信息，审核不通过
            jump2WaitCheckActivity(context, "personal_info_refuse");
        } else {
            // Reached only when none of the three checks matched; no extras are passed.
            context.startActivity(new Intent(context, RechargeOnlineActivity.class));
        }
    }

    //等待审核
    public static void jump2WaitCheckActivity(Context context, String personal_info) {
        // The callers here pass "personal_info_check" or "personal_info_refuse" as personal_info.
        Intent intent = new Intent(context, WaitCheckActivity.class);
        intent.putExtra("personal_info", personal_info);
        context.startActivity(intent);
    }

    public static void jump2CompleteInfoActivity(Context context) {
        context.startActivity(new Intent(context, CompleteInfoActivity.class));
    }

    public static void jump2ModifyPasswordActivity(Context context) {
        context.startActivity(new Intent(context, ModifyPasswordActivity.class));
    }

    public static void jump2RechargeRecordActivity(Context context) {
        context.startActivity(new Intent(context, RechargeRecordActivity.class));
    }

    public static void jump2ConsumeRecordActivity(Context context) {
        String is_improve = SPManager.getInstance().getIsImproveInfo();
        // Unlike the recharge check, improve "0" opens complete-info whatever identify holds. For
        // example, improve "1" with identify "2" opens wait-check refused, and with identify "1"
        // it opens the records.
        if ("0".equals(is_improve)) {
            jump2CompleteInfoActivity(context);
        } else {
            String identify = SPManager.getInstance().getIdentify();
            if ("0".equals(identify)) {
                //完善信息，正在审核中
                jump2WaitCheckActivity(context, "personal_info_check");
            } else if ("2".equals(identify)) {
                //完善信息，审核不通过
                jump2WaitCheckActivity(context, "personal_info_refuse");
            } else {
                // Reached only when improve is not "0" and identify is neither "0" nor "2".
                context.startActivity(new Intent(context, ConsumeRecordActivity.class));
            }
        }
    }

    public static void jump2CertificateActivity(Context context, String order_id) {
        Intent intent = new Intent(context, OrderCertificateActivity.class);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    public static void jump2OrderDetailsActivity(Context context, String order_id) {
        // Plain in-app opens pass false for the push flag.
        jump2OrderDetailsActivity(context, order_id, false);
    }

    public static void jump2OrderDetailsActivity(Context context, String order_id, boolean isJPush) {
        // The order id goes under "key_order_id", while the certificate and logistics screens use
        // "order_id".
        context.startActivity(new Intent(context, OrderDetailsActivity.class)
                .putExtra("key_order_id", order_id).putExtra("jpush", isJPush));
    }

    public static void jump2LogisticsActivity(Context context,String order_id) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }
    public static void jump2MessageActivity(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    public static void jump2WebViewActivity(Context context, String webView_type) {
        // All nine profile extras are sent as empty strings.
        jump2WebViewActivity(context, webView_type, "", "", "", "","", "", "", "", "");
    }

    public static void jump2WebViewActivity(Context context, String webView_type,
                                            String first_name, String last_name, String tell_number, String state, String city,
                                            String details_address, String id_style, String id_number, String img_url) {
        // Every extra is put even when empty, so the web screen always finds each key.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("first_name", first_name);
        intent.putExtra("last_name", last_name);
        intent.putExtra("tell_number", tell_number);
        intent.putExtra("state", state);
        intent.putExtra("city", city);
        intent.putExtra("details_address", details_address);
        intent.putExtra("id_style", id_style);
        intent.putExtra("id_number", id_number);
        intent.putExtra("img_url", img_url);
        context.startActivity(intent.putExtra("webView_type", webView_type));
    }

    public static void jump2Audit(Context context) {
        if (ObjectUtils.isNotEmpty(context)) {

        }
    }
}
