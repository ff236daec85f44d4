/*
 * Stand-in for the app's API server: one handler per API method the app calls (net/ApiWrapper),
 * working on the in-memory Store.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer.Req;
import apiserver.Store.Order;
import apiserver.Store.Recipient;
import apiserver.Store.Sender;
import apiserver.Store.User;

/**
 * 接口实现：按 method 分发，返回 data（成功时不为 null），出错时抛 ApiError。
 */
class Api {
    /** 接口错误：code 和给用户看的 msg */
    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final int PAGE = 15;
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Pattern PHONE = Pattern.compile("(?<!\\d)1\\d{10}(?!\\d)");
    private static final Pattern LABEL = Pattern.compile(
            "^(收件人|收货人|姓名|联系人|电话|手机号?|详细地址|地址|name|tel|phone|mobile|address)[:：]?", Pattern.CASE_INSENSITIVE);
    private static final Pattern PERSON = Pattern.compile("[\\p{IsHan}·]{2,6}|[A-Za-z][A-Za-z .'-]{1,29}");
    private final SecureRandom random = new SecureRandom();
    private final Store st;

    Api(Store st) {
        this.st = st;
    }

    Object call(Req r) {
        String method = r.s("method");
        switch (method) {
            case "app.v1.auth.Verify": return verify(r);
            case "app.v1.auth.login": return login(r);
            case "app.v1.auth.CheckRegisterNext": return checkRegisterNext(r);
            case "app.v1.auth.SendEmail": return sendEmail(r);
            case "app.v1.auth.Register": return register(r);
            case "app.v1.auth.ForgetPasswordNext": return forgetPasswordNext(r);
            case "app.v1.auth.VerifyEmailCode": checkEmailCode(r, r.s("email"), "forget_password"); return m();
            case "app.v1.auth.SetPassword": return setPassword(r);
            case "app.v1.auth.ModifyPassword": return modifyPassword(r);
            case "app.v1.auth.Logout": user(r); st.tokens.remove(r.s("token")); return m();
            case "app.v1.auth.ImprovePersonalInfo": return improvePersonalInfo(r);
            case "app.v1.auth.Article": return article(r);
            case "app.v1.user.userInfo": {
                User u = user(r);
                return m("is_identify", u.is_identify, "is_improve", u.is_improve, "remaining_sum", money(u.balance));
            }
            case "app.v1.user.orderRequestPay": return requestPay(r);
            case "app.v1.user.rechargeRecord": return rechargeRecord(r);
            case "app.v1.user.consumeList": return consumeList(r);
            case "app.v1.user.pushList": return pushList(r);
            case "app.v1.user.customerServiceUrl": return m("url", r.baseUrl + "service.html");
            case "app.v1.user.updateVersion": return updateVersion(r);
            case "app.v1.Sender.SenderSelect": return senderSelect(r);
            case "app.v1.Sender.SenderAdd": return senderSave(r, new Sender());
            case "app.v1.Sender.senderUpdate": return senderSave(r, sender(r));
            case "app.v1.Sender.senderDelete": st.senders.remove(sender(r)); return m();
            case "app.v1.Sender.SenderFind": return sender(r);
            case "app.v1.Recipient.RecipientSelect": return recipientSelect(r);
            case "app.v1.Recipient.RecipientAdd": return recipientSave(r, new Recipient());
            case "app.v1.Recipient.RecipientUpdate": return recipientSave(r, recipient(r));
            case "app.v1.Recipient.RecipientDelete": st.recipients.remove(recipient(r)); return m();
            case "app.v1.Recipient.RecipientFind":
            case "app.v1.Recipient.RecipientClick": return recipient(r);
            case "app.v1.Zone.EnZoneSelect": return m("state_list", st.ref.get("us_states"));
            case "app.v1.Zone.ZhZoneSelect":
                return m("province_list", st.ref.get("provinces"), "city_list", st.ref.get("cities"),
                        "town_list", st.ref.get("towns"));
            case "app.v1.Zone.AddrAnalysis": return addrAnalysis(r);
            case "app.v1.order.GetCategoryUnit": return categoryUnit(r);
            case "app.v1.order.BrandList": return nameList(r, "brands", "brand_name");
            case "app.v1.order.GoodsNameList": return nameList(r, "goods_names", "goods_name");
            case "app.v1.order.AutoEntryGoods": return autoEntryGoods(r);
            case "app.v1.order.TaxCounts": {
                user(r);
                line(r, "link_id");
                return m("total", tax(r, array(r, r.s("goodslist")), "cid"));
            }
            case "app.v1.order.orderIndex": {
                User u = user(r);
                Sender def = null;
                for (Sender s : st.senders) if (s.uid.equals(u.uid) && s.is_default) def = s;
                return m("line", lines(r), "sender", def);
            }
            case "app.v1.order.orderAdd": return orderAdd(r);
            case "app.v1.order.orderUpdate": return orderUpdate(r);
            case "app.v1.order.orderEditIndex": return orderEditIndex(r);
            case "app.v1.order.DeleteOrder": return deleteOrder(r);
            case "app.v1.order.OrderQuery": return orderQuery(r);
            case "app.v1.order.OrderDetails": return detail(r, order(r));
            case "app.v1.order.LogisticsDetails": {
                Order o = order(r);
                List<Store.Logistic> list = new ArrayList<>(o.logistics);
                Collections.reverse(list);
                return m("order_no", o.order_no, "list", list);
            }
            case "app.v1.order.DisplayVoucher": return voucher(r);
            case "app.v1.upload.uploadImage": return uploadImage(r);
            default:
                throw fail(r, "未知接口: " + method, "Unknown method: " + method);
        }
    }

    // ---- 账号 ----

    private Object verify(Req r) {
        String type = r.s("type");
        if (!Arrays.asList("login", "register", "forget_password").contains(type)) {
            throw fail(r, "验证码类型错误", "Unknown captcha type");
        }
        Store.Captcha c = new Store.Captcha();
        c.id = st.nextId();
        c.type = type;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        c.code = code.toString();
        st.captchas.put(c.id, c);
        st.files.put("captcha/" + c.id + ".png", Images.captcha(c.code));
        return m("src", r.baseUrl + "captcha/" + c.id + ".png", "id", c.id);
    }

    /** 校验图片验证码（不区分大小写）；用过或填错的验证码作废，CheckRegisterNext 通过时保留（Register 还会带上它） */
    private void checkCaptcha(Req r, String type, boolean consume) {
        Store.Captcha c = st.captchas.get(r.s("code_id"));
        boolean ok = c != null && c.type.equals(type) && c.code.equalsIgnoreCase(r.s("verify_code"));
        if (c != null && (consume || !ok)) {
            st.captchas.remove(c.id);
            st.files.remove("captcha/" + c.id + ".png");
        }
        if (!ok) throw fail(r, "图片验证码错误", "Wrong captcha code");
    }

    private Object login(Req r) {
        checkCaptcha(r, "login", true);
        User u = st.userByName(r.s("account"));
        if (u == null) throw new ApiError("-2036", r.t("该账号未注册", "This account is not registered"));
        if (!u.password.equalsIgnoreCase(r.s("password"))) throw fail(r, "账号或密码错误", "Wrong account or password");
        return userBean(u);
    }

    private Map<String, Object> userBean(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.uid);
        return m("uid", u.uid, "username", u.username, "token", token, "is_identify", u.is_identify,
                "is_improve", u.is_improve);
    }

    private Object checkRegisterNext(Req r) {
        String email = r.s("account");
        checkEmail(r, email);
        need(r, "password");
        checkRead(r);
        checkCaptcha(r, "register", false);
        if (st.userByName(email) != null) throw fail(r, "该邮箱已注册", "This email is already registered");
        return m("email_code_id", mail(email, "register"));
    }

    private Object sendEmail(Req r) {
        String email = r.s("account"), type = r.s("type");
        checkEmail(r, email);
        if ("register".equals(type)) {
            if (st.userByName(email) != null) throw fail(r, "该邮箱已注册", "This email is already registered");
        } else if ("forget_password".equals(type)) {
            if (st.userByName(email) == null) throw new ApiError("-2036", r.t("该账号未注册", "This account is not registered"));
        } else {
            throw fail(r, "类型错误", "Unknown type");
        }
        return m("id", mail(email, type));
    }

    /** 生成 6 位邮箱验证码放进发件箱，返回它的 id */
    private String mail(String email, String type) {
        Store.EmailCode c = new Store.EmailCode();
        c.id = st.nextId();
        c.email = email;
        c.type = type;
        c.code = String.format("%06d", random.nextInt(1000000));
        st.emailCodes.put(c.id, c);
        st.outbox.put(email, c.code);
        return c.id;
    }

    private Store.EmailCode checkEmailCode(Req r, String email, String type) {
        Store.EmailCode c = st.emailCodes.get(r.s("email_code_id"));
        if (c == null || !c.type.equals(type) || !c.email.equalsIgnoreCase(email) || !c.code.equals(r.s("email_code"))) {
            throw fail(r, "邮箱验证码错误", "Wrong email verification code");
        }
        return c;
    }

    private Object register(Req r) {
        String email = r.s("account");
        Store.EmailCode c = checkEmailCode(r, email, "register");
        need(r, "password");
        checkRead(r);
        if (st.userByName(email) != null) throw fail(r, "该邮箱已注册", "This email is already registered");
        st.emailCodes.remove(c.id);
        st.captchas.remove(r.s("code_id"));
        User u = new User();
        u.uid = st.nextId();
        u.username = email;
        // Register alone sends the password text; store the upper-case MD5 that login sends
        u.password = md5(r.s("password"));
        st.users.add(u);
        return userBean(u);
    }

    private Object forgetPasswordNext(Req r) {
        String email = r.s("email");
        checkCaptcha(r, "forget_password", true);
        if (st.userByName(email) == null) throw new ApiError("-2036", r.t("该账号未注册", "This account is not registered"));
        return m("id", mail(email, "forget_password"));
    }

    private Object setPassword(Req r) {
        Store.EmailCode c = checkEmailCode(r, r.s("email"), "forget_password");
        need(r, "password");
        User u = st.userByName(r.s("email"));
        if (u == null) throw new ApiError("-2036", r.t("该账号未注册", "This account is not registered"));
        u.password = r.s("password").toUpperCase();
        st.emailCodes.remove(c.id);
        return m();
    }

    private Object modifyPassword(Req r) {
        User u = user(r);
        need(r, "new_password");
        if (!u.password.equalsIgnoreCase(r.s("old_password"))) throw fail(r, "原密码错误", "Wrong old password");
        u.password = r.s("new_password").toUpperCase();
        return m();
    }

    private Object improvePersonalInfo(Req r) {
        User u = user(r);
        need(r, "first_name", "last_name", "mobile", "certificate_type", "certificate_number", "idcard_photo");
        checkRead(r);
        for (String k : new String[]{"first_name", "last_name", "mobile", "country", "province", "city", "address",
                "certificate_type", "certificate_number", "idcard_photo"}) {
            u.profile.put(k, r.s(k));
        }
        u.is_improve = "1";
        u.is_identify = "0";
        return m();
    }

    private Object article(Req r) {
        JsonObject a = st.ref.getAsJsonObject("articles").getAsJsonObject(r.s("type"));
        if (a == null) throw fail(r, "文章不存在", "No such article");
        String content = text(a, "content", r);
        for (String k : new String[]{"first_name", "last_name", "mobile", "country", "province", "city", "address",
                "certificate_number"}) {
            content = content.replace("{" + k + "}", html(r.s(k)));
        }
        return m("title", text(a, "title", r), "content", content);
    }

    private Object updateVersion(Req r) {
        JsonObject v = st.ref.getAsJsonObject("version");
        return m("version_code", v.get("version_code").getAsInt(), "version_name", str(v, "version_name"),
                "content", text(v, "content", r), "url", r.baseUrl + str(v, "url"));
    }

    // ---- 余额、记录、消息 ----

    private Object requestPay(Req r) {
        User u = user(r);
        BigDecimal money;
        try {
            money = new BigDecimal(r.s("money")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0) throw fail(r, "请输入正确的金额", "Enter a valid amount");
        if (!Arrays.asList("alipay", "wechat", "paypal").contains(r.s("pay_type"))) {
            throw fail(r, "不支持的支付方式", "Unsupported payment method");
        }
        Store.Recharge rc = new Store.Recharge();
        rc.uid = u.uid;
        rc.order_no = "R" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + st.nextId();
        rc.pay_type = r.s("pay_type");
        rc.cost = money.toPlainString();
        rc.time = Store.now();
        st.recharges.add(rc);
        return m("bill_str", "app_id=YOUR_APP_ID&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + rc.order_no
                + "&total_amount=" + rc.cost + "&subject=Recharge");
    }

    private Object rechargeRecord(Req r) {
        User u = user(r);
        List<Store.Recharge> list = new ArrayList<>();
        for (Store.Recharge rc : st.recharges) if (rc.uid.equals(u.uid) && rc.paid) list.add(0, rc);
        list.sort(Comparator.comparing((Store.Recharge rc) -> rc.time).reversed());
        return m("pay_list", byMonth(list, page(list, r.i("pages", 1), r.i("maxPerPage", PAGE)),
                rc -> rc.time, rc -> new BigDecimal(rc.cost)));
    }

    private Object consumeList(Req r) {
        User u = user(r);
        List<Store.Consume> list = new ArrayList<>();
        for (Store.Consume c : st.consumes) if (c.uid.equals(u.uid)) list.add(0, c);
        list.sort(Comparator.comparing((Store.Consume c) -> c.time).reversed());
        return m("pay_list", byMonth(list, page(list, r.i("pages", 1), r.i("maxPerPage", PAGE)),
                c -> c.time, c -> c.cost_type == 2 ? new BigDecimal(c.cost) : new BigDecimal(c.cost).negate()));
    }

    /** 按年月分组本页：[{year, month, count_cost, list}]，count_cost 为该月全部记录之和；time 形如 yyyy-MM-dd HH:mm:ss */
    private static <T> List<Map<String, Object>> byMonth(List<T> all, List<T> items, Function<T, String> time, Function<T, BigDecimal> amount) {
        Map<String, BigDecimal> totals = new HashMap<>();
        for (T t : all) totals.merge(time.apply(t).substring(0, 7), amount.apply(t), BigDecimal::add);
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> cur = null;
        List<T> curList = null;
        for (T t : items) {
            String year = time.apply(t).substring(0, 4), month = time.apply(t).substring(5, 7);
            if (cur == null || !year.equals(cur.get("year")) || !month.equals(cur.get("month"))) {
                curList = new ArrayList<>();
                cur = m("year", year, "month", month, "count_cost", money(totals.get(year + "-" + month)), "list", curList);
                out.add(cur);
            }
            curList.add(t);
        }
        return out;
    }

    private Object pushList(Req r) {
        User u = user(r);
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message msg : st.messages) if (msg.uid.equals(u.uid)) list.add(0, msg);
        return m("list", page(list, r.i("pages", 1), r.i("maxperpage", PAGE)));
    }

    // ---- 地址簿 ----

    private Sender sender(Req r) {
        User u = user(r);
        for (Sender s : st.senders) if (s.uid.equals(u.uid) && s.id.equals(r.s("sender_id"))) return s;
        throw fail(r, "发件人不存在", "No such sender");
    }

    private Object senderSelect(Req r) {
        User u = user(r);
        List<Sender> list = new ArrayList<>();
        for (Sender s : st.senders) {
            if (s.uid.equals(u.uid) && matches(r.s("content"), s.name, s.tel)) list.add(0, s);
        }
        list.sort(Comparator.comparing((Sender s) -> !s.is_default));
        return m("sender_list", page(list, r.i("page", 1), PAGE));
    }

    private Object senderSave(Req r, Sender s) {
        User u = user(r);
        need(r, "name", "tel", "state", "city", "street", "postal_code");
        if (s.id == null) {
            s.id = st.nextId();
            s.uid = u.uid;
            st.senders.add(s);
        }
        s.name = r.s("name");
        s.tel = r.s("tel");
        s.country = r.s("country").isEmpty() ? "U.S.A" : r.s("country");
        s.state = r.s("state");
        s.city = r.s("city");
        s.street = r.s("street");
        s.postal_code = r.s("postal_code");
        s.is_default = "1".equals(r.s("is_default"));
        if (s.is_default) {
            for (Sender o : st.senders) if (o.uid.equals(u.uid) && o != s) o.is_default = false;
        }
        return m();
    }

    private Recipient recipient(Req r) {
        User u = user(r);
        for (Recipient x : st.recipients) if (x.uid.equals(u.uid) && x.id.equals(r.s("recipient_id"))) return x;
        throw fail(r, "收件人不存在", "No such recipient");
    }

    private Object recipientSelect(Req r) {
        User u = user(r);
        List<Recipient> list = new ArrayList<>();
        for (Recipient x : st.recipients) {
            if (x.uid.equals(u.uid) && (r.s("line_id").isEmpty() || r.s("line_id").equals(x.line_id))
                    && matches(r.s("content"), x.name, x.tel)) {
                list.add(0, x);
            }
        }
        return m("recipient_list", page(list, r.i("page", 1), PAGE));
    }

    private Object recipientSave(Req r, Recipient x) {
        User u = user(r);
        JsonObject line = line(r, "line_id");
        need(r, "name", "tel", "province", "city", "town", "address");
        if (line.get("input_idno").getAsInt() == 1) need(r, "cre_num");
        if (x.id == null) {
            x.id = st.nextId();
            x.uid = u.uid;
            st.recipients.add(x);
        }
        x.line_id = r.s("line_id");
        x.name = r.s("name");
        x.cre_type = r.s("cre_type").isEmpty() ? "ID" : r.s("cre_type");
        x.cre_num = r.s("cre_num");
        x.tel = r.s("tel");
        x.province = r.s("province");
        x.city = r.s("city");
        x.town = r.s("town");
        x.address = r.s("address");
        x.postal_code = r.s("postal_code");
        return m();
    }

    // ---- 地区 ----

    /** 从粘贴的文字中找出省市区、姓名和 11 位手机号 */
    private Object addrAnalysis(Req r) {
        user(r);
        String text = r.s("address");
        Matcher pm = PHONE.matcher(text);
        String tel = pm.find() ? pm.group() : "";
        if (!tel.isEmpty()) text = text.replace(tel, " ");
        JsonObject town = findZone("towns", text, false), city, prov;
        city = town != null ? zone("cities", town.get("pid").getAsInt()) : findZone("cities", text, true);
        prov = city != null ? zone("provinces", city.get("pid").getAsInt()) : findZone("provinces", text, true);
        String name = "", addr = "";
        int zoneToken = -1;
        String[] tokens = text.split("[\\s,，;；]+");
        for (int i = 0; i < tokens.length; i++) {
            String tok = LABEL.matcher(tokens[i]).replaceFirst("").trim();
            if (tok.isEmpty()) continue;
            int end = Math.max(endOf(tok, prov, true), Math.max(endOf(tok, city, true), endOf(tok, town, false)));
            if (zoneToken < 0 && end >= 0) {
                zoneToken = i;
                addr = tok.substring(end);
            } else if (name.isEmpty() && PERSON.matcher(tok).matches()) {
                name = tok;
            } else if (zoneToken >= 0) {
                addr += tok;
            }
        }
        JsonObject codeOf = town != null ? town : city;
        return m("name", name, "tel", tel, "addrinfo", m("province", prov == null ? "" : str(prov, "name"),
                "city", city == null ? "" : str(city, "name"), "town", town == null ? "" : str(town, "name"),
                "addr", addr, "postal_code", codeOf == null ? "" : str(codeOf, "code")));
    }

    private JsonObject findZone(String list, String text, boolean shortName) {
        for (JsonElement e : st.ref.getAsJsonArray(list)) {
            if (endOf(text, e.getAsJsonObject(), shortName) >= 0) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject zone(String list, int id) {
        for (JsonElement e : st.ref.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** 地区名（或去掉省/市/区/县的简称）在 text 中最后出现处的结尾，找不到为 -1 */
    private static int endOf(String text, JsonObject zone, boolean shortName) {
        if (zone == null) return -1;
        String name = str(zone, "name");
        int i = text.lastIndexOf(name);
        if (i >= 0) return i + name.length();
        if (shortName && name.length() > 2 && "省市区县".indexOf(name.charAt(name.length() - 1)) >= 0) {
            String s = name.substring(0, name.length() - 1);
            i = text.lastIndexOf(s);
            if (i >= 0) return i + s.length();
        }
        return -1;
    }

    // ---- 商品 ----

    private Object categoryUnit(Req r) {
        user(r);
        line(r, "line_id");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.ref.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            List<Object> second = new ArrayList<>();
            for (JsonElement se : c.getAsJsonArray("second")) {
                JsonObject s = se.getAsJsonObject();
                second.add(m("id", str(s, "id"), "fid", str(c, "id"), "cat_name", text(s, "cat_name", r),
                        "hs_code", str(s, "hs_code"), "unit", m("spec_unit", s.get("spec_unit"), "num_unit", s.get("num_unit"))));
            }
            out.add(m("id", str(c, "id"), "fid", "0", "cat_name", text(c, "cat_name", r), "hs_code", str(c, "hs_code"),
                    "second_cate", second));
        }
        return m("cate_unit", out);
    }

    /** 品牌或品名搜索（包含关键字，不区分大小写），rows 条一页 */
    private Object nameList(Req r, String list, String key) {
        user(r);
        String q = r.s(key).toLowerCase();
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.ref.getAsJsonArray(list)) {
            if (e.getAsString().toLowerCase().contains(q)) out.add(m(key, e.getAsString()));
        }
        return m("list", page(out, r.i("page", 1), r.i("rows", PAGE)));
    }

    /** 条码识别；不认识的条码只回条码本身（客户端提示手动填写） */
    private Object autoEntryGoods(Req r) {
        user(r);
        line(r, "line_id");
        for (JsonElement e : st.ref.getAsJsonArray("barcodes")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "barcode").equals(r.s("barcode"))) {
                JsonObject[] cat = st.category(str(b, "category_two"));
                return m("barcode", str(b, "barcode"), "category_one", str(cat[0], "id"),
                        "category_one_name", text(cat[0], "cat_name", r), "category_two", str(cat[1], "id"),
                        "category_two_name", text(cat[1], "cat_name", r), "brand_name", str(b, "brand_name"),
                        "goods_name", str(b, "goods_name"), "spec_unit", str(b, "spec_unit"), "is_suit", b.get("is_suit").getAsInt());
            }
        }
        return m("barcode", r.s("barcode"), "category_one", "", "category_one_name", "", "category_two", "",
                "category_two_name", "", "brand_name", "", "goods_name", "", "spec_unit", "", "is_suit", 0);
    }

    /** 税费 = Σ 数量 × 单价 × 类目税率，两位小数 */
    private String tax(Req r, JsonArray goods, String cidKey) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            JsonObject[] cat = st.category(str(g, cidKey));
            if (cat == null) throw fail(r, "商品类目不存在", "Unknown goods category");
            try {
                total = total.add(new BigDecimal(str(g, "number")).multiply(new BigDecimal(str(g, "price")))
                        .multiply(cat[1].get("rate").getAsBigDecimal()));
            } catch (NumberFormatException ex) {
                throw fail(r, "商品数量或价格有误", "Invalid goods number or price");
            }
        }
        return money(total);
    }

    // ---- 订单 ----

    private Order order(Req r) {
        User u = user(r);
        Order o = st.order(r.s("order_id"));
        if (o == null || !o.uid.equals(u.uid)) throw fail(r, "订单不存在", "No such order");
        return o;
    }

    private Object orderAdd(Req r) {
        User u = user(r);
        Order o = new Order();
        fillOrder(r, o);
        o.order_id = st.nextId();
        o.order_no = "NV" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.order_id;
        o.uid = u.uid;
        o.create_time = Store.now();
        o.logistics.add(new Store.Logistic(r.t("订单已提交，等待处理", "Order placed, waiting to be processed"), o.create_time));
        st.orders.add(o);
        Store.Message msg = new Store.Message();
        msg.id = st.nextId();
        msg.uid = u.uid;
        msg.title = r.t("下单成功", "Order placed");
        msg.content = r.t("您的订单 " + o.order_no + " 已提交。", "Your order " + o.order_no + " has been placed.");
        msg.time = o.create_time;
        st.messages.add(msg);
        return detail(r, o);
    }

    private Object orderUpdate(Req r) {
        Order o = order(r);
        if (!"1".equals(o.order_status)) throw fail(r, "只能修改待处理的订单", "Only pending orders can be changed");
        fillOrder(r, o);
        return detail(r, o);
    }

    /** 检查并写入 orderAdd/orderUpdate 的字段 */
    private void fillOrder(Req r, Order o) {
        JsonObject line = line(r, "line_id");
        need(r, "send_name", "send_tel", "rec_name", "rec_tel", "rec_province", "rec_city", "rec_town", "rec_address", "goods_list");
        if (line.get("input_idno").getAsInt() == 1) need(r, "rec_cre_num");
        String uploadType = r.s("upload_type").isEmpty() ? "addressee" : r.s("upload_type");
        if (line.get("member_sfpic_state").getAsInt() == 1 && "sender".equals(uploadType)) {
            need(r, "front_idcard_photo", "back_idcard_photo");
        }
        JsonArray goods = array(r, r.s("goods_list"));
        if (goods.size() == 0) throw fail(r, "请添加商品", "Add at least one item");
        o.total = tax(r, goods, "category_two");
        o.line_id = r.s("line_id");
        o.upload_type = uploadType;
        o.front_idcard_photo = r.s("front_idcard_photo");
        o.back_idcard_photo = r.s("back_idcard_photo");
        o.goods_list = r.s("goods_list");
        Sender s = new Sender();
        s.name = r.s("send_name");
        s.tel = r.s("send_tel");
        s.country = r.s("send_country");
        s.state = r.s("send_state");
        s.city = r.s("send_city");
        s.street = r.s("send_street");
        s.postal_code = r.s("send_postal_code");
        o.sender = s;
        Recipient x = new Recipient();
        x.name = r.s("rec_name");
        x.cre_type = r.s("rec_cre_type").isEmpty() ? "ID" : r.s("rec_cre_type");
        x.cre_num = r.s("rec_cre_num");
        x.tel = r.s("rec_tel");
        x.province = r.s("rec_province");
        x.city = r.s("rec_city");
        x.town = r.s("rec_town");
        x.address = r.s("rec_address");
        x.postal_code = r.s("rec_postal_code");
        o.receiver = x;
    }

    private Map<String, Object> detail(Req r, Order o) {
        return m("order_id", o.order_id, "order_no", o.order_no, "order_status", o.order_status,
                "line_name", lineName(r, o), "create_time", o.create_time, "total", o.total, "sender", o.sender,
                "receiver", o.receiver, "goodsList", new JsonParser().parse(o.goods_list));
    }

    private Object orderEditIndex(Req r) {
        Order o = order(r);
        JsonObject line = st.line(o.line_id);
        return m("line", lines(r), "curr_line_info", line == null ? null : lineBean(r, line), "sender", o.sender,
                "receiver", o.receiver, "upload_type", o.upload_type, "total", o.total,
                "id_img", m("front_id_img", o.front_idcard_photo, "back_id_img", o.back_idcard_photo),
                "goodsList", new JsonParser().parse(o.goods_list), "order_id", o.order_id);
    }

    private Object deleteOrder(Req r) {
        Order o = order(r);
        if ("2".equals(o.order_status)) throw fail(r, "运输中的订单不能删除", "Orders in transit cannot be deleted");
        st.orders.remove(o);
        return m();
    }

    /** order_status "1" 待处理, "2" 运输中, "3" 已完成；其它值查全部 */
    private Object orderQuery(Req r) {
        User u = user(r);
        String status = r.s("order_status");
        boolean all = !Arrays.asList("1", "2", "3").contains(status);
        List<Object> list = new ArrayList<>();
        for (Order o : st.orders) {
            if (o.uid.equals(u.uid) && (all || status.equals(o.order_status))) {
                list.add(0, m("order_id", o.order_id, "order_no", o.order_no, "order_status", o.order_status,
                        "line_name", lineName(r, o), "send_name", o.sender.name, "rec_name", o.receiver.name,
                        "total", o.total, "create_time", o.create_time));
            }
        }
        return m("list", page(list, r.i("pages", 1), r.i("maxperpage", PAGE)));
    }

    private Object voucher(Req r) {
        Order o = order(r);
        String bar = "voucher/" + o.order_no + "-bar.png", qr = "voucher/" + o.order_no + "-qr.png";
        if (!st.files.containsKey(bar)) {
            st.files.put(bar, Images.barCode(o.order_no));
            st.files.put(qr, Images.qrCode(o.order_no));
        }
        Sender s = o.sender;
        Recipient x = o.receiver;
        return m("barCodeUrl", r.baseUrl + bar, "qrCodeUrl", r.baseUrl + qr, "order_no", o.order_no,
                "sender", s.name + " " + s.tel + ", " + s.street + ", " + s.city + ", " + s.state + " " + s.postal_code
                        + ", " + s.country,
                "receiver", x.name + " " + x.tel + ", " + x.province + x.city + x.town + x.address + " " + x.postal_code);
    }

    private Object uploadImage(Req r) {
        user(r);
        byte[] bytes = r.files.get("filename");
        if (bytes == null || bytes.length == 0) throw fail(r, "没有上传文件", "No file uploaded");
        String name = r.fileNames.get("filename"), ext = "png";
        if (name != null && name.matches(".*\\.[A-Za-z0-9]{1,5}")) ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String path = "upload/" + st.nextId() + "." + ext;
        st.files.put(path, bytes);
        return m("path", r.baseUrl + path);
    }

    // ---- 线路与工具 ----

    private JsonObject line(Req r, String param) {
        JsonObject line = st.line(r.s(param));
        if (line == null) throw fail(r, "线路不存在", "No such transit line");
        return line;
    }

    private List<Object> lines(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.ref.getAsJsonArray("lines")) out.add(lineBean(r, e.getAsJsonObject()));
        return out;
    }

    private static Map<String, Object> lineBean(Req r, JsonObject line) {
        return m("id", str(line, "id"), "line_name", text(line, "line_name", r),
                "input_idno", line.get("input_idno").getAsInt(), "member_sfpic_state", line.get("member_sfpic_state").getAsInt());
    }

    private String lineName(Req r, Order o) {
        JsonObject line = st.line(o.line_id);
        return line == null ? "" : text(line, "line_name", r);
    }

    private User user(Req r) {
        String uid = st.tokens.get(r.s("token"));
        User u = uid == null ? null : st.user(uid);
        if (u == null) throw new ApiError("-2008", r.t("请先登录", "Please log in"));
        return u;
    }

    private static void need(Req r, String... names) {
        for (String n : names) {
            if (r.s(n).isEmpty()) throw fail(r, "缺少参数: " + n, "Missing parameter: " + n);
        }
    }

    private static void checkEmail(Req r, String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(r, "请输入正确的邮箱", "Enter a valid email address");
    }

    private static void checkRead(Req r) {
        if (!"1".equals(r.s("is_read"))) throw fail(r, "请阅读并同意协议", "Please read and accept the agreement");
    }

    private static JsonArray array(Req r, String json) {
        try {
            return new JsonParser().parse(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail(r, "商品列表格式错误", "Invalid goods list");
        }
    }

    private static boolean matches(String q, String... fields) {
        if (q.isEmpty()) return true;
        for (String f : fields) if (f != null && f.toLowerCase().contains(q.toLowerCase())) return true;
        return false;
    }

    /** 1 起的页码 */
    private static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) size = PAGE;
        int from = Math.min(Math.max(page - 1, 0) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static ApiError fail(Req r, String zh, String en) {
        return new ApiError("-1", r.t(zh, en));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** 参考数据中的文字，英文请求时取 key_en（有的话） */
    private static String text(JsonObject o, String key, Req r) {
        return r.en() && o.has(key + "_en") ? str(o, key + "_en") : str(o, key);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
