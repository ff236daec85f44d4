package com.norvevia.app.net;

import io.reactivex.Observable;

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

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Description: 接口说明类
 */
public interface ApiService {


    /**
     * 登录
     * @param account 账号
     * @param password 密码
     * @param verify_code 图片验证码
     * @param code_id code_id
     * @param mobile_code mobile_code
     * @return HttpResult<UserBean>
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<UserBean>> getLoginData(@Field("account")String account,
                                           @Field("password") String password,
                                           @Field("verify_code") String verify_code,
                                           @Field("code_id") String code_id,
                                           @Field("mobile_code") String mobile_code);
    /**
     * 图片验证码
     * @param type 类型
     * @return
     */
    @GET("/")
    Observable<HttpResult<ImgVerifyBean>> getImgVerifyBean(@Query("type")String type);

    /**
     * 自动录入商品
     * @param line_id 路线ID
     * @param barcode 条形码
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<AutoEntryGoodsBean>> getAutoEntryGoodsData(@Field("line_id")String line_id,
                                                             @Field("barcode")String barcode);

    /**
     * 系统商品基础类目计量单位接口
     * @param line_id 路线ID
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<CategoryUnitBean>> getCategoryUnitData(@Field("line_id")String line_id);

    /**
     * 退出应用
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<Object>> systemExistApp(@Field("")String line_id);



    /**
     * 商品名称搜索
     * @param goods_name 商品名称
     * @param page 页码
     * @param rows 每页数量
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<GoodsNameBean>> getGoodsNameData(@Field("goods_name")String goods_name,
                                                             @Field("page")int page,
                                                             @Field("rows")int rows);
    /**
     * 商品品牌搜索
     * @param brand_name 品牌名称
     * @param page 页码
     * @param rows 每页数量
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<GoodsBrandBean>> getGoodsBrandData(@Field("brand_name")String brand_name,
                                                             @Field("page")int page,
                                                             @Field("rows")int rows);
    /**
     * 下单-编辑 提交订单
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<OrderDetailBean>> getOrderEdtData(@Field("order_id") String order_id,
                                                    @Field("front_idcard_photo") String front_idcard_photo,
                                                    @Field("back_idcard_photo") String back_idcard_photo,
                                                    @Field("line_id") String line_id,
                                                    @Field("upload_type") String upload_type,
                                                    @Field("send_name") String send_name,
                                                    @Field("send_tel") String send_tel,
                                                    @Field("send_country") String send_country,
                                                    @Field("send_state") String send_state,
                                                    @Field("send_city") String send_city,
                                                    @Field("send_street") String send_street,
                                                    @Field("send_postal_code") String send_postal_code,
                                                    @Field("rec_name") String rec_name,
                                                    @Field("rec_cre_type") String rec_cre_type,
                                                    @Field("rec_tel") String rec_tel,
                                                    @Field("rec_province") String rec_province,
                                                    @Field("rec_city") String rec_city,
                                                    @Field("rec_town") String rec_town,
                                                    @Field("rec_address") String rec_address,
                                                    @Field("rec_postal_code") String rec_postal_code,
                                                    @Field("rec_cre_num") String rec_cre_num,
                                                    @Field("goods_list") String goods_list);

    /**
     * 下单-提交订单
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<OrderDetailBean>> getOrderAddData(@Field("front_idcard_photo") String front_idcard_photo,
                                                    @Field("back_idcard_photo") String back_idcard_photo,
                                                    @Field("line_id") String line_id,
                                                    @Field("upload_type") String upload_type,
                                                    @Field("send_name") String send_name,
                                                    @Field("send_tel") String send_tel,
                                                    @Field("send_country") String send_country,
                                                    @Field("send_state") String send_state,
                                                    @Field("send_city") String send_city,
                                                    @Field("send_street") String send_street,
                                                    @Field("send_postal_code") String send_postal_code,
                                                    @Field("rec_name") String rec_name,
                                                    @Field("rec_cre_type") String rec_cre_type,
                                                    @Field("rec_tel") String rec_tel,
                                                    @Field("rec_province") String rec_province,
                                                    @Field("rec_city") String rec_city,
                                                    @Field("rec_town") String rec_town,
                                                    @Field("rec_address") String rec_address,
                                                    @Field("rec_postal_code") String rec_postal_code,
                                                    @Field("rec_cre_num") String rec_cre_num,
                                                    @Field("goods_list") String goods_list);


    /**
     * 首页数据
     * @param t t
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<OrderIndexBean>> getOrderIndexData(@Field("t")String t);



    /**
     * 删除订单接口
     * @param order_id 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<Object>> deleteSingleOrder(@Field("order_id")String order_id);

    /**
     * 地址分析
     * @param line_id 线路ID
     * @param address 地址
     * @return
     */
    @GET("/")
    Observable<HttpResult<AddressAnalysiBean>> getAddrAnalysiData(@Query("line_id") String line_id,
                                                          @Query("address") String address );

    /**
     * 注册信息填写提交
     * @param account 账号
     * @param password 密码
     * @param email_code 邮箱验证码
     * @param verify_code  图片验证码
     * @param code_id code_id
     * @param email_code_id  邮箱验证码id
     * @param is_read  是否阅读
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<UserBean>> getRegisterData(@Field("account") String account,
                                                       @Field("password") String password,
                                                       @Field("email_code") String email_code,
                                                       @Field("verify_code") String verify_code,
                                                       @Field("code_id") String code_id,
                                                       @Field("email_code_id") String email_code_id,
                                                       @Field("is_read") String is_read);

    /**
     * 信息获取
     * @return
     */
    @GET("/")
    Observable<HttpResult<MineBean>> getMineData();

    /**
     * 编辑订单首页
     * @param order_id
     * @return
     */
    @GET("/")
    Observable<HttpResult<OrderEdtIndexBean>> getOrderEdtIndexData(@Query("order_id") String order_id);
    /**
     * 订单详情
     * @param order_id
     * @return
     */
    @GET("/")
    Observable<HttpResult<OrderDetailBean>> getOrderDetailsData(@Query("order_id") String order_id);

    /**
     * 订单列表
     * @param status 订单状态
     * @param pages 页码
     * @param maxPerPage 每页数量
     * @return
     */
    @GET("/")
    Observable<HttpResult<OrderListBean>> getOrderListData(@Query("order_status") String status,
                                                   @Query("pages") int pages,
                                                   @Query("maxperpage") int maxPerPage
    );

    /**
     * 消息中心
     * @param pages 页码
     * @param maxPerPage 每页数量
     * @return
     */
    @GET("/")
    Observable<HttpResult<MessageBean>> getMessageData(@Query("pages") int pages,
                                                   @Query("maxperpage") int maxPerPage
    );

    /**
     * 版本更新
     * @param version 当前版本号
     * @return
     */
    @GET("/")
    Observable<HttpResult<UpdateBean>> getupdateVersionData(@Query("version")int version);

    /**
     * 获取邮箱验证码
     * @param account 邮箱账号
     * @param type 类型
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<EmailVerifyBean>> getEmailVerifyCodeData(@Field("account") String account,
                                                           @Field("type") String type,
                                                           @Field("mobile_code") String mobile_code
    );
    /**
     * 修改密码
     * @param old_password 旧密码
     * @param new_password  新密码
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<Object>> getModifyPasswordData(@Field("old_password") String old_password,
                                                             @Field("new_password") String new_password);



    /**
     * 设置新密码
     * @param password 密码
     * @param email 邮箱
     * @param email_code 邮箱验证码
     * @param email_code_id 邮箱验证码ID
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<Object>> getSettingNewPasswordData(@Field("password") String password,
                                                            @Field("email") String email,
                                                            @Field("email_code") String email_code,
                                                            @Field("email_code_id") String email_code_id);

    /**
     * 忘记密码--步骤二
     * @param email 邮箱
     * @param email_code 邮箱验证码
     * @param email_code_id 邮箱验证码ID
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<Object>> getForgetPasswordVerifyEmailData(@Field("email") String email,
                                                   @Field("email_code") String email_code,
                                                   @Field("email_code_id") String email_code_id);


    /**
     * 忘记密码--步骤一
     * @param email 邮箱
     * @param code_id code_id
     * @param verify_code 图片验证码
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<ForgetPasswordBean>> getForgetPasswordOne(@Field("email") String email,
                                                              @Field("code_id") String code_id,
                                                              @Field("verify_code") String verify_code,
                                                              @Field("mobile_code") String mobile_code);

    /**
     * 填写注册信息填写页
     * @param account 账号
     * @param password 密码
     * @param verify_code  图片验证码
     * @param code_id code_id
     * @param is_read  是否阅读
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<InputRegisterInfoBean>> getInputRegisterInfoData(@Field("account") String account,
                                                           @Field("password") String password,
                                                           @Field("verify_code") String verify_code,
                                                           @Field("code_id") String code_id,
                                                           @Field("is_read") String is_read);

    /**
     * 发件人信息搜索
     * @param content 内容
     * @param page 页码
     * @return
     */
    @GET("/")
    Observable<HttpResult<SenderSelectBean>> getSenderSelectData(@Query("content") String content,
                                                         @Query("page") int page);

    /**
     * 生成订单时候费用
     * @param cid cid
     * @param price 价格
     * @param number 数量
     * @param link_id 路线ID
     * @param goods 商品
     * @return
     */
    @GET("/")
    Observable<HttpResult<TaxCountsBean>> getTaxCountsData(@Query("cid") String cid,
                                                         @Query("price") String price,
                                                         @Query("number") String number,
                                                         @Query("link_id") String link_id,
                                                         @Query("goods") String goods);
    /**
     * 接口说明:上传图片文件
     * @param body
     * @return
     */
    @POST("/")
    Observable<HttpResult<UploadImageBean>> uploadImage(@Body RequestBody body);

    /**
     * 发件人查找
     * @param sender_id 发件人ID
     * @return
     */
    @GET("/")
    Observable<HttpResult<SenderSelectBean.SenderSelectItem>> getSenderFindData(@Query("sender_id") String sender_id);

    /**
     * 发件人删除
     * @param sender_id 发件人ID
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<Object>> getSenderDelectData(@Field("sender_id") String sender_id);
    /**
     * 发件人更新
     * @param sender_id 发件人ID
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<Object>> getSenderUpdateData(@Field("sender_id") String sender_id,
                                               @Field("name") String name,
                                               @Field("tel") String tel,
                                               @Field("country") String country,
                                               @Field("state") String state,
                                               @Field("city") String city,
                                               @Field("street") String street,
                                               @Field("postal_code") String postal_code,
                                               @Field("is_default") int is_default);
    /**
     * 发件人新增
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<Object>> getSenderAddData(@Field("name") String name,
                                                                @Field("tel") String tel,
                                                                @Field("country") String country,
                                                                @Field("state") String state,
                                                                @Field("city") String city,
                                                                @Field("street") String street,
                                                                @Field("postal_code") String postal_code,
                                                                @Field("is_default") int is_default);
    /**
     * 收件人查找
     * @param recipient_id 收件人id
     * @return
     */
    @GET("/")
    Observable<HttpResult<RecipientSelectBean.RecipientSelectItem>> getRecipientFindData(@Query("recipient_id") String recipient_id);

    /**
     * 收件人更新
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<Object>> getRecipientUpdateData(@Field("line_id") String line_id,
                                                               @Field("recipient_id") String recipient_id,
                                                               @Field("name") String name,
                                                               @Field("cre_type") String cre_type,
                                                               @Field("cre_num") String cre_num,
                                                               @Field("tel") String tel,
                                                               @Field("province") String province,
                                                               @Field("city") String city,
                                                               @Field("town") String town,
                                                               @Field("address") String address,
                                                               @Field("postal_code") String postal_code);

    /**
     * 收件人删除
     * @param recipient_id 收件人ID
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<Object>> getRecipientDelectData(@Field("recipient_id") String recipient_id);
    /**
     * 收件人新增
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<Object>> getRecipientAddData(@Field("line_id") String line_id,
                                                                @Field("name") String name,
                                                                @Field("cre_type") String cre_type,
                                                                @Field("cre_num") String cre_num,
                                                                @Field("tel") String tel,
                                                                @Field("province") String province,
                                                                @Field("city") String city,
                                                                @Field("town") String town,
                                                                @Field("address") String address,
                                                                @Field("postal_code") String postal_code);
    /**
     * 收件人搜索
     * @param line_id 线路ID
     * @param content 内容
     * @param page 页码
     * @return
     */
    @GET("/")
    Observable<HttpResult<RecipientSelectBean>> getRecipientSelectData(@Query("line_id") String line_id,
                                                               @Query("content") String content,
                                                               @Query("page") int page);

    /**
     * 收件人选择查询
     * @param line_id 线路ID
     * @param recipient_id 收件人ID
     * @return
     */
    @GET("/")
    Observable<HttpResult<RecipientSelectBean.RecipientSelectItem>> getRecipientClickData(@Query("line_id") String line_id,
                                                                                  @Query("recipient_id") String recipient_id);
    /**
     * 邮件清关证明
     * @param order_id 订单Id
     * @return
     */
    @GET("/")
    Observable<HttpResult<CertificateBean>> getCeritifiData(@Query("order_id") String order_id);
    /**
     * 查看物流
     * @param order_id 订单Id
     * @return
     */
    @GET("/")
    Observable<HttpResult<LogisticsBean>> getLogisticsData(@Query("order_id") String order_id);

    /**
     * 税费计算
     * @param link_id 路线ID
     * @param goodslist 商品列表
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<TaxCountsBean>> getTaxCountsData(@Field("link_id") String link_id,
                                                       @Field("goodslist") String goodslist);

    /**
     * 个人信息
     * @param type 类型
     * @param first_name 名
     * @param last_name 姓
     * @param mobile 联系电话
     * @param country 国家
     * @param province 省份
     * @param city 城市
     * @param address 地址
     * @param certificate_number 证件号码
     * @return
     */
    @GET("/")
    Observable<HttpResult<ArticleBean>> getArticleData(@Query("type") String type,
                                               @Query("first_name") String first_name,
                                               @Query("last_name") String last_name,
                                               @Query("mobile") String mobile,
                                               @Query("country") String country,
                                               @Query("province") String province,
                                               @Query("city") String city,
                                               @Query("address") String address,
                                               @Query("certificate_number") String certificate_number);

    /**
     * 完善个人信息
     * @param certificate_number 证件号码
     * @param certificate_type 证件类型
     * @param address 地址
     * @param idcard_photo 身份证图片
     * @param city 城市
     * @param is_read 是否阅读
     * @param first_name 名
     * @param last_name 姓
     * @param mobile 联系电话
     * @param country 国家
     * @param province 省份
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<Object>> upCompletePersonalInfo(
                                               @Field("certificate_number") String certificate_number,
                                               @Field("certificate_type") String certificate_type,
                                               @Field("address") String address,
                                               @Field("idcard_photo") String idcard_photo,
                                               @Field("city") String city,
                                               @Field("province") String province,
                                               @Field("country") String country,
                                               @Field("mobile") String mobile,
                                               @Field("last_name") String last_name,
                                               @Field("first_name") String first_name,
                                               @Field("is_read") String is_read
    );


    /**
     * 中文地区选择
     * @return
     */
    @GET("/")
    Observable<HttpResult<ZhZoneSelectBean>> getZhZoneSelectData(@Query("line_id") String line_id);

    /**
     * 英文地区选择
     * @return
     */
    @GET("/")
    Observable<HttpResult<EnZoneSelectBean>> getEnZoneSelectData();

    /**
     * 客服及常见问题
     * @return
     */
    @GET("/")
    Observable<HttpResult<ServiceBean>> getServiceData();

    /**
     * 充值记录
     * @param pages 页码
     * @param maxPerPage 每页数量
     * @return
     */
    @GET("/")
    Observable<HttpResult<RechargeRecordBean>> getRechargeRecordData(@Query("pages") int pages,
                                                             @Query("maxPerPage") int maxPerPage);

    /**
     * 消费记录
     * @param pages 页码
     * @param maxPerPage 每页数量
     * @return
     */
    @GET("/")
    Observable<HttpResult<ConsumeRecordBean>> getConsumeRecordData(@Query("pages") int pages,
                                                             @Query("maxPerPage") int maxPerPage);
    /**
     * 充值接口
     * @param money  充值金额
     * @param pay_type 充值渠道
     * @return
     */
    @FormUrlEncoded
    @POST("/")
    Observable<HttpResult<PayBean>> getPayData(@Field("money") String money,
                                                        @Field("pay_type") String pay_type);
}
