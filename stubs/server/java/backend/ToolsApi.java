package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 我的、营销工具与一键同步：分享记录 saveShareLog，
 * 同步平台列表 queryAccountById、绑定平台帐号 queryAccountForBand、车辆同步结果 querySynchronizeInfo。
 * 入驻市场与邀请员工由 AccountApi 回答。
 */
public class ToolsApi implements Api {

    public static final String CARIN = "/hg2sc/merchat/carin.do";

    private final Store mStore;

    public ToolsApi(Store store) {
        mStore = store;
    }

    @Override
    public void register(BackendServer server) {
        server.on(CARIN, this, "saveShareLog", "queryAccountById", "queryAccountForBand", "querySynchronizeInfo");
    }

    @Override
    public JSONObject handle(String path, String reqCode, Map<String, String> p) {
        switch (reqCode) {
            case "saveShareLog":
                return saveShareLog(p);
            case "queryAccountById":
                return platforms(p);
            case "queryAccountForBand":
                return bindAccount(p);
            case "querySynchronizeInfo":
                return syncCars(p);
            default:
                throw new IllegalArgumentException(reqCode);
        }
    }

    /** saveShareLog：按原样记下分享记录 */
    private JSONObject saveShareLog(Map<String, String> p) {
        if (Reply.empty(p.get("share_url"))) {
            return Reply.missing("share_url");
        }
        if (Reply.empty(p.get("mc_id"))) {
            return Reply.missing("mc_id");
        }
        Tools.ShareLog log = new Tools.ShareLog();
        log.params.putAll(p);
        log.params.remove("reqCode");
        mStore.tools.shareLogs.add(log);
        return Reply.ok("保存成功");
    }

    private JSONArray platformList() {
        return mStore.reference.getJSONArray("syncPlatforms");
    }

    private JSONObject platform(int plattype) {
        JSONArray list = platformList();
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getIntValue("f_plattype") == plattype) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** 商户（f_org_id）在售的车辆，同步到已绑定平台的就是这些 */
    private List<Vehicles.Car> carsToSync(String orgId) {
        List<Vehicles.Car> list = new ArrayList<>();
        for (Vehicles.Car car : mStore.vehicles.ofOrg(orgId)) {
            if (!car.advance && Vehicles.ON_SALE.equals(car.status)) {
                list.add(car);
            }
        }
        return list;
    }

    /** queryAccountById：每个平台一项，带绑定状态、帐号和同步成功/失败数 */
    private JSONObject platforms(Map<String, String> p) {
        String orgId = p.get("f_org_id");
        if (Reply.empty(orgId)) {
            return Reply.missing("f_org_id");
        }
        JSONArray list = new JSONArray();
        JSONArray all = platformList();
        for (int i = 0; i < all.size(); i++) {
            int type = all.getJSONObject(i).getIntValue("f_plattype");
            Tools.Binding b = mStore.tools.binding(orgId, type);
            int ok = 0;
            int fail = 0;
            if (b != null) {
                for (Vehicles.Car car : carsToSync(orgId)) {
                    String r = mStore.tools.syncResult(orgId, type, car.dvid);
                    if (Tools.SYNC_OK.equals(r)) {
                        ok++;
                    } else if (Tools.SYNC_FAIL.equals(r)) {
                        fail++;
                    }
                }
            }
            JSONObject item = new JSONObject(true);
            item.put("f_plattype", type);
            item.put("platname", all.getJSONObject(i).getString("name"));
            item.put("status", b == null ? 0 : 1);
            item.put("account", b == null ? "" : b.account);
            item.put("successListNum", ok);
            item.put("falseListNum", fail);
            list.add(item);
        }
        return Reply.ok("ok").fluentPut("entity", list);
    }

    /** queryAccountForBand：帐号、密码与平台上的帐号相符才绑定；errCode 1 为绑定失败 */
    private JSONObject bindAccount(Map<String, String> p) {
        String orgId = p.get("f_org_id");
        if (Reply.empty(orgId)) {
            return Reply.missing("f_org_id");
        }
        int type;
        try {
            type = Integer.parseInt(p.get("f_plattype"));
        } catch (NumberFormatException e) {
            return Reply.fail("1", "同步平台不存在");
        }
        JSONObject platform = platform(type);
        if (platform == null) {
            return Reply.fail("1", "同步平台不存在");
        }
        String account = p.get("account");
        String password = p.get("password");
        if (Reply.empty(account) || Reply.empty(password)) {
            return Reply.fail("1", "帐号或密码不能为空");
        }
        JSONArray accounts = platform.getJSONArray("accounts");
        for (int i = 0; accounts != null && i < accounts.size(); i++) {
            JSONObject a = accounts.getJSONObject(i);
            if (a.getString("account").equals(account.trim())) {
                if (!a.getString("password").equals(password)) {
                    return Reply.fail("1", "帐号或密码错误");
                }
                mStore.tools.bind(orgId, p.get("f_mcid"), type, account.trim());
                return Reply.ok("绑定成功");
            }
        }
        return Reply.fail("1", "帐号或密码错误");
    }

    /**
     * querySynchronizeInfo：平台已绑定时，商户在售车辆即同步车辆；sysFlag 1 全部、2 成功、3 失败、4 同步中；
     * 分页 pageNo / pageSize，entityCount 为筛选后的总数
     */
    private JSONObject syncCars(Map<String, String> p) {
        String orgId = p.get("f_org_id");
        if (Reply.empty(orgId)) {
            return Reply.missing("f_org_id");
        }
        int type;
        int pageNo;
        int pageSize;
        try {
            type = Integer.parseInt(p.get("f_plattype"));
            pageNo = Math.max(1, Integer.parseInt(p.get("pageNo")));
            pageSize = Math.max(1, Integer.parseInt(p.get("pageSize")));
        } catch (NumberFormatException e) {
            return Reply.fail("3", "参数错误");
        }
        String flag = p.get("sysFlag") == null ? "1" : p.get("sysFlag");
        Tools.Binding b = mStore.tools.binding(orgId, type);
        List<JSONObject> matched = new ArrayList<>();
        if (b != null) {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Vehicles.Car car : carsToSync(orgId)) {
                String r = mStore.tools.syncResult(orgId, type, car.dvid);
                boolean keep = "1".equals(flag)
                        || ("2".equals(flag) && Tools.SYNC_OK.equals(r))
                        || ("3".equals(flag) && Tools.SYNC_FAIL.equals(r))
                        || ("4".equals(flag) && r == null);
                if (!keep) {
                    continue;
                }
                JSONObject item = new JSONObject(true);
                item.put("f_dvid", car.dvid);
                item.put("f_carname", car.carName());
                item.put("f_registerdate", car.get("f_registerdate"));
                item.put("f_mileage", car.get("f_mileage"));
                item.put("f_issuccess", r == null ? "" : r);
                item.put("createtime", fmt.format(new Date(Math.max(car.createTime, b.time))));
                item.put("img_url", new JSONArray());
                matched.add(item);
            }
        }
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < matched.size() && i < pageNo * pageSize; i++) {
            page.add(matched.get(i));
        }
        return Reply.ok("ok").fluentPut("entity", page).fluentPut("entityCount", String.valueOf(matched.size()));
    }
}
