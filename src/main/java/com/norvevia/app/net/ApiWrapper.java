/*
 * Builds the app's client requests as RxJava Observables on one shared ApiWrapper instance. Each
 * public method puts its arguments into a key-sorted TreeMap, passes the endpoint name and that
 * map to the inherited getService, calls the matching method on the returned service with the same
 * values, and composes the result through applySchedulers. That shared transformer subscribes on
 * the io scheduler and switches to the Android main thread. flatResponse then turns each
 * HttpResult into either its data item or an ApiException. Image upload adds an earlier stage: the
 * file bytes are read on the io scheduler and wrapped in a multipart body, then the request
 * follows the same path.
 */
package com.norvevia.app.net;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;

import com.blankj.utilcode.util.EncryptUtils;
import com.norvevia.app.bean.AddressAnalysiBean;
import com.norvevia.app.bean.ArticleBean;
import com.norvevia.app.bean.AutoEntryGoodsBean;
import com.norvevia.app.bean.CategoryUnitBean;
import com.norvevia.app.bean.CertificateBean;
import com.norvevia.app.bean.ConsumeRecordBean;
import com.norvevia.app.bean.EmailVerifyBean;
import com.norvevia.app.bean.EnZoneSelectBean;
import com.norvevia.app.bean.ForgetPasswordBean;
import com.norvevia.app.bean.GoodsBrandBean;
import com.norvevia.app.bean.GoodsNameBean;
import com.norvevia.app.bean.ImgVerifyBean;
import com.norvevia.app.bean.InputRegisterInfoBean;
import com.norvevia.app.bean.LogisticsBean;
import com.norvevia.app.bean.MessageBean;
import com.norvevia.app.bean.MineBean;
import com.norvevia.app.bean.OrderDetailBean;
import com.norvevia.app.bean.OrderEdtIndexBean;
import com.norvevia.app.bean.OrderIndexBean;
import com.norvevia.app.bean.OrderListBean;
import com.norvevia.app.bean.PayBean;
import com.norvevia.app.bean.RechargeRecordBean;
import com.norvevia.app.bean.RecipientSelectBean;
import com.norvevia.app.bean.SenderSelectBean;
import com.norvevia.app.bean.ServiceBean;
import com.norvevia.app.bean.TaxCountsBean;
import com.norvevia.app.bean.UpdateBean;
import com.norvevia.app.bean.UploadImageBean;
import com.norvevia.app.bean.UserBean;
import com.norvevia.app.bean.ZhZoneSelectBean;
import com.norvevia.app.constants.ApiConfig;

import common.file.FileBytesReader;
import common.util.Md5Utils;

import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Inherits getService from RetrofitUtil. Every endpoint here relies on getService returning a
 * service object that has the method called right after it.
 */
public class ApiWrapper extends RetrofitUtil {

    /**
     * Holds the single instance created by getInstance. It stays null until the first call.
     */
    private static ApiWrapper apiWrapper;
    private String TAG = "ApiWrapper";
    private ApiWrapper() {
    }

    /**
     * Creates the instance lazily. The outer null check skips the lock once the field is set. The
     * inner check, made under the class lock, stops two threads that both passed the first check
     * from each building an instance.
     */
    public static ApiWrapper getInstance() {
        if (apiWrapper == null) {
            synchronized (ApiWrapper.class) {
                if (apiWrapper == null) {
                    apiWrapper = new ApiWrapper();
                }
            }
        }
        return apiWrapper;
    }

    //获取验证码图片
    public Observable<ImgVerifyBean> getImgVerifyData(String type) {
        // Keys are all Strings, so the TreeMap orders them by natural String order. A key of
        // another type would make put throw ClassCastException.
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("type", type);

        // The map and the endpoint name go to getService. The same type value is then passed again
        // as the argument of the service call, so both carry one value.
        return getService("app.v1.auth.Verify", params)
                .getImgVerifyBean(type)
                .compose(applySchedulers());
    }

    //登录
    public Observable<UserBean> getLoginData(String account, String password, String verify_code, String code_id) {
        // Whatever getService reads from this map sees the keys in ascending order (account,
        // code_id, mobile_code, password, verify_code), regardless of the order of the put calls
        // below.
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("account", account);
        // The password is turned into an MD5 hex digest with EncryptUtils before it enters the
        // map, so the typed text is not what is stored in params.
        params.put("password", EncryptUtils.encryptMD5ToString(password));
        params.put("verify_code", verify_code);
        params.put("code_id", code_id);
        params.put("mobile_code", ApiConfig.MOBILE_CODE);
        // The service call recomputes the MD5 digest and upper-cases it. MOBILE_CODE from
        // ApiConfig goes in the fifth position, matching its map entry.
        return getService("app.v1.auth.login", params)
                .getLoginData(account, EncryptUtils.encryptMD5ToString(password).toUpperCase(), verify_code, code_id, ApiConfig.MOBILE_CODE)
                .compose(applySchedulers());
    }


    //注册校验账号密码
    public Observable<InputRegisterInfoBean> getInputRegisterInfoData(String account, String password, String verifyCode, String codeId) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("account", account);
        // The password is hashed with Md5Utils from the common package, a different helper from
        // the one getLoginData uses.
        params.put("password", Md5Utils.md5String(password));
        params.put("verify_code", verifyCode);
        params.put("code_id", codeId);
        // is_read is fixed at "1" in both the map and the call, so callers cannot send any other
        // value.
        params.put("is_read", "1");
        return getService("app.v1.auth.CheckRegisterNext", params)
                .getInputRegisterInfoData(account, Md5Utils.md5String(password), verifyCode, codeId, "1")
                .compose(applySchedulers());
    }

    //发送邮箱验证码
    public Observable<EmailVerifyBean> getEmailVerifyCodeData(String account, String type) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("account", account);
        params.put("type", type);
        params.put("mobile_code", ApiConfig.MOBILE_CODE);
        // account and type pass through unchanged. mobile_code is added from ApiConfig in both the
        // map and the call.
        return getService("app.v1.auth.SendEmail", params)
                .getEmailVerifyCodeData(account, type, ApiConfig.MOBILE_CODE)
                .compose(applySchedulers());
    }

    //支付-聚合码
    public Observable<PayBean> getPayData(String money, String pay_type) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("money", money);
        params.put("pay_type", pay_type);
        // money stays a String and is sent unchanged, so any formatting or rounding is up to the
        // caller.
        return getService("app.v1.user.orderRequestPay", params)
                .getPayData(money, pay_type)
                .compose(applySchedulers());
    }

    //注册/register
    public Observable<UserBean> getRegisterData(String account, String password, String email_code, String verify_code, String code_id, String email_code_id) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("account", account);
        params.put("password", password);
        params.put("email_code", email_code);
        params.put("verify_code", verify_code);
        params.put("code_id", code_id);
        params.put("email_code_id", email_code_id);
        params.put("is_read", "1");
        return getService("app.v1.auth.Register", params)
                .getRegisterData(account, password, email_code, verify_code, code_id, email_code_id, "1")
                .compose(applySchedulers());
    }

    //忘记密码step1
    public Observable<ForgetPasswordBean> getForgetPasswordOneData(String email, String code_id, String verify_code) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("email", email);
        params.put("code_id", code_id);
        params.put("verify_code", verify_code);
        params.put("mobile_code", ApiConfig.MOBILE_CODE);
        // Sends email, code_id and verify_code with the fixed mobile_code. These are the same
        // verification fields as login, but keyed by email and with no password.
        return getService("app.v1.auth.ForgetPasswordNext", params)
                .getForgetPasswordOne(email, code_id, verify_code, ApiConfig.MOBILE_CODE)
                .compose(applySchedulers());
    }

    //忘记密码step2 校验邮箱验证码
    public Observable<Object> getForgetPasswordVerifyEmailData(String email, String email_code, String email_code_id) {
        // Endpoints typed Observable<Object> pass the raw data field on as is. Callers learn of
        // success from onComplete and of failure from an ApiException.
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("email", email);
        params.put("email_code", email_code);
        params.put("email_code_id", email_code_id);
        return getService("app.v1.auth.VerifyEmailCode", params)
                .getForgetPasswordVerifyEmailData(email, email_code, email_code_id)
                .compose(applySchedulers());
    }

    //忘记密码 设置新密码
    public Observable<Object> getSettingNewPasswordData(String password, String email, String email_code, String email_code_id) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        // Both the map and the call receive the MD5 of the new password. It is computed twice from
        // the same input, so the two values are identical.
        params.put("password", Md5Utils.md5String(password));
        params.put("email", email);
        params.put("email_code", email_code);
        params.put("email_code_id", email_code_id);
        return getService("app.v1.auth.SetPassword", params)
                .getSettingNewPasswordData(Md5Utils.md5String(password), email, email_code, email_code_id)
                .compose(applySchedulers());
    }

    //修改登录密码
    public Observable<Object> getModifyPasswordData(String old_password, String new_password) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        // Old and new passwords are each hashed with Md5Utils, once for the map and once again for
        // the call.
        params.put("old_password", Md5Utils.md5String(old_password));
        params.put("new_password", Md5Utils.md5String(new_password));
        return getService("app.v1.auth.ModifyPassword", params)
                .getModifyPasswordData(Md5Utils.md5String(old_password), Md5Utils.md5String(new_password))
                .compose(applySchedulers());
    }

    //充值记录
    public Observable<RechargeRecordBean> getRechargeRecordData(int pages) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        // pages is boxed to Integer in the map. The page size comes from ApiConfig.maxPerPage, so
        // the record, order and message lists share one size.
        params.put("pages", pages);
        params.put("maxPerPage", ApiConfig.maxPerPage);
        return getService("app.v1.user.rechargeRecord", params)
                .getRechargeRecordData(pages, ApiConfig.maxPerPage)
                .compose(applySchedulers());
    }

    //消费记录
    public Observable<ConsumeRecordBean> getConsumeRecordData(int pages) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("pages", pages);
        params.put("maxPerPage", ApiConfig.maxPerPage);
        return getService("app.v1.user.consumeList", params)
                .getConsumeRecordData(pages, ApiConfig.maxPerPage)
                .compose(applySchedulers());
    }

    //订单--订单列表
    public Observable<OrderListBean> getOrderListData(String order_status, int pages) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("order_status", order_status);
        params.put("pages", pages);
        // This endpoint spells its size key maxperpage in lower case, unlike maxPerPage in the
        // record lists. Keys are case-sensitive, and here the sorted order is maxperpage,
        // order_status, pages.
        params.put("maxperpage", ApiConfig.maxPerPage);
        return getService("app.v1.order.OrderQuery", params)
                .getOrderListData(order_status, pages, ApiConfig.maxPerPage)
                .compose(applySchedulers());
    }

    //订单--查看凭证
    public Observable<CertificateBean> getCeritifiData(String order_id) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("order_id", order_id);
        // order_id is the only parameter. The same single-key pattern serves the voucher,
        // logistics, details, edit-index and delete calls.
        return getService("app.v1.order.DisplayVoucher", params)
                .getCeritifiData(order_id)
                .compose(applySchedulers());
    }

    //订单--物流信息
    public Observable<LogisticsBean> getLogisticsData(String order_id) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("order_id", order_id);
        return getService("app.v1.order.LogisticsDetails", params)
                .getLogisticsData(order_id)
                .compose(applySchedulers());
    }


    //收件人列表
    public Observable<RecipientSelectBean> getRecipientSelectData(String line_id, String content, int page) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("line_id", line_id);
        params.put("content", content);
        // No page size is sent here, only the line, the search content and the page number.
        params.put("page", page);
        return getService("app.v1.Recipient.RecipientSelect", params)
                .getRecipientSelectData(line_id, content, page)
                .compose(applySchedulers());
    }


    //收件人点击
    public Observable<RecipientSelectBean.RecipientSelectItem> getRecipientClickData(String line_id, String recipient_id) {
        // Returns a single RecipientSelectItem rather than a list bean, for the given line and
        // recipient.
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("line_id", line_id);
        params.put("recipient_id", recipient_id);
        return getService("app.v1.Recipient.RecipientClick", params)
                .getRecipientClickData(line_id, recipient_id)
                .compose(applySchedulers());
    }

    //发件人列表
    public Observable<SenderSelectBean> getSenderSelectData(String content, int page) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("content", content);
        params.put("page", page);
        return getService("app.v1.Sender.SenderSelect", params)
                .getSenderSelectData(content, page)
                .compose(applySchedulers());
    }


    //收件人删除
    public Observable<Object> getRecipientDelectData(String recipient_id) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("recipient_id", recipient_id);
        return getService("app.v1.Recipient.RecipientDelete", params)
                .getRecipientDelectData(recipient_id)
                .compose(applySchedulers());
    }

    //发件人删除
    public Observable<Object> getSenderDelectData(String sender_id) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("sender_id", sender_id);
        return getService("app.v1.Sender.senderDelete", params)
                .getSenderDelectData(sender_id)
                .compose(applySchedulers());
    }

    //省市区表
    public Observable<EnZoneSelectBean> getEnZoneSelectData() {
        // No arguments are needed, so an empty map goes to getService.
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        return getService("app.v1.Zone.EnZoneSelect", params)
                .getEnZoneSelectData()
                .compose(applySchedulers());
    }


    //国内省市区表
    public Observable<ZhZoneSelectBean> getZhZoneSelectData(String line_id) {
        // Unlike getEnZoneSelectData, this zone table is requested per line_id.
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("line_id", line_id);
        return getService("app.v1.Zone.ZhZoneSelect", params)
                .getZhZoneSelectData(line_id)
                .compose(applySchedulers());
    }

    //收件人添加
    public Observable<Object> getRecipientAddData(String line_id, String name, String cre_num, String tel, String province, String city, String town, String address, String postal_code) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("line_id", line_id);
        params.put("name", name);
        params.put("cre_type", "ID"); //证件类型 ID：身份证
        params.put("cre_num", cre_num);
        params.put("tel", tel);
        params.put("province", province);
        params.put("city", city);
        params.put("town", town);
        params.put("address", address);
        params.put("postal_code", postal_code);
        // The call repeats the fixed "ID" in the cre_type position, so the map and the request
        // agree. The caller cannot choose another document type.
        return getService("app.v1.Recipient.RecipientAdd", params)
                .getRecipientAddData(line_id, name, "ID", cre_num, tel,
                        province, city, town, address, postal_code)
                .compose(applySchedulers());
    }

    //发件人添加
    public Observable<Object> getSenderAddData(String name, String tel, String state, String city, String street, String postal_code, int is_default) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("name", name);
        params.put("tel", tel);
        // country is fixed to "U.S.A" for every sender added here, in both the map and the call.
        params.put("country", "U.S.A");
        params.put("state", state);
        params.put("city", city);
        params.put("street", street);
        params.put("postal_code", postal_code);
        // is_default is an int. It is boxed to Integer in the map and passed unchanged to the
        // call.
        params.put("is_default", is_default);
        return getService("app.v1.Sender.SenderAdd", params)
                .getSenderAddData(name, tel, "U.S.A", state,
                        city, street, postal_code, is_default)
                .compose(applySchedulers());
    }


    //地址解析
    public Observable<AddressAnalysiBean> getAddrAnalysiData(String line_id, String address) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("line_id", line_id);
        params.put("address", address);
        // The free-text address is sent as is; the parsed parts come back in AddressAnalysiBean.
        return getService("app.v1.Zone.AddrAnalysis", params)
                .getAddrAnalysiData(line_id, address)
                .compose(applySchedulers());
    }


    //收件人修改
    public Observable<Object> getRecipientUpdateData(String line_id, String recipient_id, String name, String cre_num, String tel, String province, String city, String town, String address, String postal_code) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("line_id", line_id);
        params.put("recipient_id", recipient_id);
        params.put("name", name);
        params.put("cre_type", "ID"); //证件类型 ID：身份证
        params.put("cre_num", cre_num);
        params.put("tel", tel);
        params.put("province", province);
        params.put("city", city);
        params.put("town", town);
        params.put("address", address);
        params.put("postal_code", postal_code);
        // Sends the same fields as getRecipientAddData plus recipient_id, which selects the record
        // to change.
        return getService("app.v1.Recipient.RecipientUpdate", params)
                .getRecipientUpdateData(line_id,
                        recipient_id, name, "ID", cre_num,
                        tel, province, city, town, address, postal_code)
                .compose(applySchedulers());
    }


    //发件人修改
    public Observable<Object> getSenderUpdateData(String sender_id, String name, String tel, String state, String city, String street, String postal_code, int is_default) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("sender_id", sender_id);
        params.put("name", name);
        params.put("tel", tel);
        params.put("country", "U.S.A");
        params.put("state", state);
        params.put("city", city);
        params.put("street", street);
        params.put("postal_code", postal_code);
        params.put("is_default", is_default);
        // sender_id selects the sender to change. country is again fixed to "U.S.A".
        return getService("app.v1.Sender.senderUpdate", params)
                .getSenderUpdateData(sender_id, name, tel, "U.S.A",
                        state, city, street, postal_code, is_default)
                .compose(applySchedulers());
    }

    //收件人查询
    public Observable<RecipientSelectBean.RecipientSelectItem> getRecipientFindData(String sender_id) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("sender_id", sender_id);
        return getService("app.v1.Recipient.RecipientFind", params)
                .getRecipientFindData(sender_id)
                .compose(applySchedulers());
    }


    //发件人查询
    public Observable<SenderSelectBean.SenderSelectItem> getSenderFindData(String sender_id) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("sender_id", sender_id);
        return getService("app.v1.Sender.SenderFind", params)
                .getSenderFindData(sender_id)
                .compose(applySchedulers());
    }


    //下单首页
    public Observable<OrderIndexBean> getOrderIndexData() {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        // The time stamp is read once and reused, so the map and the call carry the same
        // milliseconds value as a decimal string.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        params.put("t", timeStamp);
        return getService("app.v1.order.orderIndex", params)
                .getOrderIndexData(timeStamp)
                .compose(applySchedulers());
    }

    //品牌列表
    public Observable<GoodsBrandBean> getGoodsBrandData(String brand_name, int page) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("brand_name", brand_name);
        params.put("page", page);
        params.put("rows", ApiConfig.maxPerPage);//15
        // The page size goes under the key rows here, unlike the maxPerPage and maxperpage keys
        // used by the record, order and message lists.
        return getService("app.v1.order.BrandList", params)
                .getGoodsBrandData(brand_name, page, ApiConfig.maxPerPage)
                .compose(applySchedulers());
    }

    //品名类型列表
    public Observable<GoodsNameBean> getGoodsNameData(String goods_name, int page) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("goods_name", goods_name);
        params.put("page", page);
        params.put("rows", ApiConfig.maxPerPage);//15
        return getService("app.v1.order.GoodsNameList", params)
                .getGoodsNameData(goods_name, page, ApiConfig.maxPerPage)
                .compose(applySchedulers());
    }

    //品名表
    public Observable<CategoryUnitBean> getCategoryUnitData(String line_id) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("line_id", line_id);
        // The category table is keyed by line_id only; no paging is sent.
        return getService("app.v1.order.GetCategoryUnit", params)
                .getCategoryUnitData(line_id)
                .compose(applySchedulers());
    }


    //完善个人信息
    public synchronized Observable<Object> upCompletePersonalInfo(String idcard_photo, String num, String type, String address, String city, String province, String country, String mobile, String last_name, String first_name) {
        // The method synchronizes on the shared instance, but it only builds the Observable. The
        // request itself runs later, on subscription, outside the lock.
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        // The map keys certificate_number and certificate_type come from the parameters num and
        // type.
        params.put("certificate_number", num);
        params.put("certificate_type", type);
        params.put("address", address);
        params.put("city", city);
        params.put("province", province);
        params.put("country", country);
        params.put("idcard_photo", idcard_photo);
        params.put("mobile", mobile);
        params.put("last_name", last_name);
        params.put("first_name", first_name);
        params.put("is_read", "1");
        // The call takes idcard_photo fourth, after address, which is not the order of the
        // parameter list. Arguments are positional, so this order must match the service method's
        // signature.
        return getService("app.v1.auth.ImprovePersonalInfo", params)
                .upCompletePersonalInfo(num, type, address, idcard_photo,
                        city, province, country, mobile, last_name, first_name, "1")
                .compose(applySchedulers());
    }

    //消息
    public Observable<MessageBean> getMessageData(int page) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        // The message list sends the page under pages and the size under maxperpage.
        params.put("pages", page);
        params.put("maxperpage", ApiConfig.maxPerPage);
        return getService("app.v1.user.pushList", params)
                .getMessageData(page, ApiConfig.maxPerPage)
                .compose(applySchedulers());
    }


    //首页--我的
    public Observable<MineBean> getMineData() {
        // No parameters are sent, so the single-argument getService overload is used and no map is
        // built.
        return getService("app.v1.user.userInfo")
                .getMineData()
                .compose(applySchedulers());
    }

    //订单---删除订单
    public Observable<Object> deleteSingleOrder(String orderid) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("order_id", orderid);
        return getService("app.v1.order.DeleteOrder", params)
                .deleteSingleOrder(orderid)
                .compose(applySchedulers());
    }

    //退出登录
    public Observable<Object> systemExistApp() {
        // Logout also uses the single-argument overload and passes an empty string to the service
        // method.
        return getService("app.v1.auth.Logout")
                .systemExistApp("")
                .compose(applySchedulers());
    }

    //条形码识别
    public Observable<AutoEntryGoodsBean> getAutoEntryGoodsData(String line_id, String barcode) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("line_id", line_id);
        params.put("barcode", barcode);
        // The scanned barcode text is sent together with line_id, and the match comes back as
        // AutoEntryGoodsBean.
        return getService("app.v1.order.AutoEntryGoods", params)
                .getAutoEntryGoodsData(line_id, barcode)
                .compose(applySchedulers());
    }

    //计算税费
    public Observable<TaxCountsBean> getTaxCountsData(String link_id, String goods_list) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("link_id", link_id);
        // The key is goodslist, with no underscore. goods_list is passed as a string that the
        // caller has already encoded.
        params.put("goodslist", goods_list);
        return getService("app.v1.order.TaxCounts", params)
                .getTaxCountsData(link_id, goods_list)
                .compose(applySchedulers());
    }

    //下单页面
    public Observable<OrderDetailBean> getOrderAddData(String line_id,
                                               String upload_type,
                                               SenderSelectBean.SenderSelectItem senderSelectItem,
                                               RecipientSelectBean.RecipientSelectItem recipientSelectItem, String goods_list,
                                               String front_idcard_photo, String back_idcard_photo) {
        // senderSelectItem and recipientSelectItem must be non-null, or the first getter throws
        // NullPointerException. Each getter is called twice, once for the map and once for the
        // call, so the items must not change in between.
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("front_idcard_photo", front_idcard_photo);
        params.put("back_idcard_photo", back_idcard_photo);
        params.put("line_id", line_id);
        params.put("upload_type", upload_type);
        params.put("send_name", senderSelectItem.getName());
        params.put("send_tel", senderSelectItem.getTel());
        params.put("send_country", senderSelectItem.getCountry());
        params.put("send_state", senderSelectItem.getState());
        params.put("send_city", senderSelectItem.getCity());
        params.put("send_street", senderSelectItem.getStreet());
        params.put("send_postal_code", senderSelectItem.getPostal_code());
        params.put("rec_name", recipientSelectItem.getName());
        params.put("rec_cre_type", recipientSelectItem.getCre_type());
        params.put("rec_tel", recipientSelectItem.getTel());
        params.put("rec_province", recipientSelectItem.getProvince());
        params.put("rec_city", recipientSelectItem.getCity());
        params.put("rec_town", recipientSelectItem.getTown());
        params.put("rec_address", recipientSelectItem.getAddress());
        params.put("rec_postal_code", recipientSelectItem.getPostal_code());
        params.put("rec_cre_num", recipientSelectItem.getCre_num());
        params.put("goods_list", goods_list);

        // The call takes 21 positional values in a fixed order: the two photos, line and upload
        // type, seven sender fields, nine recipient fields, then goods_list. Adding a field means
        // updating the map, this call and the service method together.
        return getService("app.v1.order.orderAdd", params)
                .getOrderAddData(front_idcard_photo, back_idcard_photo, line_id, upload_type,
                        senderSelectItem.getName(), senderSelectItem.getTel(), senderSelectItem.getCountry(),
                        senderSelectItem.getState(), senderSelectItem.getCity(),
                        senderSelectItem.getStreet(), senderSelectItem.getPostal_code(),
                        recipientSelectItem.getName(), recipientSelectItem.getCre_type(),
                        recipientSelectItem.getTel(), recipientSelectItem.getProvince(),
                        recipientSelectItem.getCity(), recipientSelectItem.getTown(),
                        recipientSelectItem.getAddress(), recipientSelectItem.getPostal_code(),
                        recipientSelectItem.getCre_num(), goods_list)
                .compose(applySchedulers());
    }

    //修改后下单
    public Observable<OrderDetailBean> getOrderEdtData(String order_id,
                                               String line_id,
                                               String upload_type,
                                               SenderSelectBean.SenderSelectItem senderSelectItem,
                                               RecipientSelectBean.RecipientSelectItem recipientSelectItem, String goods_list,
                                               String front_idcard_photo, String back_idcard_photo) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        // Carries the same fields as getOrderAddData, with order_id added first, so the call below
        // takes 22 positional values.
        params.put("order_id", order_id);
        params.put("front_idcard_photo", front_idcard_photo);
        params.put("back_idcard_photo", back_idcard_photo);
        params.put("line_id", line_id);
        params.put("upload_type", upload_type);
        params.put("send_name", senderSelectItem.getName());
        params.put("send_tel", senderSelectItem.getTel());
        params.put("send_country", senderSelectItem.getCountry());
        params.put("send_state", senderSelectItem.getState());
        params.put("send_city", senderSelectItem.getCity());
        params.put("send_street", senderSelectItem.getStreet());
        params.put("send_postal_code", senderSelectItem.getPostal_code());
        params.put("rec_name", recipientSelectItem.getName());
        params.put("rec_cre_type", recipientSelectItem.getCre_type());
        params.put("rec_tel", recipientSelectItem.getTel());
        params.put("rec_province", recipientSelectItem.getProvince());
        params.put("rec_city", recipientSelectItem.getCity());
        params.put("rec_town", recipientSelectItem.getTown());
        params.put("rec_address", recipientSelectItem.getAddress());
        params.put("rec_postal_code", recipientSelectItem.getPostal_code());
        params.put("rec_cre_num", recipientSelectItem.getCre_num());
        params.put("goods_list", goods_list);
        return getService("app.v1.order.orderUpdate", params)
                .getOrderEdtData(order_id,
                        front_idcard_photo, back_idcard_photo,
                        line_id, upload_type,
                        senderSelectItem.getName(), senderSelectItem.getTel(), senderSelectItem.getCountry(),
                        senderSelectItem.getState(), senderSelectItem.getCity(),
                        senderSelectItem.getStreet(), senderSelectItem.getPostal_code(),
                        recipientSelectItem.getName(), recipientSelectItem.getCre_type(),
                        recipientSelectItem.getTel(), recipientSelectItem.getProvince(),
                        recipientSelectItem.getCity(), recipientSelectItem.getTown(),
                        recipientSelectItem.getAddress(), recipientSelectItem.getPostal_code(),
                        recipientSelectItem.getCre_num(),
                        goods_list)
                .compose(applySchedulers());
    }


    //订单详情
    public Observable<OrderDetailBean> getOrderDetailsData(String order_id) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("order_id", order_id);
        return getService("app.v1.order.OrderDetails", params)
                .getOrderDetailsData(order_id)
                .compose(applySchedulers());
    }

    //订单修改首页
    public Observable<OrderEdtIndexBean> getOrderEdtIndexBean(String order_id) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("order_id", order_id);
        return getService("app.v1.order.orderEditIndex", params)
                .getOrderEdtIndexData(order_id)
                .compose(applySchedulers());
    }


    //首页--客服中心
    public Observable<ServiceBean> getServiceData() {
        // Like getMineData, this builds no parameter map.
        return getService("app.v1.user.customerServiceUrl")
                .getServiceData()
                .compose(applySchedulers());
    }

    //首页--入驻自贸区申请
    public Observable<ArticleBean> getArticleData(String type,
                                          String first_name, String last_name,
                                          String mobile, String country,
                                          String province, String city, String address,
                                          String certificate_number) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("type", type);
        params.put("first_name", first_name);
        params.put("last_name", last_name);
        params.put("mobile", mobile);
        params.put("country", country);
        params.put("province", province);
        params.put("city", city);
        params.put("address", address);
        params.put("certificate_number", certificate_number);
        // The nine caller values are sent as given, in the same order in the map and the call.
        // None of them is hashed or fixed.
        return getService("app.v1.auth.Article", params)
                .getArticleData(type, first_name, last_name, mobile, country, province, city, address, certificate_number)
                .compose(applySchedulers());
    }


    //首页--版本更新
    public Observable<UpdateBean> getupdateVersionData() {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        // The version is fixed at 1. It is sent as the string "1" in the map and as the int 1 in
        // the call.
        params.put("version", String.valueOf(1));
        return getService("app.v1.user.updateVersion", params)
                .getupdateVersionData(1)
                .compose(applySchedulers());
    }

    public static final String TYPE_FORM_DATA ="multipart/form-data";
    /**
     * Media type given to the image part built in uploadImageData.
     */
    public static final String TYPE_IMAGE = "image/*" ;

    //首页--图片上传
    public Observable<UploadImageBean> uploadImageData(Context context, final String imageName) {
        // Wrapping the name in just and then calling observeOn(io) moves the following map step
        // onto the io scheduler, so the file read stays off the caller's thread.
        return Observable.just(imageName)
                .observeOn(Schedulers.io()) // 指定map操作执行在io线程
                .map(new Function<String, byte[]>() {
                    @Override
                    public byte[] apply(String imageName) throws Exception {
                        // FileBytesReader is obtained with the Context captured from the enclosing
                        // method's parameter. Any exception thrown here reaches subscribers
                        // through onError.
                        return FileBytesReader.getInstance(context).readBytes(imageName);
                    }
                })
                .flatMap(new Function<byte[], ObservableSource<UploadImageBean>>() {
                    @Override
                    public ObservableSource<UploadImageBean> apply(byte[] imageBytes) throws Exception {
                        // The pattern is anchored at the end and is case-sensitive, so only a
                        // trailing lower-case gif changes. For example, photo.gif becomes
                        // photo.png, while gif.jpg and photo.GIF stay the same. The bytes
                        // themselves are not converted.
                        String name = imageName.replaceFirst("gif$", "png"); // 将gif后缀替换为png
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.addFormDataPart("filename", name, RequestBody.create(MediaType.parse(TYPE_IMAGE), imageBytes));
                        // Overload resolution picks the private RequestBody version, whose result
                        // is already composed with applySchedulers, so delivery ends on the main
                        // thread.
                        return uploadImageData(builder.build());
                    }
                });
    }

    /**
     * Posts the prepared multipart body to the upload endpoint. It uses the single-argument
     * getService, so no parameter map is built.
     */
    private Observable<UploadImageBean> uploadImageData(RequestBody requestBody) {
        return getService("app.v1.upload.uploadImage")
                .uploadImage(requestBody)
                .compose(applySchedulers());
    }


    /**
     * One raw transformer instance is shared by every endpoint, each taking it through
     * applySchedulers.
     */
    private final ObservableTransformer transformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            // subscribeOn(io) runs the request on the io scheduler. observeOn then moves delivery,
            // including the flatMap below, to the Android main thread.
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<HttpResult, Observable>() {
                        @Override
                        public Observable apply(HttpResult response) {
                            // Each HttpResult becomes its own Observable, so a failed status
                            // reaches the subscriber as an error instead of an item.
                            return flatResponse(response);
                        }
                    });
        }
    };

    /**
     * The unchecked cast relies on type erasure. The shared transformer works on raw types, and
     * the cast lets each endpoint see HttpResult<T> going in and T coming out.
     */
    private <T> ObservableTransformer<HttpResult<T>, T> applySchedulers() {
        return (ObservableTransformer<HttpResult<T>, T>) transformer;
    }


    /**
     * Turns one HttpResult into a one-item stream on success or an error stream on failure. It
     * runs on the main thread, as set up in the transformer.
     */
    private <T> Observable<T> flatResponse(final HttpResult<T> response) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                // isStatus alone decides the path; the data field is emitted only when it returns
                // true.
                if (response.isStatus()) {
                    // Each emission checks isDisposed first, so nothing is sent after the
                    // subscriber disposes. Under RxJava 2, a null data field passed to onNext is
                    // delivered as a NullPointerException error instead of an item.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(response.getData());
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                } else {
                    if (!emitter.isDisposed()) {
                        // A failed status becomes an ApiException carrying the response's code and
                        // message, which reaches the subscriber's onError.
                        emitter.onError(new ApiException(response.getCode(), response.getMsg()));
                    }
                }
            }
        });
    }
}
