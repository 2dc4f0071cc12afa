package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 一个业务区域（账号、车辆、拍卖…）的请求处理。
 * register 里用 server.on(path, this, reqCode...) 登记自己答哪些请求；
 * handle 收到 path、reqCode 和全部参数，返回回复 JSON。
 */
public interface Api {

    void register(BackendServer server);

    JSONObject handle(String path, String reqCode, Map<String, String> p);
}
