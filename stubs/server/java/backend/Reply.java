package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * 回复的小工具。商户接口成功 errCode "0"，失败为非 0 的 errCode 加界面上显示的中文 message。
 */
public class Reply {

    public static JSONObject ok(String message) {
        JSONObject json = new JSONObject(true);
        json.put("errCode", "0");
        json.put("message", message);
        return json;
    }

    public static JSONObject fail(String errCode, String message) {
        JSONObject json = new JSONObject(true);
        json.put("errCode", errCode);
        json.put("message", message);
        return json;
    }

    /** 参数缺失 */
    public static JSONObject missing(String name) {
        return fail("3", "参数错误：缺少" + name);
    }

    public static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
