package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 营销工具与一键同步区域的数据：分享记录、各商户绑定的同步平台帐号、车辆在各平台的同步结果。
 */
public class Tools {

    /** 同步结果：成功 */
    public static final String SYNC_OK = "0";
    /** 同步结果：失败 */
    public static final String SYNC_FAIL = "1";

    /** 一条分享记录（saveShareLog 的参数原样） */
    public static class ShareLog {
        public final Map<String, String> params = new LinkedHashMap<>();
        public long time = System.currentTimeMillis();

        public String get(String key) {
            return params.get(key);
        }
    }

    /** 商户在某同步平台绑定的帐号 */
    public static class Binding {
        public String orgId;
        public String mcid;
        public int plattype;
        public String account;
        public long time = System.currentTimeMillis();
    }

    public final List<ShareLog> shareLogs = new ArrayList<>();
    /** "f_org_id/平台类型" -> 绑定 */
    public final Map<String, Binding> bindings = new LinkedHashMap<>();
    /** "f_org_id/平台类型/f_dvid" -> 同步结果（SYNC_OK / SYNC_FAIL）；没有记录的已绑定车辆为同步中 */
    public final Map<String, String> syncResults = new LinkedHashMap<>();

    public Binding binding(String orgId, int plattype) {
        return bindings.get(orgId + "/" + plattype);
    }

    public Binding bind(String orgId, String mcid, int plattype, String account) {
        Binding b = new Binding();
        b.orgId = orgId;
        b.mcid = mcid;
        b.plattype = plattype;
        b.account = account;
        bindings.put(orgId + "/" + plattype, b);
        return b;
    }

    /** 记下车辆在平台上的同步结果（平台方的回执；测试可直接调用） */
    public void syncResult(String orgId, int plattype, String dvid, String result) {
        syncResults.put(orgId + "/" + plattype + "/" + dvid, result);
    }

    /** 车辆在平台上的同步结果，同步中为 null */
    public String syncResult(String orgId, int plattype, String dvid) {
        return syncResults.get(orgId + "/" + plattype + "/" + dvid);
    }
}
