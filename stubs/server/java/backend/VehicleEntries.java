package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 车辆录入区域（VehicleEntryApi）的数据：上传的照片、各车的销售记录、预定和整备信息。
 * 车辆本身在 Store.vehicles 里（录入的车辆放进那里，列表页才看得到）。
 */
public class VehicleEntries {

    /** 上传的照片 */
    public static class Photo {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }

    /** 整备信息 */
    public static class Maintenance {
        public String vmid;
        public String servicestatus = "";
        public String startdate = "";
        public String enddate = "";
        public String editor = "";
        public String editorId = "";
        public String desc = "";
        /** 整备项：f_vmdid、f_item、f_cost、f_desc */
        public final JSONArray items = new JSONArray();

        /** 各整备项费用之和 */
        public int allcost() {
            int all = 0;
            for (int i = 0; i < items.size(); i++) {
                all += toInt(items.getJSONObject(i).getString("f_cost"));
            }
            return all;
        }

        /** 整备技师名（f_mainteneditorid 对应的用户）与维修状态名（编辑页的选项：0 首次整修，1 二次返修），未选时为空 */
        public void putNames(JSONObject r, Store store) {
            Store.User u = store.userById(editorId);
            r.put("f_eqname", u == null ? "" : u.username);
            r.put("f_servicestatusName", "0".equals(servicestatus) ? "首次整修" : "1".equals(servicestatus) ? "二次返修" : "");
        }
    }

    /** 照片名 -> 照片 */
    public final Map<String, Photo> photos = new LinkedHashMap<>();
    /** f_dvid -> 销售记录（saveVehicleSales 的参数，按原样，f_vsid 为记录 id） */
    public final Map<String, Map<String, String>> sales = new LinkedHashMap<>();
    /** f_dvid -> 预定（saveCarReserve 的参数，按原样） */
    public final Map<String, Map<String, String>> reserves = new LinkedHashMap<>();
    /** f_dvid -> 整备信息 */
    public final Map<String, Maintenance> maintenances = new LinkedHashMap<>();

    /** 车辆详情里的 reserveData（ModelDetail.Ydxx_model 的字段），没有预定时为空对象 */
    public JSONObject reserveData(String dvid) {
        JSONObject d = new JSONObject(true);
        Map<String, String> r = reserves.get(dvid);
        if (r == null) {
            return d;
        }
        d.put("f_buyclientphone", r.get("f_buyClientphone"));
        d.put("f_clientsource", r.get("f_clientSource"));
        d.put("f_reservestaff", r.get("f_reserveStaff"));
        d.put("f_reservetimestart", r.get("f_reserveTimeStart"));
        d.put("f_reservetimeend", r.get("f_reserveTimeEnd"));
        d.put("f_reserveprice", r.get("f_reservePrice"));
        d.put("f_earnest", toInt(r.get("f_earnest")));
        d.put("f_totalpayment", r.get("f_totalPayment"));
        d.put("f_sellType", r.get("f_sellType"));
        d.put("f_clientid", r.get("f_clientId"));
        return d;
    }

    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
