package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 统计：report.do getReportData，carout.do queryCarOutDate，client.do queryClientDate。
 * 全由 Store.vehicles（入库时间、售出时间）和 Store.customers（创建时间、意向状态）算出，按 f_org_id 取商户的数据；
 * 预录入的车不算入库。getReportData 的 seletcode：0 今日，1 本周（周一到周日 7 天），2 本月（按周，4 到 6 段），
 * 3 本季度（3 个月），4 本年（12 个月）；status：0 入库，1 出库（2 客户意向用回复里的 statusA–F）。
 */
public class ReportApi implements Api {

    public static final String REPORT = "/hg2sc/merchat/report.do";
    public static final String CAROUT = "/hg2sc/merchat/carout.do";
    public static final String CLIENT = "/hg2sc/merchat/client.do";

    private static final String[] DAY_KEYS = {"A", "B", "C", "D", "E", "F", "I"};
    private static final String[] WEEK_KEYS = {"A", "B", "C", "D", "E", "F"};
    private static final String[] MONTH_KEYS = {"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight",
            "Nine", "Ten", "Eleven", "Twelve"};
    private static final String[] STATUS_KEYS = {"A", "B", "C", "D", "E", "F"};

    private final Store mStore;

    public ReportApi(Store store) {
        mStore = store;
    }

    @Override
    public void register(BackendServer server) {
        server.on(REPORT, this, "getReportData");
        server.on(CAROUT, this, "queryCarOutDate");
        server.on(CLIENT, this, "queryClientDate");
    }

    @Override
    public JSONObject handle(String path, String reqCode, Map<String, String> p) {
        String orgId = p.get("f_org_id");
        if (Reply.empty(orgId)) {
            return Reply.missing("f_org_id");
        }
        long[] today = today();
        switch (reqCode) {
            case "queryCarOutDate":
                return Reply.ok("查询成功").fluentPut("carOutNum", String.valueOf(count(outTimes(orgId), today[0], today[1])));
            case "queryClientDate":
                return Reply.ok("查询成功").fluentPut("clientNum", String.valueOf(count(customerTimes(orgId, null), today[0], today[1])));
            case "getReportData":
                return report(orgId, p);
            default:
                throw new IllegalArgumentException(reqCode);
        }
    }

    private JSONObject report(String orgId, Map<String, String> p) {
        String code = p.get("seletcode");
        if (Reply.empty(code)) {
            return Reply.missing("seletcode");
        }
        JSONObject d = new JSONObject(true);
        List<Long> times = "1".equals(p.get("status")) ? outTimes(orgId) : inTimes(orgId);
        Calendar c = startOfToday();
        long from;
        long to;
        switch (code) {
            case "0":
                from = c.getTimeInMillis();
                to = from + DAY;
                d.put("statusH", count(inTimes(orgId), from, to));
                d.put("statusG", count(outTimes(orgId), from, to));
                break;
            case "1":
                // 本周：周一起 7 天
                int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                c.add(Calendar.DAY_OF_MONTH, -back);
                from = c.getTimeInMillis();
                for (int i = 0; i < 7; i++) {
                    d.put("date" + DAY_KEYS[i], new SimpleDateFormat("MM-dd").format(c.getTime()));
                    long start = c.getTimeInMillis();
                    c.add(Calendar.DAY_OF_MONTH, 1);
                    d.put("day" + DAY_KEYS[i], count(times, start, c.getTimeInMillis()));
                }
                to = c.getTimeInMillis();
                break;
            case "2":
                // 本月：按周一到周日分段，首尾两段不满一周
                c.set(Calendar.DAY_OF_MONTH, 1);
                from = c.getTimeInMillis();
                int month = c.get(Calendar.MONTH);
                for (int i = 0; c.get(Calendar.MONTH) == month; i++) {
                    long start = c.getTimeInMillis();
                    do {
                        c.add(Calendar.DAY_OF_MONTH, 1);
                    } while (c.get(Calendar.MONTH) == month && c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
                    d.put("weekDate" + WEEK_KEYS[i], "第" + (i + 1) + "周");
                    d.put("week" + WEEK_KEYS[i], count(times, start, c.getTimeInMillis()));
                }
                to = c.getTimeInMillis();
                break;
            case "3":
                // 本季度的 3 个月
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
                from = c.getTimeInMillis();
                for (int i = 0; i < 3; i++) {
                    d.put("monthDate" + WEEK_KEYS[i], (c.get(Calendar.MONTH) + 1) + "月");
                    long start = c.getTimeInMillis();
                    c.add(Calendar.MONTH, 1);
                    d.put("month" + WEEK_KEYS[i], count(times, start, c.getTimeInMillis()));
                }
                to = c.getTimeInMillis();
                break;
            case "4":
                // 本年的 12 个月
                c.set(Calendar.DAY_OF_YEAR, 1);
                from = c.getTimeInMillis();
                for (int i = 0; i < 12; i++) {
                    long start = c.getTimeInMillis();
                    c.add(Calendar.MONTH, 1);
                    d.put("month" + MONTH_KEYS[i], count(times, start, c.getTimeInMillis()));
                }
                to = c.getTimeInMillis();
                break;
            default:
                return Reply.fail("3", "参数错误：seletcode");
        }
        // 该时段新增客户按意向状态 0–5 计数
        for (int s = 0; s < STATUS_KEYS.length; s++) {
            d.put("status" + STATUS_KEYS[s], count(customerTimes(orgId, String.valueOf(s)), from, to));
        }
        JSONArray entity = new JSONArray();
        entity.add(d);
        return Reply.ok("查询成功").fluentPut("entity", entity);
    }

    private static final long DAY = 24L * 3600 * 1000;

    private static Calendar startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static long[] today() {
        long from = startOfToday().getTimeInMillis();
        return new long[]{from, from + DAY};
    }

    private static int count(List<Long> times, long from, long to) {
        int n = 0;
        for (long t : times) {
            if (t >= from && t < to) {
                n++;
            }
        }
        return n;
    }

    /** 入库时间（不含预录入） */
    private List<Long> inTimes(String orgId) {
        List<Long> list = new ArrayList<>();
        for (Vehicles.Car car : mStore.vehicles.ofOrg(orgId)) {
            if (!car.advance) {
                list.add(car.createTime);
            }
        }
        return list;
    }

    /** 售出时间 */
    private List<Long> outTimes(String orgId) {
        List<Long> list = new ArrayList<>();
        for (Vehicles.Car car : mStore.vehicles.ofOrg(orgId)) {
            if (Vehicles.SOLD.equals(car.status)) {
                list.add(car.dealTime);
            }
        }
        return list;
    }

    /** 客户的创建时间；status 不为 null 时只算该意向状态的客户 */
    private List<Long> customerTimes(String orgId, String status) {
        List<Long> list = new ArrayList<>();
        for (Customers.Customer c : mStore.customers.customers.values()) {
            if (orgId.equals(c.orgId) && (status == null || status.equals(c.orderstatu))) {
                try {
                    list.add(new SimpleDateFormat(Customers.TIME).parse(c.createtime).getTime());
                } catch (ParseException e) {
                    // 认不出的创建时间不计
                }
            }
        }
        return list;
    }
}
