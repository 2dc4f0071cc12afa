package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 车辆管理：库存概况、按状态的车辆列表（筛选、搜索、排序、分页）、
 * 在售/已售/联盟车详情、上下架与联盟、库存预警设置与预警列表、今日已售、整备列表、评估师、
 * 车辆字典（getFilterData）。数据取自 Store.vehicles；市场列表（queryAllMarket）由 AuctionApi 回答，
 * 联盟车按市场筛选（f_market_id）比的是商户所在市场的 deptid，与那里的 market_id 相同。
 * 列表回复：entity 为本页各行，entityCount 为总行数，pageSize 为总页数（app 按总页数用它）。
 * updateAlliance 的 f_alliance / f_added 是车辆当前的值（app 把详情里的当前值发来），后台把它翻转。
 */
public class VehicleApi implements Api {

    public static final String CARIN = "/hg2sc/merchat/carin.do";
    public static final String CAROUT = "/hg2sc/merchat/carout.do";
    public static final String MAINTAIN = "/hg2sc/merchat/maintenanace.do";
    public static final String HTVEHICLE = "/hg2sc/htvehicle.do";

    /** 筛选页的价格档（万元），代码即下标 */
    private static final double[][] PRICES = {{0, 3}, {3, 5}, {5, 7}, {7, 9}, {9, 12}, {12, 16}, {16, 20}, {20, 1e9}};
    /** 里程档（万公里） */
    private static final double[][] MILEAGES = {{0, 1}, {1, 3}, {3, 6}, {6, 10}, {10, 1e9}};
    /** 车龄档（年） */
    private static final int[][] YEARS = {{0, 1}, {1, 3}, {3, 5}, {5, 8}, {8, 10}, {10, 1000}};

    private static final String[] MAINTENANCE_NAMES = {"", "未整备", "整备中", "整备完成"};

    private final Store mStore;
    private final Vehicles mVehicles;

    public VehicleApi(Store store) {
        mStore = store;
        mVehicles = store.vehicles;
    }

    @Override
    public void register(BackendServer server) {
        server.on(CARIN, this, "queryInventoryWarning", "saveInventoryWarning", "queryVehicleByStatus",
                "queryInVehicleSecord", "queryInVehicleAddedSecord", "queryAdvanceCar", "queryLMVehicleSecord",
                "queryInVechicleDetailSecord", "queryLMVechicleDetailSecord", "updateAlliance",
                "queryInVehicleWarning", "queryCarInDate");
        server.on(CAROUT, this, "queryOutVehicleDetailSecord", "queryOutVehicleToday", "getFilterData");
        server.on(MAINTAIN, this, "queryVehicleMainInfoSecord");
        server.on(HTVEHICLE, this, "queryEvaluateInfoApp");
    }

    @Override
    public JSONObject handle(String path, String reqCode, Map<String, String> p) {
        switch (reqCode) {
            case "getFilterData":
                return Reply.ok("查询成功").fluentPut("entity", dictionary());
            default:
                break;
        }
        String orgId = p.get("f_org_id");
        if (Reply.empty(orgId)) {
            return Reply.missing("f_org_id");
        }
        switch (reqCode) {
            case "queryInventoryWarning":
                return Reply.ok("查询成功").fluentPut("entity", warningEntity(orgId, p.get("f_mcid")));
            case "saveInventoryWarning":
                return saveWarning(orgId, p);
            case "queryVehicleByStatus":
                return counts(orgId, p);
            case "queryCarInDate":
                return Reply.ok("查询成功").fluentPut("carInNum", String.valueOf(warningCars(orgId, p).size()));
            case "queryInVehicleSecord":
                return page(rows(filter(stock(orgId, p.get("f_status")), p)), p);
            case "queryInVehicleAddedSecord":
                return page(rows(filter(added(orgId, p.get("f_status")), p)), p);
            case "queryAdvanceCar":
                return page(advanceRows(filter(advance(orgId), p)), p);
            case "queryLMVehicleSecord":
                return page(rows(filter(alliance(orgId, p.get("f_status")), p)), p);
            case "queryInVehicleWarning":
                return page(rows(filter(warningCars(orgId, p), p)), p);
            case "queryVehicleMainInfoSecord":
                return page(maintenanceRows(filter(maintenance(orgId, p.get("f_maintenancestat")), p)), p);
            case "queryOutVehicleToday":
                return page(rows(soldToday(orgId)), p);
            case "queryInVechicleDetailSecord":
                return detail(own(orgId, p.get("f_dvid"), Vehicles.ON_SALE), false);
            case "queryLMVechicleDetailSecord":
                return detail(allianceCar(orgId, p.get("f_dvid")), true);
            case "queryOutVehicleDetailSecord":
                return soldDetail(own(orgId, p.get("f_dvid"), Vehicles.SOLD));
            case "updateAlliance":
                return updateAlliance(orgId, p);
            case "queryEvaluateInfoApp":
                return assessors(orgId);
            default:
                throw new IllegalArgumentException(reqCode);
        }
    }

    // ---- 库存预警 ----

    private JSONObject warningEntity(String orgId, String mcid) {
        Vehicles.Warning w = mVehicles.warning(orgId);
        JSONObject e = new JSONObject(true);
        e.put("f_waid", w.waid);
        e.put("f_ison", w.ison);
        e.put("f_days", w.days);
        e.put("f_org_id", orgId);
        e.put("f_mcid", mcid);
        return e;
    }

    private JSONObject saveWarning(String orgId, Map<String, String> p) {
        String ison = p.get("f_ison");
        if (!"0".equals(ison) && !"1".equals(ison)) {
            return Reply.missing("f_ison");
        }
        String days = p.get("f_days") == null ? "" : p.get("f_days").trim();
        if ("1".equals(ison)) {
            int d;
            try {
                d = Integer.parseInt(days);
            } catch (NumberFormatException e) {
                return Reply.fail("1", "请设置预警天数");
            }
            if (d < 1 || d > 180) {
                return Reply.fail("1", "天数填写范围为1-180之间的整数");
            }
        } else {
            days = "";
        }
        Vehicles.Warning w = mVehicles.warning(orgId);
        w.ison = ison;
        w.days = days;
        return Reply.ok("保存成功");
    }

    /** 预警车辆：请求的 flag 为 "1" 时，在库（在售）且库龄不少于 days 天的车；否则没有 */
    private List<Vehicles.Car> warningCars(String orgId, Map<String, String> p) {
        List<Vehicles.Car> list = new ArrayList<>();
        if (!"1".equals(p.get("flag"))) {
            return list;
        }
        int days = toInt(p.get("days"), 0);
        for (Vehicles.Car car : stock(orgId, Vehicles.ON_SALE)) {
            if (car.stockDays() >= days) {
                list.add(car);
            }
        }
        return list;
    }

    // ---- 概况 ----

    private JSONObject counts(String orgId, Map<String, String> p) {
        JSONObject r = Reply.ok("查询成功");
        r.put("inNum", String.valueOf(stock(orgId, Vehicles.ON_SALE).size()));
        r.put("inAddNum", String.valueOf(added(orgId, Vehicles.ON_SALE).size()));
        r.put("normalOutNum", String.valueOf(stock(orgId, Vehicles.SOLD).size()));
        r.put("prepareNum", String.valueOf(maintenance(orgId, "").size()));
        r.put("warningNum", String.valueOf(warningCars(orgId, p).size()));
        r.put("advanceinputTotal", String.valueOf(advance(orgId).size()));
        return r;
    }

    // ---- 车辆集合 ----

    /** 已入库的车（不含预录入），status 为空时在售已售都要 */
    private List<Vehicles.Car> stock(String orgId, String status) {
        List<Vehicles.Car> list = new ArrayList<>();
        for (Vehicles.Car car : mVehicles.ofOrg(orgId)) {
            if (!car.advance && (Reply.empty(status) || status.equals(car.status))) {
                list.add(car);
            }
        }
        return list;
    }

    private List<Vehicles.Car> added(String orgId, String status) {
        List<Vehicles.Car> list = new ArrayList<>();
        for (Vehicles.Car car : stock(orgId, Reply.empty(status) ? Vehicles.ON_SALE : status)) {
            if (car.added) {
                list.add(car);
            }
        }
        return list;
    }

    private List<Vehicles.Car> advance(String orgId) {
        List<Vehicles.Car> list = new ArrayList<>();
        for (Vehicles.Car car : mVehicles.ofOrg(orgId)) {
            if (car.advance) {
                list.add(car);
            }
        }
        return list;
    }

    /** 联盟车源：别的商户加入联盟的车 */
    private List<Vehicles.Car> alliance(String orgId, String status) {
        List<Vehicles.Car> list = new ArrayList<>();
        for (Vehicles.Car car : mVehicles.cars.values()) {
            if (car.alliance && !car.advance && !car.merchant.orgId.equals(orgId)
                    && (Reply.empty(status) || status.equals(car.status))) {
                list.add(car);
            }
        }
        return list;
    }

    /** 整备列表：已入库的车，按整备状态（空为全部） */
    private List<Vehicles.Car> maintenance(String orgId, String stat) {
        List<Vehicles.Car> list = new ArrayList<>();
        for (Vehicles.Car car : stock(orgId, "")) {
            if (Reply.empty(stat) || stat.equals(car.maintenanceStat)) {
                list.add(car);
            }
        }
        return list;
    }

    private List<Vehicles.Car> soldToday(String orgId) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        List<Vehicles.Car> list = new ArrayList<>();
        for (Vehicles.Car car : stock(orgId, Vehicles.SOLD)) {
            if (car.dealTime >= start) {
                list.add(car);
            }
        }
        Collections.sort(list, new Comparator<Vehicles.Car>() {
            @Override
            public int compare(Vehicles.Car a, Vehicles.Car b) {
                return Long.compare(b.dealTime, a.dealTime);
            }
        });
        return list;
    }

    private Vehicles.Car own(String orgId, String dvid, String status) {
        Vehicles.Car car = dvid == null ? null : mVehicles.cars.get(dvid);
        if (car == null || !car.merchant.orgId.equals(orgId) || car.advance
                || (status != null && !status.equals(car.status))) {
            return null;
        }
        return car;
    }

    private Vehicles.Car allianceCar(String orgId, String dvid) {
        Vehicles.Car car = dvid == null ? null : mVehicles.cars.get(dvid);
        if (car == null || !car.alliance || car.advance) {
            return null;
        }
        return car;
    }

    // ---- 筛选、搜索、排序 ----

    private List<Vehicles.Car> filter(List<Vehicles.Car> cars, Map<String, String> p) {
        String text = p.get("queryParams") == null ? "" : p.get("queryParams").trim();
        List<Vehicles.Car> list = new ArrayList<>();
        for (Vehicles.Car car : cars) {
            if (!text.isEmpty() && !(car.carName().contains(text) || car.get("f_brand").contains(text)
                    || car.get("f_carset").contains(text) || car.get("f_plate_number").contains(text)
                    || car.get("f_identify_number").contains(text))) {
                continue;
            }
            if (!same(p.get("f_carbrandid"), car.get("f_carbrandid"))
                    || !same(p.get("f_carsetid"), car.get("f_carsetid"))
                    || !same(p.get("f_gear_mode"), car.get("f_gear_mode"))
                    || !same(p.get("f_vehicletype"), car.get("f_vehicletype"))
                    || !same(p.get("f_color"), car.get("f_color"))
                    || !same(p.get("f_country"), car.get("f_country"))
                    || !same(p.get("f_source"), source(car))
                    || !same(p.get("f_market_id"), car.merchant.market.deptid)) {
                continue;
            }
            if (!inRange(PRICES, p.get("f_price"), toDouble(car.get("f_price")))
                    || !inRange(MILEAGES, p.get("f_mileage"), toDouble(car.get("f_mileage")))) {
                continue;
            }
            int code = toInt(p.get("f_registercode"), -1);
            if (code >= 0 && code < YEARS.length) {
                int years = Vehicles.yearsSince(car.get("f_registerdate"));
                if (years < YEARS[code][0] || years >= YEARS[code][1]) {
                    continue;
                }
            }
            list.add(car);
        }
        // 按库龄排序（列表的“综合排序”：asc 时间由近到远即库龄最短在前，desc 库龄最长在前）
        final boolean asc = "asc".equals(p.get("sort"));
        Collections.sort(list, new Comparator<Vehicles.Car>() {
            @Override
            public int compare(Vehicles.Car a, Vehicles.Car b) {
                int c = Long.compare(b.createTime, a.createTime);
                if (c == 0) {
                    c = Long.compare(toLong(b.dvid), toLong(a.dvid));
                }
                return asc ? c : -c;
            }
        });
        return list;
    }

    /** 来源：0 商户自增（app 录入的车），1 市场统一入库 */
    private static String source(Vehicles.Car car) {
        return "1".equals(car.get("f_source")) ? "1" : "0";
    }

    /** 条件为空或 "-1"（不限）时不过滤 */
    private static boolean same(String want, String value) {
        return Reply.empty(want) || "-1".equals(want) || want.equals(value);
    }

    private static boolean inRange(double[][] ranges, String code, Double value) {
        int i = toInt(code, -1);
        if (i < 0 || i >= ranges.length) {
            return true;
        }
        return value != null && value >= ranges[i][0] && value < ranges[i][1];
    }

    // ---- 回复行 ----

    private JSONObject row(Vehicles.Car car) {
        JSONObject r = new JSONObject(true);
        r.put("f_dvid", car.dvid);
        r.put("f_org_id", car.merchant.orgId);
        r.put("f_mcid", car.merchant.mcid);
        r.put("f_mcname", car.merchant.name);
        r.put("f_carname", car.carName());
        r.put("f_brand", car.get("f_brand"));
        putInt(r, "f_carbrandid", car.get("f_carbrandid"));
        putInt(r, "f_carsetid", car.get("f_carsetid"));
        putInt(r, "f_cartypeid", car.get("f_cartypeid"));
        r.put("f_carset", car.get("f_carset"));
        r.put("f_status", Vehicles.SOLD.equals(car.status) ? "已售" : "在售");
        r.put("f_plate_number", car.get("f_plate_number"));
        r.put("f_registerdate", car.get("f_registerdate"));
        r.put("f_mileage", car.get("f_mileage"));
        r.put("f_price", car.get("f_price"));
        r.put("f_gear_mode", name("f_gear_mode", car.get("f_gear_mode")));
        r.put("f_color", name("f_color", car.get("f_color")));
        r.put("f_env_standards", name("f_env_standards", car.get("f_env_standards")));
        r.put("f_source", "1".equals(source(car)) ? "市场统一入库" : "商户自增");
        r.put("f_createtime", car.createTime);
        r.put("stockDays", car.stockDays());
        // 没有图片时不给（app 按 null 判断有没有图）
        if (!car.get("imageArray").isEmpty()) {
            r.put("img_url", car.get("imageArray"));
        }
        r.put("f_added", car.added ? "1" : "0");
        r.put("f_alliance", car.alliance ? "1" : "0");
        if (Vehicles.SOLD.equals(car.status)) {
            r.put("f_dealprice", car.dealPrice);
            r.put("f_dealdate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(car.dealTime)));
        }
        return r;
    }

    private List<JSONObject> rows(List<Vehicles.Car> cars) {
        List<JSONObject> list = new ArrayList<>();
        for (Vehicles.Car car : cars) {
            list.add(row(car));
        }
        return list;
    }

    /** 预录入：录入字段原样（字典项为代码），加上车辆 id、图片、入库时间 */
    private List<JSONObject> advanceRows(List<Vehicles.Car> cars) {
        List<JSONObject> list = new ArrayList<>();
        for (Vehicles.Car car : cars) {
            JSONObject r = new JSONObject(true);
            r.putAll(car.fields);
            r.put("f_dvid", car.dvid);
            r.put("f_mcid", car.merchant.mcid);
            r.put("f_carname", car.carName());
            r.put("f_status", "预录入");
            if (!car.get("imageArray").isEmpty()) {
                r.put("images", car.get("imageArray"));
            }
            r.put("f_createtime", car.createTime);
            r.put("stockDays", String.valueOf(car.stockDays()));
            list.add(r);
        }
        return list;
    }

    private List<JSONObject> maintenanceRows(List<Vehicles.Car> cars) {
        List<JSONObject> list = new ArrayList<>();
        for (Vehicles.Car car : cars) {
            JSONObject r = row(car);
            // 整备信息（VehicleEntryApi 存的），没有时按空的算
            VehicleEntries.Maintenance m = mStore.entries.maintenances.get(car.dvid);
            if (m == null) {
                m = new VehicleEntries.Maintenance();
            }
            int all = m.allcost();
            r.put("f_maintenancestat", car.maintenanceStat);
            r.put("f_maintenancestatname", MAINTENANCE_NAMES[toInt(car.maintenanceStat, 1)]);
            r.put("f_statusName", r.getString("f_status"));
            r.put("f_valname", "");
            r.put("f_cost", String.valueOf(all));
            m.putNames(r, mStore);
            r.put("f_startdate", m.startdate);
            r.put("f_enddate", m.enddate);
            r.put("listCount", String.valueOf(m.items.size()));
            r.put("allcost", String.valueOf(all));
            list.add(r);
        }
        return list;
    }

    private JSONObject page(List<JSONObject> rows, Map<String, String> p) {
        int size = Math.max(1, toInt(p.get("pageSize"), 10));
        int no = Math.max(1, toInt(p.get("pageNo"), 1));
        int total = rows.size();
        int from = Math.min(total, (no - 1) * size);
        int to = Math.min(total, from + size);
        JSONArray entity = new JSONArray();
        entity.addAll(rows.subList(from, to));
        JSONObject r = Reply.ok("查询成功");
        r.put("entity", entity);
        r.put("entityCount", String.valueOf(total));
        r.put("pageSize", (total + size - 1) / size);
        return r;
    }

    // ---- 详情 ----

    private JSONObject detailEntity(Vehicles.Car car) {
        JSONObject d = row(car);
        // 详情按代码给状态：0 在售，1 已售
        d.put("f_status", car.status);
        d.put("f_identify_number", car.get("f_identify_number"));
        d.put("f_emission", car.get("f_emission"));
        d.put("f_transfercount", car.get("f_transfercount"));
        d.put("f_newprice", car.get("f_newprice"));
        d.put("f_signvalue", car.get("f_signValue"));
        d.put("f_productiondate", car.get("f_productiondate"));
        d.put("f_inspectiondate", car.get("f_inspectiondate"));
        d.put("f_useproperty", name("f_useproperty", car.get("f_useproperty")));
        d.put("f_vehicletype", name("f_vehicletype", car.get("f_vehicletype")));
        d.put("position", car.merchant.address);
        // 匹配客户：本商户客户中意向车型与该车品牌相同（填了车系的车系也相同）的
        JSONArray sendOrders = new JSONArray();
        for (Customers.Customer c : mStore.customers.customers.values()) {
            for (int i = 0; c.mcid.equals(car.merchant.mcid) && i < c.cars.size(); i++) {
                JSONObject want = c.cars.getJSONObject(i);
                if (car.get("f_brand").equals(want.getString("f_brand"))
                        && (Reply.empty(want.getString("f_carset")) || car.get("f_carset").equals(want.getString("f_carset")))) {
                    sendOrders.add(new JSONObject(true).fluentPut("f_seid", c.seid));
                    break;
                }
            }
        }
        d.put("sendOrderCount", String.valueOf(sendOrders.size()));
        d.put("sendOrderList", sendOrders);
        // 预定（VehicleEntryApi 存的）；mainlist 带车辆 id（已售信息、销售订单、整备详情按它取 f_dvid）
        d.put("reserveData", mStore.entries.reserveData(car.dvid));
        d.put("mainlist", new JSONObject(true).fluentPut("f_dvid", car.dvid).fluentPut("f_carname", car.carName()));
        d.put("isAppraisalChabs", "0");
        d.put("isAppraisalChejianding", "0");
        // 该车架号的报告订单（后下的在后）：查博士、车鉴定各自的状态和报告地址
        for (Wallets.Order o : mStore.wallets.orders.values()) {
            if (o.vin.equals(car.get("f_identify_number"))) {
                String k = o.cbs() ? "chabs" : "chejianding";
                d.put(o.cbs() ? "isAppraisalChabs" : "isAppraisalChejianding", "1");
                d.put(k + "Status", o.status);
                d.put(k + "Reporturl", o.reportUrl);
            }
        }
        // 所属商户（联盟车详情显示）
        Store.User boss = boss(car.merchant);
        d.put("f_mctel", boss == null ? "" : boss.phone);
        d.put("f_companyprincipal", boss == null ? "" : boss.username);
        d.put("f_cptel", boss == null ? "" : boss.phone);
        return d;
    }

    private JSONObject detail(Vehicles.Car car, boolean alliance) {
        if (car == null) {
            return Reply.fail("1", alliance ? "该车已不在联盟车源中" : "车辆不存在或已售出");
        }
        return Reply.ok("查询成功").fluentPut("entity", detailEntity(car));
    }

    private JSONObject soldDetail(Vehicles.Car car) {
        if (car == null) {
            return Reply.fail("1", "车辆不存在或未售出");
        }
        JSONArray entity = new JSONArray();
        entity.add(detailEntity(car));
        return Reply.ok("查询成功").fluentPut("entity", entity);
    }

    private Store.User boss(Store.Merchant merchant) {
        for (Store.User u : mStore.users.values()) {
            if (u.merchant == merchant && Store.BOSS.equals(u.usertype)) {
                return u;
            }
        }
        return null;
    }

    // ---- 上下架、联盟 ----

    private JSONObject updateAlliance(String orgId, Map<String, String> p) {
        Vehicles.Car car = own(orgId, p.get("f_dvid"), Vehicles.ON_SALE);
        if (car == null) {
            return Reply.fail("1", "车辆不存在或已售出");
        }
        if (p.get("f_alliance") != null) {
            // 当前值 "0"（未联盟）即加入，否则退出
            car.alliance = "0".equals(p.get("f_alliance"));
            return Reply.ok(car.alliance ? "加入联盟成功" : "取消联盟成功");
        }
        if (p.get("f_added") != null) {
            // 当前值 "1"（已上架）即下架，否则上架
            car.added = !"1".equals(p.get("f_added"));
            return Reply.ok(car.added ? "上架成功" : "下架成功");
        }
        return Reply.missing("f_alliance");
    }

    // ---- 字典、市场、评估师 ----

    private JSONObject dictionary() {
        JSONObject dict = new JSONObject(true);
        dict.putAll(mStore.reference.getJSONObject("vehicleDictionary"));
        dict.remove("_comment");
        return dict;
    }

    private String name(String key, String code) {
        JSONObject map = mStore.reference.getJSONObject("vehicleDictionary").getJSONObject(key);
        String name = map == null ? null : map.getString(code);
        return name == null ? code : name;
    }

    private JSONObject assessors(String orgId) {
        JSONArray list = new JSONArray();
        for (Store.User u : mStore.users.values()) {
            if (u.merchant != null && u.merchant.orgId.equals(orgId)) {
                JSONObject item = new JSONObject(true);
                item.put("f_valid", u.f_id);
                item.put("f_valname", u.username);
                list.add(item);
            }
        }
        return Reply.ok("查询成功").fluentPut("entity", list);
    }

    // ---- 小工具 ----

    private static void putInt(JSONObject r, String key, String value) {
        try {
            r.put(key, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            // 没有或不是数字时不写
        }
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
