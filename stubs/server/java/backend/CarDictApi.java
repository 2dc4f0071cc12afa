package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 品牌、车系、车型字典（原为固定 IP 上的 queryCar300*.do），数据取自 reference.json。
 * 不看 reqCode（brandInquire 会带 queryVehicleByStatus 过来）。成功 errCode 与 flag 都为 "0"。
 * 车系查询参数 id 为品牌 id，车型查询参数 id 为车系 id；每项 {id, name, tid}，tid 与 id 相同。
 */
public class CarDictApi implements Api {

    public static final String BRAND = "/dataplatform-web/service/car/queryCar300Brand.do";
    public static final String CARSET = "/dataplatform-web/service/car/queryCar300Carset.do";
    public static final String CAR = "/dataplatform-web/service/car/queryCar300Car.do";

    private final Store mStore;

    public CarDictApi(Store store) {
        mStore = store;
    }

    @Override
    public void register(BackendServer server) {
        server.on(BRAND, this, "*");
        server.on(CARSET, this, "*");
        server.on(CAR, this, "*");
    }

    @Override
    public JSONObject handle(String path, String reqCode, Map<String, String> p) {
        JSONArray brands = mStore.reference.getJSONArray("brands");
        if (BRAND.equals(path)) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < brands.size(); i++) {
                JSONObject b = brands.getJSONObject(i);
                list.add(item(b).fluentPut("initial", b.getString("initial")));
            }
            return ok().fluentPut("brand", list);
        }
        String id = p.get("id");
        if (Reply.empty(id)) {
            return fail("3", "参数错误：缺少id");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < brands.size(); i++) {
            JSONArray series = brands.getJSONObject(i).getJSONArray("series");
            for (int j = 0; j < series.size(); j++) {
                JSONObject s = series.getJSONObject(j);
                if (CARSET.equals(path) && id.equals(brands.getJSONObject(i).getString("id"))) {
                    list.add(item(s));
                } else if (CAR.equals(path) && id.equals(s.getString("id"))) {
                    JSONArray models = s.getJSONArray("models");
                    for (int k = 0; k < models.size(); k++) {
                        list.add(item(models.getJSONObject(k)));
                    }
                }
            }
        }
        if (CARSET.equals(path)) {
            // 新增车辆读 carSet，各选择弹窗读 carset
            return ok().fluentPut("carset", list).fluentPut("carSet", list);
        }
        return ok().fluentPut("cars", list);
    }

    private static JSONObject item(JSONObject source) {
        JSONObject item = new JSONObject(true);
        item.put("id", source.getString("id"));
        item.put("name", source.getString("name"));
        item.put("tid", source.getString("id"));
        return item;
    }

    private static JSONObject ok() {
        return fail("0", "ok");
    }

    private static JSONObject fail(String code, String msg) {
        JSONObject json = new JSONObject(true);
        json.put("errCode", code);
        json.put("flag", code);
        json.put("msg", msg);
        json.put("errMsg", msg);
        return json;
    }
}
