package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 客户与商机：client.do 的客户数量、列表、详情、新增、修改、意向车型、
 * 跟进记录、成交车辆、今日待跟进；businesschance.do 的商机数量、列表、分配、处理和可分配的同事。
 * 数据在 Store.customers（Customers）。商户由 f_mcid 指定（登录实体里的 userid）。
 */
public class CustomerApi implements Api {

    public static final String CLIENT = "/hg2sc/merchat/client.do";
    public static final String CHANCE = "/hg2sc/businesschance.do";

    private final Store mStore;
    private final Customers mData;

    public CustomerApi(Store store) {
        mStore = store;
        mData = store.customers;
    }

    @Override
    public void register(BackendServer server) {
        server.on(CLIENT, this, "getSendOrderCountByStatus", "getSendOrderInfoSecord", "getSendOrderInfoByIdSecord",
                "addSendOrderInfoSecord", "updateSendOrderInfoSecord", "saveSendOrderSecord", "saveFollowRecord",
                "queryoutCatInfo", "queryTodayFollows", "queryTodayFollowCount");
        server.on(CHANCE, this, "queryBusinessCounts", "queryBusinessChances", "updatabatchManage",
                "chulBusinessChance", "queryStaffDetailSelect");
    }

    @Override
    public JSONObject handle(String path, String reqCode, Map<String, String> p) {
        switch (reqCode) {
            case "getSendOrderCountByStatus":
                return countByStatus(p);
            case "getSendOrderInfoSecord":
                return list(p);
            case "getSendOrderInfoByIdSecord":
                return detail(p);
            case "addSendOrderInfoSecord":
                return add(p);
            case "updateSendOrderInfoSecord":
                return update(p);
            case "saveSendOrderSecord":
                return saveCars(p);
            case "saveFollowRecord":
                return saveFollow(p);
            case "queryoutCatInfo":
                return dealCar(p);
            case "queryTodayFollows":
                return todayFollows(p);
            case "queryTodayFollowCount":
                return Reply.ok("ok").fluentPut("data", new JSONObject().fluentPut("todyFollowCount", todayRows(p.get("f_mcid")).size()));
            case "queryBusinessCounts":
                return chanceCounts(p);
            case "queryBusinessChances":
                return chanceList(p);
            case "updatabatchManage":
                return assign(p);
            case "chulBusinessChance":
                return handleChance(p);
            case "queryStaffDetailSelect":
                return staff(p);
            default:
                throw new IllegalArgumentException(reqCode);
        }
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.trim().matches("1\\d{10}");
    }

    private static int intValue(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private List<Customers.Customer> ofMerchant(String mcid) {
        List<Customers.Customer> list = new ArrayList<>();
        for (Customers.Customer c : mData.customers.values()) {
            if (c.mcid.equals(mcid)) {
                list.add(c);
            }
        }
        return list;
    }

    // ---------- 客户 ----------

    private JSONObject countByStatus(Map<String, String> p) {
        int[] n = new int[6];
        List<Customers.Customer> list = ofMerchant(p.get("f_mcid"));
        for (Customers.Customer c : list) {
            int s = intValue(c.orderstatu, 0);
            if (s >= 0 && s < n.length) {
                n[s]++;
            }
        }
        return Reply.ok("ok").fluentPut("totalNum", "" + list.size()).fluentPut("tofollowNum", "" + n[0])
                .fluentPut("followingNum", "" + n[1]).fluentPut("bookedNum", "" + n[2]).fluentPut("dealNum", "" + n[3])
                .fluentPut("defeatedNum", "" + n[4]).fluentPut("expiredNum", "" + n[5]);
    }

    /**
     * 筛选：f_orderstatu、f_source、queryParams（姓名或电话包含）、seidarray（逗号分隔的 f_seid）、
     * flag 0 只要今天新增的；sort asc/desc 按创建时间，默认新的在前。pageSize 回总页数；
     * 该页没有数据时 errCode "1"。
     */
    private JSONObject list(Map<String, String> p) {
        String status = p.get("f_orderstatu");
        String source = p.get("f_source");
        String query = p.get("queryParams");
        String seidarray = p.get("seidarray");
        boolean today = "0".equals(p.get("flag"));
        Set<String> seids = null;
        if (seidarray != null) {
            seids = new HashSet<>();
            for (String s : seidarray.split(",")) {
                seids.add(s.trim());
            }
        }
        List<Customers.Customer> list = new ArrayList<>();
        for (Customers.Customer c : ofMerchant(p.get("f_mcid"))) {
            if (status != null && !status.equals(c.orderstatu)) {
                continue;
            }
            if (source != null && !source.equals(c.source)) {
                continue;
            }
            if (query != null && !query.isEmpty() && !c.orderman.contains(query) && !c.phone.contains(query)) {
                continue;
            }
            if (seids != null && !seids.contains(c.seid)) {
                continue;
            }
            if (today && !c.createtime.startsWith(Customers.today())) {
                continue;
            }
            list.add(c);
        }
        final boolean asc = "asc".equals(p.get("sort"));
        Collections.sort(list, new Comparator<Customers.Customer>() {
            @Override
            public int compare(Customers.Customer a, Customers.Customer b) {
                int r = a.createtime.compareTo(b.createtime);
                if (r == 0) {
                    r = a.seid.compareTo(b.seid);
                }
                return asc ? r : -r;
            }
        });
        int size = Math.max(1, intValue(p.get("pageSize"), 10));
        int page = Math.max(1, intValue(p.get("pageNo"), 1));
        int pages = (list.size() + size - 1) / size;
        JSONArray entity = new JSONArray();
        for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) {
            entity.add(Customers.json(list.get(i)));
        }
        JSONObject reply = entity.isEmpty() ? Reply.fail("1", "暂无数据") : Reply.ok("ok");
        return reply.fluentPut("entity", entity).fluentPut("pageSize", pages).fluentPut("totalCount", list.size());
    }

    private Customers.Customer customer(Map<String, String> p) {
        String seid = p.get("f_seid");
        return seid == null ? null : mData.customers.get(seid);
    }

    /** 详情：客户字段、意向车型 carData、跟进记录 followData（新的在前） */
    private JSONObject detail(Map<String, String> p) {
        Customers.Customer c = customer(p);
        if (c == null) {
            return Reply.fail("1", "客户不存在");
        }
        JSONObject entity = Customers.json(c);
        JSONArray follows = new JSONArray();
        for (int i = c.follows.size() - 1; i >= 0; i--) {
            follows.add(Customers.json(c.follows.get(i)));
        }
        entity.put("followData", follows);
        return Reply.ok("ok").fluentPut("entity", entity);
    }

    private JSONObject add(Map<String, String> p) {
        Store.Merchant merchant = mStore.merchants.get(p.get("f_mcid"));
        if (merchant == null) {
            return Reply.missing("商户");
        }
        if (Reply.empty(p.get("f_orderman"))) {
            return Reply.fail("2", "姓名不能为空");
        }
        if (!isPhone(p.get("f_phone"))) {
            return Reply.fail("2", "手机号码格式不正确");
        }
        Customers.Customer c = mData.addCustomer(merchant, p.get("f_orderman").trim(), p.get("f_phone").trim());
        c.saleman = p.get("loginusername") == null ? "" : p.get("loginusername");
        String error = apply(c, p);
        if (error != null) {
            mData.customers.remove(c.seid);
            return Reply.fail("2", error);
        }
        if (p.get("carData") != null) {
            c.cars = cars(p.get("carData"));
        }
        return Reply.ok("添加成功").fluentPut("entity", new JSONObject().fluentPut("f_seid", c.seid));
    }

    /** 按参数里出现的字段修改；有错时返回提示，不改 */
    private String apply(Customers.Customer c, Map<String, String> p) {
        String phone = p.get("f_phone");
        if (phone != null && !isPhone(phone)) {
            return "手机号码格式不正确";
        }
        String name = p.get("f_orderman");
        if (name != null && name.trim().isEmpty()) {
            return "姓名不能为空";
        }
        String sex = p.get("f_sex");
        if (sex != null && !sex.isEmpty() && !"0".equals(sex) && !"1".equals(sex)) {
            return "性别不正确";
        }
        if (name != null) {
            c.orderman = name.trim();
        }
        if (phone != null) {
            c.phone = phone.trim();
        }
        if (sex != null) {
            c.sex = sex;
        }
        if (p.get("f_nation") != null) {
            c.nation = p.get("f_nation");
        }
        if (p.get("f_address") != null) {
            c.address = p.get("f_address");
        }
        if (p.get("f_born") != null) {
            c.born = p.get("f_born");
        }
        if (p.get("f_idcard") != null) {
            c.idcard = p.get("f_idcard");
        }
        if (p.get("f_source") != null && !p.get("f_source").isEmpty()) {
            c.source = p.get("f_source");
        }
        if (p.get("f_lowerprice") != null) {
            c.lowerprice = p.get("f_lowerprice");
        }
        if (p.get("f_upperprice") != null) {
            c.upperprice = p.get("f_upperprice");
        }
        if (p.get("f_remark") != null) {
            c.remark = p.get("f_remark");
        }
        c.edittime = Customers.now();
        return null;
    }

    private JSONObject update(Map<String, String> p) {
        Customers.Customer c = customer(p);
        if (c == null) {
            return Reply.fail("1", "客户不存在");
        }
        String error = apply(c, p);
        return error == null ? Reply.ok("修改成功") : Reply.fail("2", error);
    }

    private JSONArray cars(String carData) {
        JSONArray cars = JSON.parseArray(carData);
        for (int i = 0; i < cars.size(); i++) {
            JSONObject car = cars.getJSONObject(i);
            if (car.getString("f_intentid") == null) {
                car.put("f_intentid", "IN" + mStore.nextId());
            }
        }
        return cars;
    }

    private JSONObject saveCars(Map<String, String> p) {
        Customers.Customer c = customer(p);
        if (c == null) {
            return Reply.fail("1", "客户不存在");
        }
        if (p.get("carData") == null) {
            return Reply.missing("carData");
        }
        c.cars = cars(p.get("carData"));
        c.edittime = Customers.now();
        return Reply.ok("保存成功");
    }

    /** 添加跟进：客户状态改为这次的跟进状态，状态不能倒退 */
    private JSONObject saveFollow(Map<String, String> p) {
        Customers.Customer c = customer(p);
        if (c == null) {
            return Reply.fail("1", "客户不存在");
        }
        if (Reply.empty(p.get("f_followdesc"))) {
            return Reply.fail("2", "跟进内容不能为空");
        }
        if (Reply.empty(p.get("f_followdate"))) {
            return Reply.fail("2", "跟进时间不能为空");
        }
        String statu = p.get("f_followstatu");
        if (intValue(statu, -1) < 1 || intValue(statu, -1) > 5) {
            return Reply.fail("2", "跟进状态不正确");
        }
        if (intValue(statu, 0) < intValue(c.orderstatu, 0)) {
            return Reply.fail("2", "跟进状态不能递减");
        }
        Customers.Follow f = new Customers.Follow();
        f.followid = "FO" + mStore.nextId();
        f.followtype = p.get("f_followtype");
        f.followstatu = statu;
        f.followdate = p.get("f_followdate");
        f.followdesc = p.get("f_followdesc");
        f.followman = p.get("f_followman");
        f.isreach = p.get("isreach");
        f.warn = p.get("f_warn");
        f.warntime = p.get("f_warntime");
        f.warncontent = p.get("f_warncontent");
        f.brand = p.get("follow_brand");
        f.carset = p.get("follow_carset");
        f.createtime = Customers.now();
        c.follows.add(f);
        c.orderstatu = statu;
        c.edittime = f.createtime;
        return Reply.ok("添加成功");
    }

    /** 成交车辆：售出管理里登记在该客户名下的车；没有时 data 为 [] */
    private JSONObject dealCar(Map<String, String> p) {
        Customers.DealCar car = p.get("f_seid") == null ? null : mData.dealCars.get(p.get("f_seid"));
        if (car == null) {
            return Reply.ok("ok").fluentPut("data", new JSONArray());
        }
        return Reply.ok("ok").fluentPut("data", new JSONObject(true).fluentPut("f_dealdate", car.dealdate)
                .fluentPut("f_brand", car.brand).fluentPut("f_carset", car.carset));
    }

    /** 今日待跟进：最近一条跟进设了提醒（f_warn 0）且提醒时间在今天的客户 */
    private List<JSONObject> todayRows(String mcid) {
        List<JSONObject> rows = new ArrayList<>();
        for (Customers.Customer c : ofMerchant(mcid)) {
            if (c.follows.isEmpty()) {
                continue;
            }
            Customers.Follow last = c.follows.get(c.follows.size() - 1);
            if ("0".equals(last.warn) && last.warntime != null && last.warntime.startsWith(Customers.today())) {
                JSONObject o = new JSONObject(true);
                o.put("f_seid", c.seid);
                o.put("f_orderman", c.orderman);
                o.put("f_phone", c.phone);
                o.put("f_followstatu", c.orderstatu);
                o.put("f_warntime", last.warntime);
                o.put("f_warncontent", last.warncontent);
                o.put("f_edittime", c.edittime);
                o.put("f_saleman", c.saleman);
                rows.add(o);
            }
        }
        return rows;
    }

    private JSONObject todayFollows(Map<String, String> p) {
        List<JSONObject> rows = todayRows(p.get("f_mcid"));
        int size = Math.max(1, intValue(p.get("pageSize"), 5));
        int page = Math.max(1, intValue(p.get("pageNo"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        JSONObject data = new JSONObject(true).fluentPut("todyFollowCount", "" + rows.size()).fluentPut("list", list);
        return Reply.ok("ok").fluentPut("data", data).fluentPut("pageSize", (rows.size() + size - 1) / size);
    }

    // ---------- 商机 ----------

    private List<Customers.Chance> chancesOf(String mcid) {
        List<Customers.Chance> list = new ArrayList<>();
        for (Customers.Chance ch : mData.chances.values()) {
            if (ch.mcid.equals(mcid)) {
                list.add(ch);
            }
        }
        return list;
    }

    /** fpCount 未分配的商机数，followCount 分配给自己、还未处理的商机数 */
    private JSONObject chanceCounts(Map<String, String> p) {
        int fp = 0;
        int follow = 0;
        for (Customers.Chance ch : chancesOf(p.get("f_mcid"))) {
            if (ch.fenpidto == null) {
                fp++;
            } else if (ch.fenpidto.equals(p.get("userid")) && "0".equals(ch.sjstatus)) {
                follow++;
            }
        }
        return Reply.ok("ok").fluentPut("data", new JSONObject(true).fluentPut("fpCount", fp).fluentPut("followCount", follow));
    }

    /**
     * 带 fpType 的是分配列表：0 未分配，1 已分配（商户的全部商机）；带 followType 的是处理列表：
     * 分配给 userid 的商机，0 未处理，1 已处理。f_sjtype 0 买车，1 卖车。新的在前，按页。
     */
    private JSONObject chanceList(Map<String, String> p) {
        List<Customers.Chance> list = new ArrayList<>();
        String fpType = p.get("fpType");
        String followType = p.get("followType");
        for (Customers.Chance ch : chancesOf(p.get("f_mcid"))) {
            if (p.get("f_sjtype") != null && !p.get("f_sjtype").equals(ch.sjtype)) {
                continue;
            }
            if (followType != null) {
                if (ch.fenpidto == null || !ch.fenpidto.equals(p.get("userid")) || !followType.equals(ch.sjstatus)) {
                    continue;
                }
            } else if ("1".equals(fpType) != (ch.fenpidto != null)) {
                continue;
            }
            list.add(ch);
        }
        Collections.reverse(list);
        int size = Math.max(1, intValue(p.get("pageSize"), 5));
        int page = Math.max(1, intValue(p.get("pageNo"), 1));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) {
            rows.add(Customers.json(list.get(i)));
        }
        // 回复的 tag "get_sj_dgj" 也送到首页的今日跟进数，一并带上该数
        JSONObject data = new JSONObject(true).fluentPut("businessCount", "" + list.size()).fluentPut("list", rows)
                .fluentPut("todyFollowCount", todayRows(p.get("f_mcid")).size());
        return Reply.ok("ok").fluentPut("data", data).fluentPut("pageSize", (list.size() + size - 1) / size);
    }

    /**
     * 分配给一个同事。回复与未分配列表同在 tag "get_sj_dgj" 上，而列表页在分配页关闭后也会收到它，
     * 所以 data 里带上分配后该类商机未分配列表的第一页，两个回复先到后到列表都对。
     */
    private JSONObject assign(Map<String, String> p) {
        Customers.Chance ch = p.get("f_sjid") == null ? null : mData.chances.get(p.get("f_sjid"));
        if (ch == null) {
            return Reply.fail("1", "商机不存在");
        }
        Store.User to = mStore.userById(p.get("f_fenpidto"));
        if (to == null || !to.merchant.mcid.equals(ch.mcid)) {
            return Reply.fail("2", "分配人员不存在");
        }
        ch.fenpidfrom = p.get("f_fenpidfrom");
        ch.fenpnamefrom = p.get("f_fenpnamefrom");
        ch.fenpidto = to.f_id;
        ch.fenpnameto = to.username;
        java.util.LinkedHashMap<String, String> q = new java.util.LinkedHashMap<>();
        q.put("f_mcid", ch.mcid);
        q.put("fpType", "0");
        q.put("f_sjtype", ch.sjtype);
        q.put("pageSize", "5");
        q.put("pageNo", "1");
        JSONObject reply = chanceList(q);
        reply.put("message", "分配成功");
        reply.put("entity", Customers.json(ch));
        return reply;
    }

    /** 处理商机：标为已处理，记下处理人和跟进说明 */
    private JSONObject handleChance(Map<String, String> p) {
        Customers.Chance ch = p.get("f_sjid") == null ? null : mData.chances.get(p.get("f_sjid"));
        if (ch == null) {
            return Reply.fail("1", "商机不存在");
        }
        if ("1".equals(ch.sjstatus)) {
            return Reply.fail("2", "该商机已处理");
        }
        ch.sjstatus = "1";
        ch.handler = p.get("username");
        ch.follow = p.get("f_follow");
        return Reply.ok("处理成功");
    }

    /** 同一商户的全部人员（含自己）；station 0 总经办（老板），6 业务员 */
    private JSONObject staff(Map<String, String> p) {
        Store.User me = mStore.userById(p.get("userid"));
        if (me == null) {
            return Reply.fail("1", "用户不存在");
        }
        JSONArray entity = new JSONArray();
        for (Store.User u : mStore.users.values()) {
            if (u.merchant == me.merchant) {
                JSONObject o = new JSONObject(true);
                o.put("userid", u.f_id);
                o.put("username", u.username);
                o.put("account", u.phone);
                o.put("telphone", u.phone);
                o.put("station", Store.BOSS.equals(u.usertype) ? "0" : "6");
                entity.add(o);
            }
        }
        return Reply.ok("ok").fluentPut("entity", entity);
    }
}
