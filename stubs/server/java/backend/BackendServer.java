package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 代替 app 的后台（merchant-api、auction-api、车型库、广告等主机）的 HTTP 服务。
 * app 用系统属性 server 把请求发到这里，保留原来的 path 和 query。
 * 按 path + reqCode（query 串或表单里的，先 query）分给各业务区域的 Api；没登记的请求回 404。
 * 运行：java -cp ... backend.BackendServer [端口，默认 8089]
 */
public class BackendServer {

    private final HttpServer mHttp;
    private final Store mStore = new Store();
    /** "path reqCode" -> Api；reqCode 为 "*" 表示该 path 不看 reqCode */
    private final Map<String, Api> mRoutes = new HashMap<>();
    /** multipart 请求（照片上传）不按表单解析，整个请求体（ISO-8859-1，字节不变）放在这个参数里 */
    public static final String MULTIPART = "multipart body";

    private BackendServer(int port) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mHttp.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        // 业务区域，每个区域一行
        add(new AccountApi(mStore));
        add(new CarDictApi(mStore));
        add(new ReportApi(mStore));
        add(new MessageApi(mStore));
        add(new CustomerApi(mStore));
        add(new VehicleApi(mStore));
        add(new ToolsApi(mStore));
        add(new AuctionApi(mStore));
        add(new WalletApi(mStore));
        add(new VehicleEntryApi(mStore));
        mHttp.createContext(VehicleEntryApi.PHOTOS, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                servePhoto(exchange);
            }
        });
    }

    private void add(Api api) {
        api.register(this);
    }

    /** 登记 path 上的 reqCode 由 api 处理；reqCode 写 "*" 表示不论 reqCode */
    public void on(String path, Api api, String... reqCodes) {
        for (String reqCode : reqCodes) {
            mRoutes.put(path + " " + reqCode, api);
        }
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.mHttp.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + mHttp.getAddress().getPort();
    }

    public void stop() {
        mHttp.stop(0);
    }

    public Store store() {
        return mStore;
    }

    /** 最后一次发给该手机号的短信验证码，没有时为 null */
    public String lastSmsCode(String phone) {
        synchronized (mStore) {
            return mStore.smsCodes.get(phone);
        }
    }

    /** 最后一次发给该手机号的邀请码，没有时为 null */
    public String lastInvitationCode(String phone) {
        synchronized (mStore) {
            String code = null;
            for (Store.Invitation inv : mStore.invitations.values()) {
                if (inv.phone.equals(phone)) {
                    code = inv.code;
                }
            }
            return code;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            params.put(MULTIPART, new String(raw, StandardCharsets.ISO_8859_1));
        } else {
            parseForm(new String(raw, StandardCharsets.UTF_8), params);
        }
        String reqCode = params.get("reqCode");

        Api api = mRoutes.get(path + " " + reqCode);
        if (api == null) {
            api = mRoutes.get(path + " *");
        }
        int status = 200;
        JSONObject reply;
        if (api == null) {
            status = 404;
            reply = Reply.fail("404", "未知请求：" + path + " reqCode=" + reqCode);
        } else {
            try {
                synchronized (mStore) {
                    reply = api.handle(path, reqCode, params);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply = Reply.fail("500", "后台异常：" + e);
            }
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " reqCode=" + reqCode + " -> " + status
                + " " + (reply.containsKey("errCode") ? "errCode=" + reply.get("errCode") : "code=" + reply.get("code")));

        // 同一列表在回复里出现两次时照样写出，不用 $ref
        byte[] bytes = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** 上传过的照片原样发回，没有时 404 */
    private void servePhoto(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(VehicleEntryApi.PHOTOS.length());
        VehicleEntries.Photo photo;
        synchronized (mStore) {
            photo = mStore.entries.photos.get(name);
        }
        byte[] bytes = photo == null ? new byte[0] : photo.bytes;
        if (photo != null) {
            exchange.getResponseHeaders().set("Content-Type", photo.contentType);
        }
        exchange.sendResponseHeaders(photo == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** a=1&b=2 形式（UTF-8）；同名参数只取第一个 */
    private static void parseForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            key = URLDecoder.decode(key, StandardCharsets.UTF_8);
            value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            if (!params.containsKey(key)) {
                params.put(key, value);
            }
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer server = start(port);
        System.out.println("BackendServer 已启动：" + server.url());
    }
}
