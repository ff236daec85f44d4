/*
 * Stand-in for the app's API server: its in-memory store (accounts, address books, orders,
 * messages, records, files) and the reference data read from apiserver/data.json.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器内存数据。测试可直接读改这些列表（先对本对象加锁）。
 */
public class Store {
    /** 参考数据：lines, provinces, cities, towns, us_states, categories, brands, goods_names, barcodes, articles, version, service_html */
    public final JsonObject ref;
    public final List<User> users = new ArrayList<>();
    /** token -> uid */
    public final Map<String, String> tokens = new HashMap<>();
    public final List<Sender> senders = new ArrayList<>();
    public final List<Recipient> recipients = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Recharge> recharges = new ArrayList<>();
    public final List<Consume> consumes = new ArrayList<>();
    /** 服务器提供的文件：路径（不带开头的 /） -> 内容 */
    public final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Captcha> captchas = new LinkedHashMap<>();
    final Map<String, EmailCode> emailCodes = new HashMap<>();
    /** 发件箱：邮箱 -> 最后发出的验证码 */
    final Map<String, String> outbox = new HashMap<>();
    private int seq = 1000;

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/apiserver/data.json"), StandardCharsets.UTF_8)) {
            ref = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("apiserver/data.json not on the classpath", e);
        }
        files.put("service.html", ref.get("service_html").getAsString().getBytes(StandardCharsets.UTF_8));
    }

    /** 新的数字 id */
    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public User user(String uid) {
        for (User u : users) if (u.uid.equals(uid)) return u;
        return null;
    }

    public User userByName(String username) {
        for (User u : users) if (u.username.equalsIgnoreCase(username)) return u;
        return null;
    }

    public Order order(String orderId) {
        for (Order o : orders) if (o.order_id.equals(orderId)) return o;
        return null;
    }

    /** 参考数据中 id 对应的线路，没有时为 null */
    public JsonObject line(String id) {
        for (JsonElement e : ref.getAsJsonArray("lines")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** 二级类目 id 对应的 {一级类目, 二级类目（带 rate）}，没有时为 null */
    public JsonObject[] category(String id) {
        for (JsonElement c : ref.getAsJsonArray("categories")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("second")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return new JsonObject[]{c.getAsJsonObject(), s.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** 测试用：把一笔充值记为已支付并加到余额 */
    public void pay(String orderNo) {
        for (Recharge r : recharges) {
            if (r.order_no.equals(orderNo) && !r.paid) {
                r.paid = true;
                User u = user(r.uid);
                u.balance = u.balance.add(new BigDecimal(r.cost));
            }
        }
    }

    public static class User {
        public String uid, username;
        /** 密码的大写 MD5 */
        public String password;
        /** "0" 未认证或审核中, "1" 已认证, "2" 未通过 */
        public String is_identify = "0";
        /** "0" 未完善, "1" 已完善 */
        public String is_improve = "0";
        public BigDecimal balance = new BigDecimal("0.00");
        public final Map<String, String> profile = new LinkedHashMap<>();
    }

    /** 发件人；Gson 直接输出为 SenderSelectItem */
    public static class Sender {
        public String id, name, tel, country, state, city, street, postal_code;
        public boolean is_default;
        public transient String uid;

        Sender copy() {
            Sender s = new Sender();
            s.id = id; s.name = name; s.tel = tel; s.country = country; s.state = state;
            s.city = city; s.street = street; s.postal_code = postal_code; s.is_default = is_default; s.uid = uid;
            return s;
        }
    }

    /** 收件人；Gson 直接输出为 RecipientSelectItem */
    public static class Recipient {
        public String id, name, cre_type, cre_num, tel, province, city, town, address, postal_code;
        public transient String uid, line_id;
    }

    public static class Order {
        public String order_id, order_no, uid, line_id, upload_type, front_idcard_photo, back_idcard_photo;
        /** "1" 待处理, "2" 运输中, "3" 已完成 */
        public String order_status = "1";
        public Sender sender;
        public Recipient receiver;
        /** 客户端提交的 goods_list（GoodsItemBean 的 JSON 数组） */
        public String goods_list;
        /** 税费合计，两位小数 */
        public String total;
        public String create_time;
        /** 物流记录，按时间先后 */
        public final List<Logistic> logistics = new ArrayList<>();
    }

    public static class Logistic {
        public String ex_content, ex_time;

        public Logistic(String ex_content, String ex_time) {
            this.ex_content = ex_content;
            this.ex_time = ex_time;
        }
    }

    public static class Message {
        public String id, title, content, time;
        public transient String uid;
    }

    /** 充值；paid 为 false 时不出现在记录里 */
    public static class Recharge {
        public String pay_type, order_no, time, cost;
        public transient String uid;
        public transient boolean paid;
    }

    /** 消费记录：cost_type 0/1 支出，2 收入 */
    public static class Consume {
        public int cost_type;
        public String cost, pay_no, mk_no, time;
        public transient String uid;
    }

    static class Captcha {
        String id, type, code;
    }

    static class EmailCode {
        String id, email, type, code;
    }
}
