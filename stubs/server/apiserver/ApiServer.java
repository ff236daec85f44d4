/*
 * Stand-in for the app's API server (https://api.shipapp.example/), which cannot be had.
 * A small working replacement on in-memory state, for tests and the run host.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口服务替身：所有调用都发到 "/"，接口名在 method 参数里；其它路径返回服务器生成的图片和页面。
 */
public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Store store = new Store();
    private final Api api = new Api(store);
    /** 下一次调用时答以服务器错误的接口名，没有时为 null */
    private String failing;

    private ApiServer(HttpServer http) {
        this.http = http;
    }

    /** 在 127.0.0.1 上启动，port 为 0 时取任一空闲端口 */
    public static ApiServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiServer server = new ApiServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        System.out.println(start(port).baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** 测试用：验证码图片上的字符，没有该 id 时为 null */
    public String captchaCode(String captchaId) {
        synchronized (store) {
            Store.Captcha c = store.captchas.get(captchaId);
            return c == null ? null : c.code;
        }
    }

    /** 测试用：最近发出的该类型（login, register, forget_password）验证码上的字符 */
    public String lastCaptchaCode(String type) {
        synchronized (store) {
            String code = null;
            for (Store.Captcha c : store.captchas.values()) {
                if (c.type.equals(type)) code = c.code;
            }
            return code;
        }
    }

    /** 测试用：发件箱里发给该邮箱的最后一个验证码 */
    public String lastEmailCode(String email) {
        synchronized (store) {
            return store.outbox.get(email);
        }
    }

    /** 测试用：该接口的下一次调用答以服务器错误（code -1），如同那次请求失败 */
    public void failNext(String method) {
        synchronized (store) {
            failing = method;
        }
    }

    /** 测试用：内存中的数据（读或改时请对它加锁） */
    public Store state() {
        return store;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!"/".equals(path)) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path.substring(1));
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), file);
                }
                return;
            }
            Req r = parse(ex);
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (store) {
                    if (r.s("method").equals(failing)) {
                        failing = null;
                        throw new IllegalStateException("failNext " + r.s("method"));
                    }
                    data = api.call(r);
                }
                env.put("status", true);
                env.put("code", "200");
                env.put("msg", r.t("成功", "success"));
                env.put("data", data);
            } catch (Api.ApiError e) {
                env.put("status", false);
                env.put("code", e.code);
                env.put("msg", e.getMessage());
            } catch (RuntimeException e) {
                env.put("status", false);
                env.put("code", "-1");
                env.put("msg", String.valueOf(e));
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".gif")) return "image/gif";
        if (path.endsWith(".html")) return "text/html;charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** 读出查询串、表单或 multipart 中的参数 */
    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(baseUrl());
        parseQuery(ex.getRequestURI().getRawQuery(), r.params);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
            }
        }
        return r;
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(dec(k), dec(v));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        // ISO-8859-1 maps bytes one to one, so offsets in the string are offsets in the bytes.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        int pos = s.indexOf(sep);
        while (pos >= 0) {
            int start = pos + sep.length();
            if (s.startsWith("--", start)) break;
            int headEnd = s.indexOf("\r\n\r\n", start);
            int next = s.indexOf("\r\n" + sep, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = s.substring(start, headEnd);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] content = s.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=\"")) {
                r.files.put(name, content);
                r.fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** 一次请求：参数、上传的文件和基础地址 */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final String baseUrl;

        Req(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        /** 参数值，没有时为 "" */
        String s(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(s(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean en() {
            return "en".equals(s("lang"));
        }

        /** 按 lang 参数取中文或英文文字 */
        String t(String zh, String en) {
            return en() ? en : zh;
        }
    }
}
