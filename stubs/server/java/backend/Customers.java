package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户（销售机会）、跟进记录、成交车辆和商机的内存数据，挂在 Store.customers 上。
 * 商机由平台推给商户，app 里没有新建商机的入口：测试用 addChance 放进来。
 */
public class Customers {

    public static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** f_seid -> 客户 */
    public final Map<String, Customer> customers = new LinkedHashMap<>();
    /** f_sjid -> 商机 */
    public final Map<String, Chance> chances = new LinkedHashMap<>();
    /** f_seid -> 该客户成交的车（售出管理里登记的，queryoutCatInfo 查它） */
    public final Map<String, DealCar> dealCars = new LinkedHashMap<>();

    private final Store mStore;

    public Customers(Store store) {
        mStore = store;
    }

    public static class Customer {
        public String seid;
        public String mcid;
        public String orgId;
        public String orderman;
        public String phone;
        /** 0 男，1 女，未填为 "" */
        public String sex = "";
        public String nation = "";
        public String address = "";
        public String born = "";
        public String idcard = "";
        /** 0 商户自增，1 客服推送 */
        public String source = "0";
        public String lowerprice = "";
        public String upperprice = "";
        public String remark = "";
        /** 0 待跟进，1 跟进中，2 已预约，3 已成交，4 已战败，5 已失效 */
        public String orderstatu = "0";
        /** 销售归属 */
        public String saleman = "";
        public String createtime;
        public String edittime;
        /** 意向车型 [{f_brand, f_carbrandid, f_carset, f_carsetid, f_intentid}] */
        public JSONArray cars = new JSONArray();
        /** 跟进记录，按添加先后 */
        public final List<Follow> follows = new ArrayList<>();
    }

    public static class Follow {
        public String followid;
        public String followtype;
        public String followstatu;
        public String followdate;
        public String followdesc;
        public String followman;
        public String isreach;
        /** 0 有提醒，1 无 */
        public String warn;
        public String warntime;
        public String warncontent;
        public String brand;
        public String carset;
        public String createtime;
    }

    public static class DealCar {
        public String dealdate;
        public String brand;
        public String carset;
    }

    public static class Chance {
        public String sjid;
        public String mcid;
        public String orgId;
        /** 0 买车商机，1 卖车商机 */
        public String sjtype;
        public String buyman;
        public String phone;
        public String brandid = "";
        public String brand = "";
        public String carsetid = "";
        public String carset = "";
        public String pricefrom = "";
        public String priceto = "";
        public long createtime;
        /** 分配人、被分配人（f_id 与姓名），未分配时 null */
        public String fenpidfrom;
        public String fenpnamefrom;
        public String fenpidto;
        public String fenpnameto;
        /** 0 未处理，1 已处理 */
        public String sjstatus = "0";
        /** 处理人和处理时写的跟进说明 */
        public String handler;
        public String follow;
    }

    public static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** 新客户，状态待跟进，创建时间为现在 */
    public Customer addCustomer(Store.Merchant merchant, String orderman, String phone) {
        Customer c = new Customer();
        c.seid = "SE" + mStore.nextId();
        c.mcid = merchant.mcid;
        c.orgId = merchant.orgId;
        c.orderman = orderman;
        c.phone = phone;
        c.createtime = now();
        c.edittime = c.createtime;
        customers.put(c.seid, c);
        return c;
    }

    /** 平台推来的一条商机，未分配、未处理 */
    public Chance addChance(Store.Merchant merchant, String sjtype, String buyman, String phone, String brand, String carset) {
        Chance ch = new Chance();
        ch.sjid = "SJ" + mStore.nextId();
        ch.mcid = merchant.mcid;
        ch.orgId = merchant.orgId;
        ch.sjtype = sjtype;
        ch.buyman = buyman;
        ch.phone = phone;
        ch.brand = brand;
        ch.carset = carset;
        ch.createtime = System.currentTimeMillis();
        chances.put(ch.sjid, ch);
        return ch;
    }

    /** 列表与详情里的客户 */
    public static JSONObject json(Customer c) {
        JSONObject o = new JSONObject(true);
        o.put("f_seid", c.seid);
        o.put("f_orderid", c.seid);
        o.put("f_mcid", c.mcid);
        o.put("f_org_id", c.orgId);
        o.put("f_orderman", c.orderman);
        o.put("f_phone", c.phone);
        o.put("f_sex", c.sex);
        o.put("f_nation", c.nation);
        o.put("f_address", c.address);
        o.put("f_born", c.born);
        o.put("f_idcard", c.idcard);
        o.put("f_source", c.source);
        o.put("f_lowerprice", c.lowerprice);
        o.put("f_upperprice", c.upperprice);
        o.put("f_remark", c.remark);
        o.put("f_orderstatu", c.orderstatu);
        o.put("f_sendman", c.saleman);
        o.put("f_saleman", c.saleman);
        o.put("f_editor", c.saleman);
        o.put("f_createtime", c.createtime);
        o.put("f_edittime", c.edittime);
        o.put("carData", c.cars);
        return o;
    }

    public static JSONObject json(Follow f) {
        JSONObject o = new JSONObject(true);
        o.put("f_followid", f.followid);
        o.put("f_followtype", f.followtype);
        o.put("f_followstatu", f.followstatu);
        o.put("f_followdate", f.followdate);
        o.put("f_followdesc", f.followdesc);
        o.put("f_followman", f.followman);
        o.put("isreach", f.isreach);
        o.put("f_warn", f.warn);
        o.put("f_warntime", f.warntime);
        o.put("f_warncontent", f.warncontent);
        o.put("f_createtime", f.createtime);
        return o;
    }

    public static JSONObject json(Chance ch) {
        JSONObject o = new JSONObject(true);
        o.put("f_sjid", ch.sjid);
        o.put("f_org_id", ch.orgId);
        o.put("f_sjtype", ch.sjtype);
        o.put("sjtype", ch.sjtype);
        o.put("f_buyman", ch.buyman);
        o.put("f_phone", ch.phone);
        o.put("f_brandid", ch.brandid);
        o.put("f_brand", ch.brand);
        o.put("f_carsetid", ch.carsetid);
        o.put("f_carset", ch.carset);
        o.put("f_cartype", ch.carset);
        o.put("f_pricefrom", ch.pricefrom);
        o.put("f_priceto", ch.priceto);
        o.put("f_vehicleagefrom", "");
        o.put("f_vehicleageto", "");
        o.put("f_mileage", "");
        o.put("f_sptime", "");
        o.put("f_createtime", ch.createtime);
        o.put("f_fenpidfrom", ch.fenpidfrom);
        o.put("f_fenpnamefrom", ch.fenpnamefrom);
        o.put("f_fenpidto", ch.fenpidto);
        o.put("f_fenpnameto", ch.fenpnameto);
        o.put("f_sjstatus", ch.sjstatus);
        return o;
    }
}
